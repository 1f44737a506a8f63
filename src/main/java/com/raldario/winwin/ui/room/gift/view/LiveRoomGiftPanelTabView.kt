/*
 * Shows a gift category tab's name and an optional badge icon, which Coil loads when a URL is
 * present. Data is applied at once if the view is attached to a window. Otherwise a one-shot
 * attach listener holds the data and applies it when the view is first attached.
 */
package com.raldario.winwin.ui.room.gift.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import coil3.load
import com.raldario.winwin.databinding.LiveRoomGiftPanelTabViewBinding
import com.raldario.winwin.model.room.LiveRoomGiftCategoriesBean

class LiveRoomGiftPanelTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val binding = LiveRoomGiftPanelTabViewBinding.inflate(LayoutInflater.from(context), this, true)

    fun setData(data: LiveRoomGiftCategoriesBean) {
        if (isAttachedToWindow) {
            binding.tvGiftTabName.text = data.name
            // A null or empty URL hides the badge with isInvisible, so it keeps its layout space
            // instead of collapsing.
            if (data.iconUrl.isNullOrEmpty()) {
                binding.ivTabDrawBadge.isInvisible = true
            } else {
                binding.ivTabDrawBadge.isVisible = true
                binding.ivTabDrawBadge.load(data.iconUrl)
            }
        } else {
            // Each call made while detached registers its own listener, and each listener captures
            // the data passed to that call.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Unregistering first means this data is applied on the first attach only, not
                    // again on later reattachments.
                    removeOnAttachStateChangeListener(this)
                    binding.tvGiftTabName.text = data.name
                    if (data.iconUrl.isNullOrEmpty()) {
                        binding.ivTabDrawBadge.isInvisible = true
                    } else {
                        binding.ivTabDrawBadge.isVisible = true
                        binding.ivTabDrawBadge.load(data.iconUrl)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}

            })
        }
    }
}
