/*
 * Shows a full-screen guide overlay that puts a tip view just above a given anchor view, and
 * closes itself on a tap on its root or after a three-second countdown. setGuideAnchor must be
 * called before the views are restored. onRestoreViewState then waits for the anchor's layout,
 * reads its screen position, and waits one more frame on the tip before setting its margins.
 * onDestroyView drops the anchor and cancels the countdown.
 */
package com.raldario.winwin.ui.profile.system

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.countDown
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.databinding.SettingsHomePageGuideDialogFragmentBinding
import kotlinx.coroutines.Job

class HomePageGuideDialogFragment : BaseBindingDialogFragment<SettingsHomePageGuideDialogFragmentBinding>() {

    private var anchorView: View? = null
    private var countDownJob: Job? = null

    /**
     * If this is never called, placeGuideTip never runs, so the tip keeps the visibility the
     * layout gives it.
     */
    fun setGuideAnchor(view: View) {
        this.anchorView = view
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.root.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onInitListeners() {
        super.onInitListeners()
        countDownJob = lifecycleScope.countDown(totalSeconds = 3, onFinish = {
            dismissAllowingStateLoss()
        }) {
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        anchorView?.let {
            // Posting waits until the anchor has been laid out, so getLocationOnScreen reports its
            // final position.
            it.post {
                positionGuideTip(it, this@HomePageGuideDialogFragment)
            }
        }
    }

    private fun positionGuideTip(anchor: View, fragment: HomePageGuideDialogFragment) {
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        // 等一帧，确保 tvGuideTip 布局测量已更新
        fragment.binding.tvGuideTip.post {
            placeGuideTip(fragment, location)
        }
    }

    override fun isFullScreen(): Boolean = true

    private fun placeGuideTip(fragment: HomePageGuideDialogFragment, location: IntArray) {
        val tipLp = fragment.binding.tvGuideTip.layoutParams as FrameLayout.LayoutParams
        tipLp.leftMargin = location[0]
        // Screen coordinates are used directly as margins, which relies on the full-screen
        // container starting at the screen origin. Example: anchor top 500 px, tip height 60 px, 8
        // dp = 24 px gives topMargin 464.
        tipLp.topMargin = location[1] - fragment.binding.tvGuideTip.height + dpToPxInt(8)
        fragment.binding.tvGuideTip.layoutParams = tipLp
        fragment.binding.tvGuideTip.visibility = View.VISIBLE
    }


    override fun onDestroyView() {
        super.onDestroyView()
        anchorView = null
        // Cancelling stops onFinish from dismissing after the view is gone.
        countDownJob?.cancel()
        countDownJob = null
    }
}
