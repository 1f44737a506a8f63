/*
 * Shows one received medal in a dialog whose window is sized and placed by screen orientation. The
 * medal bean travels from newInstance through the arguments bundle to getMedalBean. initData reads
 * it, fills the name and description and loads the icon. Only a successful icon load starts the
 * background aperture drawable and the cover's scale-in animation. The confirm button closes the
 * dialog.
 */
package profile.medal

import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import app.base.dialog.BaseBindingDialogFragment
import coil3.load
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadCrossfade
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toColorSpan
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ProfileMedalShowDialogFragmentBinding
import com.raldario.winwin.model.profile.medal.ProfileMedalReceivedBean

class ProfileMedalShowDialog : BaseBindingDialogFragment<ProfileMedalShowDialogFragmentBinding>() {

    companion object {
        /**
         * A null bean is still stored under the key, so getMedalBean returns null and initData
         * leaves every view untouched.
         */
        fun newInstance(bean: ProfileMedalReceivedBean?): ProfileMedalShowDialog {
            val dialog = ProfileMedalShowDialog()
            val bundle = Bundle()
            bundle.putParcelable("profileMedalReceivedBean", bean)
            dialog.arguments = bundle
            return dialog
        }
    }

    /**
     * 从 Arguments 获取勋章数据
     */
    private fun getMedalBean(): ProfileMedalReceivedBean? =
        arguments?.getParcelable("profileMedalReceivedBean")

    /**
     * Portrait gives a full-width panel 399dp tall pinned to the bottom; any other orientation
     * gives a panel 375dp wide and full height pinned to the end edge. The window may be null, so
     * each call is null-safe.
     */
    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        if (isPortrait()) {
            window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dpToPxInt(399))
            window?.setGravity(Gravity.BOTTOM)
        } else {
            window?.setLayout(dpToPxInt(375), WindowManager.LayoutParams.MATCH_PARENT)
            window?.setGravity(Gravity.END)
        }
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.tvSure.setOnClick {
            // The state-loss variant lets the tap close the dialog even after the host has saved
            // its instance state.
            dismissAllowingStateLoss()
        }
    }


    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)

        val startColor = Color.parseColor("#8000B3")
        // The confirm label is rebuilt as a span from the string, the start color and a 2dp pixel
        // value. It runs on every restore, so the styling is kept after recreation.
        binding.tvSure.setText(
            ResourcesHelper.getString2(R.string.str_i_see).toColorSpan(
                startColor,
                dpToPx(2f)
            )
        )
    }

    override fun initData() {
        super.initData()

        getMedalBean()?.let { bean ->
            // 加载封面
            binding.ivCover.load(bean.iconUrl) {
                // The aperture drawable and the scale-in are tied to success. On error nothing
                // more runs, so the cover keeps whatever the layout shows.
                listener(object : ImageRequest.Listener {
                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                        binding.ivMedalBgAnim.loadCrossfade(R.drawable.profile_badge_show_aperture_anim, 1)
                        animateCoverIn()
                    }

                    override fun onError(request: ImageRequest, result: ErrorResult) = Unit
                })
            }

            // 设置勋章名称
            binding.tvMedalName.text = bean.medalName

            // 设置描述
            binding.tvDesc.text = bean.description
        }
    }

    /**
     * 封面入场动画
     */
    private fun animateCoverIn() {
        val ivCover = binding.ivCover
        // The scale is zeroed before the animator starts, so the cover is never drawn at full size
        // before the first frame.
        ivCover.scaleX = 0f
        ivCover.scaleY = 0f

        // The value runs 0 → 1 → 0.8 → 1 over 300ms, giving a grow, dip and settle bounce. The
        // interpolator eases progress across the whole keyframe path, not each segment.
        val coverScale = ValueAnimator.ofFloat(0f, 1f, 0.8f, 1f).apply {
            duration = 300
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                val value = it.animatedValue as Float
                binding.ivCover.scaleX = value
                binding.ivCover.scaleY = value
            }
        }
        coverScale.start()
    }
}
