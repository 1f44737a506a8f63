/*
 * Binds the row shown when a user follows the room as one spannable line in tvMsg: level icon,
 * optional VIP level, clickable nickname colored by sex, then the localized follow-the-host text
 * in white. Tapping the nickname calls userClick with the bean's userId, which may be null.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import android.graphics.Color
import app.binding.adapter.BindingItemBinder
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomFollowMsgItemBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import image.span.cancelPendingImages
import app.liveroom.span.appendLevel
import app.liveroom.span.appendUserVipLevel as appendVipLevel

/**
 * 直播间-用户关注房间
 *
 * @param userClick 点击用户时回调，参数为用户ID
 */
class LiveRoomFollowMsgItemListener(
    private val userClick: (String?) -> Unit
) : BindingItemBinder<LiveRoomPublicScreenBean,
        LiveRoomFollowMsgItemBinding>(LiveRoomFollowMsgItemBinding::inflate) {

    override fun onBindItem(
        binding: LiveRoomFollowMsgItemBinding,
        position: Int,
        bean: LiveRoomPublicScreenBean?
    ) {
        // Pending image loads tied to tvMsg are cancelled before the level and VIP helpers start
        // new ones for this bean.
        cancelPendingImages(binding.tvMsg)
        // Each SpanUtils setter styles only the most recent append, so the click span covers just
        // the nickname and its space, and white applies only to the follow text.
        SpanUtils.with(binding.tvMsg)
            .appendLevel(binding.tvMsg, bean?.level)
            .append(" ")
            .apply {
                // The VIP icon and its space are added only when vipLevel is non-null, while
                // appendLevel runs even for a null level.
                bean?.vipLevel?.apply {
                    appendVipLevel(binding.tvMsg, this)
                        .append(" ")
                }
            }
            .append("${bean?.nickname} ")
            .setClickSpan(UserSexType.sexColor(bean?.sex), false) { userClick(bean?.userId) }
            .append(ResourcesHelper.getString2(R.string.str_room_follow_the_host))
            .setForegroundColor(Color.WHITE)
            .create()
    }
}
