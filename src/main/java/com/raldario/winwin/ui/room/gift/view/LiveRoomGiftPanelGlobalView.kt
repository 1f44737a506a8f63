/*
 * Panel view for the site-wide gift section that inflates its layout and fills the title text with
 * a two-colour styled explanation. The title is built either during construction, if the view is
 * already attached, or on the first attach through a one-shot listener. Both paths build the same
 * span, so any change to the text or colours has to be made in both places.
 */
package com.raldario.winwin.ui.room.gift.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGiftPanelGlobalViewBinding

/**
 * 直播间送礼弹窗-全站礼物
 */
class LiveRoomGiftPanelGlobalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LiveRoomGiftPanelGlobalViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        if(this.isAttachedToWindow){
            // The first explanation string and the colon are drawn in #FFD152, then a space and
            // the second string in white; create() sets the finished span on the text view.
            SpanUtils.with(binding.tvGlobalTitle)
                .append(ResourcesHelper.getString2(R.string.str_room_gift_global_explanation_1))
                .setForegroundColor(Color.parseColor("#FFD152"))
                .append(":").setForegroundColor(Color.parseColor("#FFD152"))
                .append(" ").append(ResourcesHelper.getString2(R.string.str_room_gift_global_explanation_2))
                .setForegroundColor(Color.parseColor("#FFFFFF"))
                .create()
        }else{
            val listener = object : View.OnAttachStateChangeListener{
                override fun onViewAttachedToWindow(v: View) {
                    // Removing itself first means the title is built only once, not again on later
                    // attaches.
                    removeOnAttachStateChangeListener(this)
                    SpanUtils.with(binding.tvGlobalTitle)
                        .append(ResourcesHelper.getString2(R.string.str_room_gift_global_explanation_1))
                        .setForegroundColor(Color.parseColor("#FFD152"))
                        .append(":").setForegroundColor(Color.parseColor("#FFD152"))
                        .append(" ").append(ResourcesHelper.getString2(R.string.str_room_gift_global_explanation_2))
                        .setForegroundColor(Color.parseColor("#FFFFFF"))
                        .create()
                }

                // Nothing to undo here, since the listener has already removed itself by the time
                // any detach follows an attach.
                override fun onViewDetachedFromWindow(v: View) {

                }

            }
            addOnAttachStateChangeListener(listener)
        }
    }
}
