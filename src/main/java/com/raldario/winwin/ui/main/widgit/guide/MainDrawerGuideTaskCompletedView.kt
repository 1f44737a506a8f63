/*
 * Shows one completed-task guide card. setData puts the task's title in the card and sets the
 * claim button to pass that same bean to onClickItem. The claim label's styled text is applied
 * only once the view is attached to a window: right away if it already is, or else through a
 * one-shot attach listener.
 */
package com.raldario.winwin.ui.main.widgit.guide

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.setOnClick
import com.raldario.base.view.span.text.build
import com.raldario.winwin.databinding.MainDrawerGuideTaskCompletedViewBinding
import com.raldario.winwin.model.main.MainDrawerGuideTaskBean

class MainDrawerGuideTaskCompletedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var onClickItem: ((Any) -> Unit)? = null

    /**
     * Inflating with attach set to true adds the layout as this frame's child, on the first access
     * to binding, whether that is in init or in setData.
     */
    private val binding by lazy {
        MainDrawerGuideTaskCompletedViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }

    init {
        if (isAttachedToWindow) {
            binding.tvClaim.setText("Claim".build(Color.parseColor("#0D530C"), dpToPx(2.0f)))
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself on the first attach, so the styled label is set
                    // once and not again on later re-attaches.
                    removeOnAttachStateChangeListener(this)
                    binding.tvClaim.setText("Claim".build(Color.parseColor("#0D530C"), dpToPx(2.0f)))
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    fun setData(data: MainDrawerGuideTaskBean) {
        binding.tvTaskName.text = data.taskEnTitle
        // The click handler captures the bean given to this call, so a click reports the data this
        // card was last filled with.
        binding.tvClaim.setOnClick {
            onClickItem?.invoke(data)
        }

    }

}
