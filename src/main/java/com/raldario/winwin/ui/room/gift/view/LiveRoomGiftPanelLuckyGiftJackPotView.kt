/*
 * Panel view for the lucky gift jackpot that shows the pool amount and refreshes it. Once a view
 * model is set and the view is attached, two coroutines run in the view tree's lifecycle scope.
 * One calls getLuckyGiftJackPotPool every 10 seconds while the view is shown, and the other
 * collects jackPotPool and renders each value as gradient 3D text. Detaching cancels both and
 * drops the view model, so setViewModel must be called again to resume.
 */
package com.raldario.winwin.ui.room.gift.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.view.span.text.Gradient3DTextSpan
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.databinding.LiveRoomGiftPanelLuckyGiftJackPotViewBinding
import com.raldario.winwin.ui.room.gift.LiveRoomGiftViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

/**
 * 直播间送礼弹窗-幸运礼物奖池
 */
class LiveRoomGiftPanelLuckyGiftJackPotView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LiveRoomGiftPanelLuckyGiftJackPotViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private var viewModel: LiveRoomGiftViewModel? = null
    /**
     * Non-null means a polling loop exists; launchPolling checks it so that a second loop is never
     * started.
     */
    private var pollingJob: Job? = null
    private var observeJob: Job? = null

    fun setViewModel(viewModel: LiveRoomGiftViewModel) {
        this.viewModel = viewModel
        // If the view is not yet attached, a one-shot listener defers both starts, because
        // findViewTreeLifecycleOwner searches the view's parents.
        if (isAttachedToWindow) {
            startPolling()
            observeViewModel()
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    startPolling()
                    observeViewModel()
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    private fun startPolling() {
        launchPolling()
    }

    private fun observeViewModel() {
        val lifecycleOwner = findViewTreeLifecycleOwner()
        // Cancelling first keeps repeated calls from leaving two collectors writing to the same
        // text view.
        observeJob?.cancel()
        // With no lifecycle owner found, nothing is launched and observeJob stays null.
        observeJob = lifecycleOwner?.lifecycleScope?.launch {
            val flow = viewModel?.jackPotPool
                ?: return@launch
            flow.collect {
                binding.tvJackPot.text = SpanTextBuilder.buildGradient3DText(
                    NumberFormat.getNumberInstance(Locale.US).apply {
                        isGroupingUsed = true
                    }.format(it),
                    intArrayOf(
                        Color.parseColor("#FCF23F"),
                        Color.parseColor("#FEFF99"),
                        Color.parseColor("#FF7F15")
                    ),
                    Gradient3DTextSpan.Direction.VERTICAL,
                    Color.parseColor("#60005B"),
                    2.dpToPxInt()
                )
            }
        }
    }

    private fun launchPolling() {
        if (pollingJob != null) return

        pollingJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            while (isActive) {
                // While the view is hidden, the loop keeps ticking but skips the request.
                if (this@LiveRoomGiftPanelLuckyGiftJackPotView.isShown) {
                    viewModel?.getLuckyGiftJackPotPool()
                }
                delay(10000)
            }
        }
    }

    private fun stopPolling() {
        pollingJob?.cancel()
        pollingJob = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel = null
        stopPolling()
        observeJob?.cancel()
        observeJob = null
    }

}
