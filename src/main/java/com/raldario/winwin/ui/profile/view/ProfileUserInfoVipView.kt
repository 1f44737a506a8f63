package com.raldario.winwin.ui.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.ProfileUserInfoVipViewBinding
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.profile.UserVipBean
import com.raldario.winwin.service.WebNavigator

/**
 * 个人信息页用户VIP信息视图
 */
class ProfileUserInfoVipView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * attachToRoot is true, so the inflated layout is added as a child of this FrameLayout, and
     * binding.root is that child.
     */
    val binding: ProfileUserInfoVipViewBinding = ProfileUserInfoVipViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    /**
     * Displays a VIP level card that opens the "/vip" web page when tapped. setData gets a style
     * bundle for the level from UserVipLevelHelper and applies its foreground, background, icon,
     * label background and progress colour. The level label and progress bar appear only for a
     * level above zero, and the bar is filled from nextLevelRatio. The click listener is installed
     * once the view is attached to a window.
     */
    init {
        if (isAttachedToWindow) {
            binding.root.setOnClick {
                WebNavigator.openWebPage("/vip")
            }
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so a later detach and reattach does not
                    // set the click handler again.
                    v.removeOnAttachStateChangeListener(this)
                    binding.root.setOnClick {
                        WebNavigator.openWebPage("/vip")
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    fun setData(item: UserVipBean?) {
        // A null item passes a null level to the helper.
        val style = UserVipLevelHelper.getLevelType(item?.vipLevel)
        // A resource id of 0 means no foreground, so the foreground is cleared to null.
        binding.root.foreground = style.foregroundRes.takeIf { it != 0 }?.let { ContextCompat.getDrawable(context, it) }
        binding.ivVipBg.setImageResource(style.vipBgRes)
        binding.ivUserLevelIcon.setImageResource(style.levelIconRes)
        // A null item or null level counts as 0, which hides both the label and the bar.
        if ((item?.vipLevel ?: 0) > 0) {
            binding.tvUserLevel.visibility = VISIBLE
            binding.tvUserLevel.text = "${style.levelName} ${item?.vipLevel}"
            binding.tvUserLevel.setBackgroundResource(style.levelBgRes)
            binding.userLevelProgressBarView.visibility = VISIBLE
            binding.userLevelProgressBarView.progressBgColor = style.progressBgColor
            val rate = item?.nextLevelRatio ?: 0F
            // toInt truncates. Example: a ratio of 0.456 gives 45, and setProgress(45, 100) stores
            // 0.45. A ratio above 1 is clamped by the bar.
            val progress = (rate * 100).toInt()
            binding.userLevelProgressBarView.setProgress(progress, 100)
        } else {
            binding.tvUserLevel.visibility = GONE
            binding.userLevelProgressBarView.visibility = GONE
        }
    }
}
