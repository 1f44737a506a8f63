/*
 * Shows a full-screen, dimmed celebration dialog for a VIP level, reading the level and a
 * first-charge flag from its arguments. initData binds the tip text and icons, then starts an
 * entry video in animView. Separately, 600 ms later, it scales the tip and VIP badge into view.
 * When the entry video ends or fails, the view becomes a 352dp square and plays a second video. A
 * first charge loops that video 15 times and waits for ivGot to be tapped, while a renewal plays
 * it once and then closes the dialog. Arguments must come from newInstance, because the getters
 * read these exact keys.
 */
package com.raldario.winwin.ui.main.widgit.vip

import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.lifecycle.lifecycleScope
import app.base.dialog.BaseBindingDialogFragment
import com.tencent.qgame.animplayer.util.ScaleType
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.Gradient3DTextSpan
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.R
import com.raldario.winwin.databinding.VipUpgradeAnimDialogFragmentBinding
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.helper.UserVipLevelHelper.UserVipLevelType
import com.raldario.winwin.ui.room.widgit.gift.playAsset
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * VIP升级动画弹窗
 * 支持首次充值和续费后播放对应动画
 */
class VipUpgradeAnimDialogFragment : BaseBindingDialogFragment<VipUpgradeAnimDialogFragmentBinding>() {

    companion object {
        /**
         * 创建 VipUpgradeAnimDialogFragment
         * @param vipLevel VIP等级
         * @param isFirstCharge 是否首次充值，true=播放首次充值动画，false=播放续费动画
         */
        fun newInstance(vipLevel: Int, isFirstCharge: Boolean = false): VipUpgradeAnimDialogFragment {
            // The keys written here must match the ones read by the vipLevel and isFirstCharge
            // getters. Those getters read the arguments again on each access.
            return VipUpgradeAnimDialogFragment().apply {
                arguments = Bundle().apply {
                    putInt("vipLevel", vipLevel)
                    putBoolean("isFirstCharge", isFirstCharge)
                }
            }
        }
    }

    override fun isFullScreen(): Boolean =
        true

    /**
     * Without arguments this falls back to level 0, which then drives the icons and the renewal
     * text.
     */
    private val vipLevel: Int
        get() = arguments?.getInt("vipLevel") ?: 0

    private val isFirstCharge: Boolean
        get() = arguments?.getBoolean("isFirstCharge") ?: false

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // 设置不可取消
        setCancelOnOutsideTouch(false)
        // 设置动画视图参数
        binding.animView.apply {
            setScaleType(ScaleType.CENTER_CROP)
            // The height is fixed to 375dp only when isPortrait() is true; otherwise the layout's
            // own height is kept.
            if (isPortrait()) {
                layoutParams = layoutParams.apply {
                    height = 375.dpToPxInt()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // Text and icons are bound before any animation starts, so the views already hold their
        // content when playShowAnimation makes them visible.
        bindTipText()
        bindVipIcons()
        startDelayedAnim()
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // 背景变暗
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onSetupViews() {
        super.onSetupViews()

        binding.ivGot.setOnClick {
            dismissAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Playback can still be running here, for example the 15-loop video when ivGot closes the
        // dialog early.
        binding.animView.stopPlay()
    }

    /**
     * 延迟启动动画
     */
    private fun startDelayedAnim() {
        // 先播放VIP入场动画
        playVipAnim {
            // 入场动画播放完后的回调
            binding.animView.apply {
                // The square size replaces the size used during the entry video and is applied
                // before the second video starts.
                layoutParams = layoutParams.apply {
                    width = 352.dpToPxInt()
                    height = 352.dpToPxInt()
                }
            }
            // Only first charges show ivGot, so a looping dialog can be closed by the user;
            // renewals never show it and close themselves.
            if (isFirstCharge) {
                // 首次充值：播放循环动画
                playLoopAnim()
            } else {
                // 续费：播放dismiss动画后关闭
                playDismissAnim()
            }
        }

        // 600ms后开始播放弹窗入场动画
        lifecycleScope.launch {
            // This delay runs independently of the entry video, so the badge animation does not
            // wait for the video's completion callback.
            delay(600)
            playShowAnimation()
        }
    }

    /**
     * 绑定提示文字（渐变描边效果）
     */
    private fun bindTipText() {
        // Both branches use the same gradient, border colour and border width. Only the string
        // differs: first charge uses a fixed tip, while renewal formats the level name and number
        // into it.
        val tip = if (isFirstCharge) {
            // 首次充值显示的默认文案
            SpanTextBuilder.buildGradient3DText(
                ResourcesHelper.getString2(R.string.str_profile_vip_upgrade_tip),
                colors = intArrayOf(
                    Color.parseColor("#FFFED9"),
                    Color.parseColor("#FFEA00")
                ),
                direction = Gradient3DTextSpan.Direction.VERTICAL,
                borderColor = Color.parseColor("#E73A00"),
                borderWidth = 1.dpToPxInt()
            )
        } else {
            val vipName = UserVipLevelType.fromLevel(vipLevel).levelName()
            SpanTextBuilder.buildGradient3DText(
                ResourcesHelper.getFormattedString(R.string.str_profile_vip_upgrade_tip_2, vipName, vipLevel),
                colors = intArrayOf(
                    Color.parseColor("#FFFED9"),
                    Color.parseColor("#FFEA00")
                ),
                direction = Gradient3DTextSpan.Direction.VERTICAL,
                borderColor = Color.parseColor("#E73A00"),
                borderWidth = 1.dpToPxInt()
            )
        }
        binding.tvTip.text = tip
    }

    /**
     * 绑定VIP图标
     */
    private fun bindVipIcons() {
        // fromLevel supplies the badge icon, and the helper supplies the separate level-number
        // image for the same level.
        val levelType = UserVipLevelType.fromLevel(vipLevel)
        binding.ivVipIc.setImageResource(levelType.iconRes)
        binding.ivVipLevel.setImageResource(UserVipLevelHelper.getLevelImageRes(vipLevel))
    }

    /**
     * 执行提示文字与VIP图标的入场动画（VIP图标缩放从5→1，透明度从0→1）
     * 播放前确保控件可见，初始化缩放和透明度
     */
    private fun playShowAnimation() {
        // 首先确保控件可见
        if (isFirstCharge) {
            // ivGot is shown only for first charges, because renewals dismiss themselves after one
            // play.
            binding.ivGot.visibility = View.VISIBLE
        }
        binding.tvTip.visibility = View.VISIBLE
        binding.flVip.visibility = View.VISIBLE

        // 初始设置
        binding.tvTip.scaleX = 0f
        // These start values match the first keyframes, so nothing appears at full size or opacity
        // during the start delays.
        binding.tvTip.scaleY = 0f
        binding.flVip.alpha = 0f
        binding.flVip.scaleX = 5f
        binding.flVip.scaleY = 5f

        // 创建 alpha 动画
        val alphaAnimator = ObjectAnimator.ofFloat(binding.flVip, "alpha", 0f, 1f).apply {
            // The fade shares the badge scale's 433 ms delay and ends at 567 ms, the same moment
            // the badge first reaches scale 1.
            startDelay = 433
            duration = 134
        }

        // 组合所有动画并并行执行
        AnimatorSet().apply {
            playTogether(
                createTipScaleAnimator("scaleX"),
                createTipScaleAnimator("scaleY"),
                alphaAnimator,
                createVipScaleAnimator("scaleX"),
                createVipScaleAnimator("scaleY")
            )
            start()
        }
    }

    /**
     * 提示文字缩放动画生成器
     */
    private fun createTipScaleAnimator(property: String): ObjectAnimator {
        // Times below are measured from AnimatorSet start: 367 + 0.433 × 233 ≈ 468 ms reaches full
        // size, 367 + 0.713 × 233 ≈ 533 ms dips to 0.8, and 600 ms settles at 1. The linear
        // interpolator keeps each segment straight between keyframes.
        return ObjectAnimator.ofPropertyValuesHolder(
            binding.tvTip,
            PropertyValuesHolder.ofKeyframe(
                property,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.433f, 1f),
                Keyframe.ofFloat(0.713f, 0.8f),
                Keyframe.ofFloat(1f, 1f)
            )
        ).apply {
            startDelay = 367
            duration = 233
            interpolator = LinearInterpolator()
        }
    }

    /**
     * VIP图标缩放动画生成器
     */
    private fun createVipScaleAnimator(property: String): ObjectAnimator {
        // Measured from AnimatorSet start: the badge shrinks from 5 to 1 at 433 + 0.502 × 267 ≈
        // 567 ms, overshoots to 1.2 at ≈ 633 ms, and settles at 1 at 700 ms.
        return ObjectAnimator.ofPropertyValuesHolder(
            binding.flVip,
            PropertyValuesHolder.ofKeyframe(
                property,
                Keyframe.ofFloat(0f, 5f),
                Keyframe.ofFloat(0.502f, 1f),
                Keyframe.ofFloat(0.749f, 1.2f),
                Keyframe.ofFloat(1f, 1f)
            )
        ).apply {
            startDelay = 433
            duration = 267
            interpolator = LinearInterpolator()
        }
    }

    /**
     * VIP升级入场动画
     * @param onComplete 动画播放完毕的回调
     */
    fun playVipAnim(onComplete: () -> Unit = {}) {
        binding.animView.stopPlay()
        binding.animView.setLoop(1)
        // Both success and failure post onComplete to the view's queue, so the resize and the next
        // playAsset run on the UI thread. A missing or broken asset therefore still advances to
        // the second stage.
        binding.animView.playAsset(
            assetsName = "vip_upgrade_anim.mp4",
            complete = {
                binding.animView.post(onComplete)
            },
            failed = {
                binding.animView.post(onComplete)
            },
        )
    }

    /**
     * 首次充值：循环播放动画（15次）
     */
    private fun playLoopAnim() {
        binding.animView.stopPlay()
        binding.animView.setLoop(15)
        // No callbacks are passed, so after 15 loops the video simply stops and the dialog stays
        // open until ivGot is tapped.
        binding.animView.playAsset(
            assetsName = "vip_upgrade_anim_2.mp4"
        )
    }

    /**
     * 续费：播放dismiss动画（1次）后关闭弹窗
     */
    private fun playDismissAnim() {
        binding.animView.stopPlay()
        binding.animView.setLoop(1)
        // Completion and failure both dismiss the dialog, so a renewal dialog closes even if the
        // asset cannot play. dismissAllowingStateLoss lets this happen after state has been saved.
        binding.animView.playAsset(
            assetsName = "vip_upgrade_anim_2.mp4",
            complete = {
                setCancelOnOutsideTouch(false)
                dismissAllowingStateLoss()
            },
            failed = {
                setCancelOnOutsideTouch(false)
                dismissAllowingStateLoss()
            }
        )
    }
}
