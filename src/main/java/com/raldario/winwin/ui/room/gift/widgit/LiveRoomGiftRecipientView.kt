/*
 * A row built in code: a weighted RecyclerView of avatars and a fixed-size select-all switch.
 * Selection state lives in LiveRoomGiftPanelViewModel. Taps only ask it to change, and the view
 * redraws from its recipients flow, so the highlights and the switch follow the collected list
 * rather than the taps. Collecting needs the view tree's lifecycle owner, so bind defers until the
 * view is attached.
 */
package com.raldario.winwin.ui.room.gift.widgit

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadCircle
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.model.room.LiveRoomGiftRecipientBean
import com.raldario.winwin.ui.room.gift.LiveRoomGiftViewModel
import com.raldario.winwin.ui.room.gift.panel.LiveRoomGiftPanelViewModel
import kotlinx.coroutines.launch

/**
 * 直播间送礼弹窗-收礼人: a row of recipient avatars (tap toggles one) and, with more than one
 * recipient, a switch that selects or clears them all. A single recipient given to the panel is
 * shown selected, without the switch.
 */
class LiveRoomGiftRecipientView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Null until bind, so taps before binding do nothing.
     */
    private var panelViewModel: LiveRoomGiftPanelViewModel? = null
    private val adapter = RecipientAdapter()
    private val rvRecipient = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        adapter = this@LiveRoomGiftRecipientView.adapter
    }
    private val ivSelectAll = ImageView(context).apply {
        setImageResource(R.drawable.live_room_send_gift_recipient_switch)
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // Width 0 with weight 1 lets the list take whatever width the switch leaves.
        addView(rvRecipient, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(ivSelectAll, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        ivSelectAll.setOnClick {
            // Asks for the opposite of the state shown. The flow then sets isSelected.
            panelViewModel?.selectAllRecipients(!ivSelectAll.isSelected)
        }
    }

    /** Starts following the panel's recipients once attached (the owner comes from the view tree). */
    fun bind(giftViewModel: LiveRoomGiftViewModel, panelViewModel: LiveRoomGiftPanelViewModel) {
        this.panelViewModel = panelViewModel
        // When already attached, collection starts at once. Otherwise it starts on the first
        // attach.
        if (isAttachedToWindow) {
            observe(panelViewModel)
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removes itself first, so a later reattach does not start another collector.
                    removeOnAttachStateChangeListener(this)
                    observe(panelViewModel)
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    private fun observe(viewModel: LiveRoomGiftPanelViewModel) {
        // With no lifecycle owner on the view tree, nothing is collected. Collection ends with
        // that owner's scope.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            viewModel.getRecipientsFlow().collect { recipients ->
                val single = viewModel.recipientSelected.value
                // Single mode is read from recipientSelected at each emission, not from the list
                // size.
                adapter.submit(recipients, single)
                // For example, three recipients outside single mode show the switch; one
                // recipient, or single mode, hides it.
                ivSelectAll.isVisible = !single && recipients.size > 1
                // all() on an empty list is true, so the emptiness check keeps the switch
                // unselected when there are no recipients.
                ivSelectAll.isSelected = recipients.isNotEmpty() && recipients.all { it.isSelect }
            }
        }
    }

    private inner class RecipientAdapter : RecyclerView.Adapter<RecipientHolder>() {
        private var items: List<LiveRoomGiftRecipientBean> = emptyList()
        private var single = false

        fun submit(list: List<LiveRoomGiftRecipientBean>, single: Boolean) {
            items = list
            this.single = single
            // Every emission redraws the whole list.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = RecipientHolder(parent.context)

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecipientHolder, position: Int) {
            val item = items[position]
            holder.ivAvatar.loadCircle(item.avatar)
            // Seat number from the bean (the owner, at position -1, is "0").
            holder.tvTag.text = item.tagText
            // A single recipient is always the one the gift goes to.
            val selected = single || item.isSelect
            holder.itemView.isSelected = selected
            // Unselected avatars are drawn at half opacity.
            holder.ivAvatar.alpha = if (selected) 1f else 0.5f
            holder.itemView.setOnClick {
                // Taps are ignored in single mode, so the only recipient cannot be deselected.
                if (!single) panelViewModel?.toggleRecipientSelection(item.userId)
            }
        }
    }

    private class RecipientHolder(context: Context) : RecyclerView.ViewHolder(FrameLayout(context)) {
        val ivAvatar = ImageView(context)
        val tvTag = TextView(context).apply { textSize = 9f }

        init {
            val size = 32.dpToPxInt()
            (itemView as FrameLayout).apply {
                // Each cell is 6dp larger than the 32dp avatar, which is centred, and the tag sits
                // at the bottom edge.
                layoutParams = RecyclerView.LayoutParams(size + 6.dpToPxInt(), size + 6.dpToPxInt())
                addView(ivAvatar, FrameLayout.LayoutParams(size, size, Gravity.CENTER))
                addView(tvTag, FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
                ))
            }
        }
    }
}
