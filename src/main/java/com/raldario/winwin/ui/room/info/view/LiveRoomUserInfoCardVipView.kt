/*
 * A FrameLayout inflates the VIP card layout into itself and makes the whole card open the "/vip"
 * web page. setData maps the VIP level through UserVipLevelHelper to a background, icon, tag style
 * and progress colour. When the viewed user is the current user and has no VIP level, a special
 * unlock background is used instead. The level tag and progress bar are shown only for a level
 * above zero.
 */
package com.raldario.winwin.ui.room.info.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomUserInfoCardVipViewBinding
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.helper.UserVipLevelHelper.UserVipLevelType
import com.raldario.winwin.model.profile.UserVipBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator

class LiveRoomUserInfoCardVipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(
    context,
    attrs
) {
    /**
     * attachToParent is true, so the inflated root becomes a child of this view.
     */
    private val binding = LiveRoomUserInfoCardVipViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * The click handler is set at most once: immediately if already attached, or on the first
     * attach, after which the listener removes itself.
     */
    init {
        // 确保当视图添加后就有点击事件
        if (!isAttachedToWindow) {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    binding.root.setOnClick { WebNavigator.openWebPage("/vip") }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }else{
            binding.root.setOnClick { WebNavigator.openWebPage("/vip") }
        }
    }
    fun setData(
        userVipBean: UserVipBean?,
        userId: String?
    ) {
        // A null bean passes a null level to fromLevel.
        val userLevelType = UserVipLevelHelper.fromLevel(userVipBean?.vipLevel)
        // 如果没有vip信息 并且是自己显示特殊的背景
        val isSelf = userId == ProfileServiceProvider.getUserId()
        // For example, the current user with type NONE gets the unlock background, and anyone else
        // gets the type's own background.
        binding.root.setBackgroundResource(
            if (isSelf && userLevelType == UserVipLevelType.NONE) R.mipmap.profile_user_info_room_card_vip_0_unlock_bg else userLevelType.backgroundRes
        )
        binding.ivUserLevelIcon.setImageResource(userLevelType.iconRes)

        // A null bean or a null level counts as 0, which hides both the tag and the progress bar.
        val level = userVipBean?.vipLevel ?: 0
        if (level > 0) {
            binding.tvUserLevel.visibility = VISIBLE
            // For example, level 3 shows the type's level name followed by " 3".
            binding.tvUserLevel.text = "${userLevelType.levelName} $level"
            binding.tvUserLevel.setBackgroundResource(userLevelType.tagBgRes)

            binding.userLevelProgressBarView.visibility = VISIBLE
            binding.userLevelProgressBarView.progressBgColor = userLevelType.progressColor
            val nextLevelRatio = userVipBean?.nextLevelRatio ?: 0f
            // Truncates toward zero; a ratio of 0.456 becomes 45, shown as 45 out of 100. A null
            // ratio gives 0.
            val progress = (nextLevelRatio * 100).toInt()
            binding.userLevelProgressBarView.setProgress(progress, 100)
        } else {
            binding.tvUserLevel.visibility = GONE
            binding.userLevelProgressBarView.visibility = GONE
        }
    }
}
