/*
 * Send-gift control that combines a quantity picker, a send label and a combo button overlay. Init
 * builds the radio buttons and then binds listeners. groupSendGift shows or hides the picker. The
 * chosen quantity is read at click time and passed to the listener set through
 * setOnSendGiftClickListener. Combo start and end callbacks hide and restore the send label, and
 * changing the quantity or the mode ends any running combo.
 */
package com.raldario.winwin.ui.room.gift.widgit

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomSendGiftButtonViewBinding

class LiveRoomSendGiftButtonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = LiveRoomSendGiftButtonViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The list order must match the radio group's child order, because selectedSendGiftQuantity
     * maps a child index straight into this list.
     */
    private val quantityOptions = listOf(1, 10, 50, 99)

    init {
        addQuantityButtons()
        bindListeners()
    }

    var groupSendGift = false
        set(value) {
            field = value
            binding.rgGiftQuantity.isVisible = value
            binding.roomSendGiftComboButton.hideCombo()
            binding.rgGiftQuantity.getChildAt(0)?.let { firstChild ->
                binding.rgGiftQuantity.check(firstChild.id)
            }
        }

    val selectedSendGiftQuantity: Int
        get() = if (!groupSendGift) {
            1
        } else binding.rgGiftQuantity.checkedRadioButtonId
            .takeIf { it != View.NO_ID }
            ?.let { id ->
                val index = binding.rgGiftQuantity.indexOfChild(binding.rgGiftQuantity.findViewById<View>(id))
                quantityOptions.getOrNull(index)
            } ?: 1

    fun resetCombo() {
        binding.roomSendGiftComboButton.hideCombo()
    }

    private fun bindListeners() {
        // Any new quantity selection ends the current combo.
        binding.rgGiftQuantity.setOnCheckedChangeListener { _, _ ->
            resetCombo()
        }
        binding.roomSendGiftComboButton.starSendGiftComboListener = {
            binding.tvSendGift.isInvisible = true
        }
        binding.roomSendGiftComboButton.endSendGiftComboListener = {
            binding.tvSendGift.isVisible = true
        }
        // A combo tap runs the send label's click, so both paths send through the same listener
        // with the current quantity.
        binding.roomSendGiftComboButton.setOnClickListener {
            binding.tvSendGift.callOnClick()
        }
        // The quantity is computed at the moment of the click, not cached.
        binding.tvSendGift.setOnClickListener { sendGiftClickListener?.invoke(this, selectedSendGiftQuantity) }
    }

    private var sendGiftClickListener: ((LiveRoomSendGiftButtonView, quantity: Int) -> Unit)? = null

    fun setOnSendGiftClickListener(listener: (LiveRoomSendGiftButtonView, quantity: Int) -> Unit) {
        sendGiftClickListener = listener
    }

    private fun addQuantityButtons() {
        quantityOptions.forEachIndexed { index, quantity ->
            val button = RadioButton(context).apply {
                // Generated ids let RadioGroup check and report each button by id.
                id = View.generateViewId()
                text = quantity.toString()
                layoutParams = RadioGroup.LayoutParams(22.dpToPxInt(), 22.dpToPxInt()).apply {
                    marginEnd = 6.dpToPxInt()
                }
                // Removing the radio circle leaves the background selector as the only sign of the
                // selected state.
                buttonDrawable = null
                background =
                    ContextCompat.getDrawable(context, R.drawable.live_room_send_gift_quantity_select)
                gravity = Gravity.CENTER
                textSize = 14f
                setTextColor(ContextCompat.getColorStateList(context, R.drawable.live_room_send_gift_quantity_text_color_select))
                setTypeface(typeface, Typeface.BOLD)
                // Only the first option starts checked, which matches the fallback quantity of 1.
                isChecked = index == 0
            }
            binding.rgGiftQuantity.addView(button)
        }
    }

    fun showComboGift(giftIcon: String?) {
        binding.roomSendGiftComboButton.showCombo(giftIcon)
    }
}
