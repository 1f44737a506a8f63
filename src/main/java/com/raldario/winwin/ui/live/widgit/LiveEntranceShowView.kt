/*
 * Shows a live-entrance badge whose styled label and animated tag are set once the view is
 * attached, and whose icon and live cover take turns on screen. setLiveCover stores the cover URL,
 * loads it and starts one coroutine tied to the view tree's lifecycle owner. While that owner is
 * at least STARTED, the coroutine swaps the two views every 5000 ms using fadeOut and fadeIn.
 * Detaching cancels the coroutine and clears coverJob. Re-attaching restarts it from the stored
 * liveCover.
 */
package com.raldario.winwin.ui.live.widgit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import coil3.load
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.loadWithCallback
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveEntranceShowViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class LiveEntranceShowView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null
) : FrameLayout(context, attr) {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    private val binding: LiveEntranceShowViewBinding = LiveEntranceShowViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var coverJob: Job? = null
    private var liveCover: String? = null

    /**
     * The label and tag are only built once the view is attached, and never in the layout editor.
     * If the view is not attached yet, a listener does the same work on the first attach.
     */
    init {
        if (this.isAttachedToWindow) {
            if (!isInEditMode) {
                // 设置文本
                binding.tvName.text = SpanTextBuilder.buildSpan(
                    text = ResourcesHelper.getString2(R.string.str_main_tab_live),
                    textColor = Color.parseColor("#CB00C8"),
                    strokeWidth = 1.5f.dpToPx
                )
                // 设置动态标签
                binding.ivTagIc.load(R.drawable.live_hot_anim)
            }
        } else {
            // 添加附加状态监听器
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so later detach and re-attach cycles do
                    // not rebuild the text or reload the tag.
                    v.removeOnAttachStateChangeListener(this)
                    if (!isInEditMode) {
                        // 设置文本
                        binding.tvName.text = SpanTextBuilder.buildSpan(
                            text = ResourcesHelper.getString2(R.string.str_main_tab_live),
                            textColor = Color.parseColor("#CB00C8"),
                            strokeWidth = 1.5f.dpToPx
                        )
                        // 设置动态标签
                        binding.ivTagIc.load(R.drawable.live_hot_anim)
                    }
                }
                override fun onViewDetachedFromWindow(v: View) { }
            })
        }
    }

    // 铺满渐入动画
    fun fadeIn(view: View, duration: Long = 500) {
        // Alpha is set to 0 before the view is made visible, so it always fades in from fully
        // transparent, even after hideAfterFade left alpha at 1.
        view.apply {
            alpha = 0f
            visibility = VISIBLE
            animate().alpha(1f).setDuration(duration).start()
        }
    }

    // 铺满渐出动画（动画结束后隐藏）
    fun fadeOut(view: View, duration: Long = 500) {
        view.animate()
            .alpha(0f)
            .setDuration(duration)
            .withEndAction { hideAfterFade(view) }
            .start()
    }

    // 渐出后隐藏view，恢复alpha
    private fun hideAfterFade(view: View) {
        view.apply {
            // INVISIBLE rather than GONE keeps the view's space in the layout. Alpha goes back to
            // 1 so the hidden view is not left transparent.
            visibility = INVISIBLE
            alpha = 1f
        }
    }

    /**
     * The rotation only restarts when no job exists, for example after a detach, or when no
     * lifecycle owner was found earlier. If liveCover is still null, setLiveCover returns at once.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // 重新附加时恢复轮换
        if (coverJob == null) setLiveCover(liveCover)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 取消协程
        coverJob?.cancel()
        coverJob = null
    }

    fun setLiveCover(cover: String?){
        // A null cover is ignored: the previous cover and any running rotation stay as they are.
        if (cover == null) return
        liveCover = cover
        binding.ivLiveCover.loadWithCallback(
            data = cover,
        )
        // The old job is cancelled first so that only one rotation loop runs at a time.
        coverJob?.cancel()
        coverJob = null
        // If no lifecycle owner is found, coverJob stays null and the rotation waits for the next
        // onAttachedToWindow.
        coverJob = this.findViewTreeLifecycleOwner()?.launchInLifecycle {
            // The block is cancelled when the lifecycle falls below STARTED and restarts from the
            // top when it returns. That resets isShowLiveCover to true, so the cover is shown
            // first again.
            this@LiveEntranceShowView.findViewTreeLifecycleOwner()?.repeatOnLifecycle(Lifecycle.State.STARTED) {
                var isShowLiveCover = true
                while (isActive) {
                    // Example: at 0 ms the icon fades out and the cover fades in, each over 500
                    // ms. At 5000 ms the icon returns, and at 10000 ms the cover returns.
                    if (isShowLiveCover) {
                        fadeOut(binding.ivLiveIc)
                        fadeIn(binding.llLiveCover)
                    } else {
                        fadeOut(binding.llLiveCover)
                        fadeIn(binding.ivLiveIc)
                    }
                    isShowLiveCover = !isShowLiveCover
                    delay(5000)
                }
            }
        }
    }
}
