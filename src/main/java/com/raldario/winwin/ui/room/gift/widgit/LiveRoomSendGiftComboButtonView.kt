/*
 * Combo overlay that shows a gift icon above a progress bar and stays hidden until showCombo is
 * called. Each showCombo restarts a three-second countdown in the view tree's lifecycle scope. The
 * combo is hidden when that countdown finishes or the progress animation ends, which cancels the
 * job and fires the end listener. The start and end listeners let the parent swap its own label.
 */
package com.raldario.winwin.ui.room.gift.widgit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import coil3.load
import com.raldario.base.ext.countDown
import com.raldario.winwin.databinding.LiveRoomSendGiftComboButtonViewBinding
import com.raldario.winwin.widgit.ProgressBarView
import kotlinx.coroutines.Job

class LiveRoomSendGiftComboButtonView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : FrameLayout(context, attr) {
    private val binding = LiveRoomSendGiftComboButtonViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        isGone = true
        binding.pbCombo.setOnProgressAnimationEndListener(object : ProgressBarView.OnProgressAnimationEndListener {
            override fun onProgressEnd() {
                hideCombo()
            }
        })
    }

    private var countDownJob: Job? = null

    fun hideCombo() {
        // The end listener fires on every call, even when the combo is already hidden.
        endSendGiftComboListener?.invoke()
        isGone = true
        countDownJob?.cancel()
        countDownJob = null
    }

    var endSendGiftComboListener: (() -> Unit)? = null
    var starSendGiftComboListener: (() -> Unit)? = null

    fun showCombo(giftIcon: String?) {
        isVisible = true
        binding.ivGiftIc.load(giftIcon)
        restartCountDown()
    }

    // Runs a 3-second countdown that fills the progress bar and hides the combo when it ends
    private fun restartCountDown() {
        // The start listener fires before the old job is cancelled, so repeated taps restart the
        // countdown without firing the end listener in between.
        starSendGiftComboListener?.invoke()
        countDownJob?.cancel()
        countDownJob = null
        // With no lifecycle owner in the view tree, the job stays null and no countdown runs.
        countDownJob = findViewTreeLifecycleOwner()?.lifecycleScope?.countDown(totalSeconds = 3L, onStart = {
            binding.pbCombo.setProgress(100, 3 * 1000)
        }, {
            hideCombo()
        })
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The end listener is held aside so that detaching hides the combo and cancels the job
        // without notifying the parent. It is then restored for use after reattachment.
        val endListener = endSendGiftComboListener
        endSendGiftComboListener = null
        hideCombo()
        endSendGiftComboListener = endListener
    }
}
