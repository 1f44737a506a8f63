/*
 * Binds one chat row on the live room public screen: the avatar and frame are loaded, the bubble
 * background is picked from level, VIP, identity, agency ranking and guard warning data, and
 * tvChatMsg gets one spannable line. That line holds the badge icons, then the sender's clickable
 * nickname colored by sex, an optional @reply name, the message, and finally a yellow or white
 * color. Taps on the avatar and on the nickname both call userClick with the bean's userId, which
 * may be null.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import android.graphics.Color
import app.binding.adapter.BindingItemBinder
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.isPortrait
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPublicScreenChatMsgBinding
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import image.span.cancelPendingImages
import app.liveroom.span.ChatBubbleStyle
import app.liveroom.span.appendBadge
import app.liveroom.span.appendCherish
import app.liveroom.span.appendCountryFlag
import app.liveroom.span.appendGuard
import app.liveroom.span.appendLevel
import app.liveroom.span.appendUserIdentityLevel
import app.liveroom.span.appendUserVipLevel as appendVipLevel

/**
 * 直播间-聊天消息
 *
 * @param userClick 点击用户时回调，参数为用户ID
 */
class LiveRoomChatMsgItemListener(
    private val userClick: (String?) -> Unit
) : BindingItemBinder<LiveRoomPublicScreenBean,
        LiveRoomPublicScreenChatMsgBinding>(LiveRoomPublicScreenChatMsgBinding::inflate) {

    override fun onBindItem(
        binding: LiveRoomPublicScreenChatMsgBinding,
        position: Int,
        bean: LiveRoomPublicScreenBean?
    ) {
        // Every field is read through bean?, so a null bean still binds, passing nulls to each
        // helper.
        binding.avatarFrame.apply {
            setAvatarAndFrame(bean?.avatar,bean?.avatarFrameUrl)
            setOnClick { userClick(bean?.userId) }
        }

        /**
         * 聊天消息气泡背景
         */
        with(ChatBubbleStyle) { binding.tvChatMsg.applyBubbleBackground(
            bean?.level,
            bean?.vipLevel,
            bean?.identityLevel,
            bean?.monthAgencyRanking,
            bean?.guardInfo?.waringLevel()
        ) }

        // Pending image loads tied to tvChatMsg are cancelled before the append helpers below
        // start loading this bean's icons.
        cancelPendingImages(binding.tvChatMsg)
        SpanUtils.with(binding.tvChatMsg)
            .appendLevel(binding.tvChatMsg, bean?.level)//等级
            .append(" ")
            .run {
                // Each optional badge appends its own trailing space, so a skipped badge leaves no
                // extra gap; appendLevel and appendCountryFlag are called even when their value is
                // null.
                bean?.vipLevel?.apply {
                    appendVipLevel(binding.tvChatMsg, this)//VIP等级
                        .append(" ")
                }
                bean?.identityLevel?.apply {
                    appendUserIdentityLevel(binding.tvChatMsg, this)//身份等级
                        .append(" ")
                }
                // The guard medal shows only in portrait and only when wearStatus equals 1.
                if (isPortrait(binding.tvChatMsg.context) && bean?.guardInfo != null && bean.guardInfo!!.wearStatus == 1) {
                    bean.guardInfo!!.apply {
                        appendGuard(
                            binding.tvChatMsg,
                            medalName,
                            guardLevel
                        )//守护
                            .append(" ")
                    }
                }
                bean?.fanClub?.apply {
                    appendCherish(
                        binding.tvChatMsg,
                        clubName,
                        level
                    )//爱豆
                        .append(" ")
                }
                // The admin icon comes from a local mipmap rather than a URL; the second argument
                // is the image's vertical alignment in SpanUtils.
                if (bean?.isAdmin == true)
                    appendImage(R.mipmap.live_room_admin_ic, 2)//管理
                        .append(" ")

                // One badge image per entry, using its url; a null or empty list adds nothing.
                bean?.badges?.forEach {
                    appendBadge(
                        binding.tvChatMsg,
                        it.url
                    )//勋章
                        .append(" ")
                }
                appendCountryFlag(
                    binding.tvChatMsg,
                    bean?.countryFlagUrl
                )//国旗
                    .append(" ")
            }
            .append("${bean?.nickname}：")
            .setClickSpan(UserSexType.sexColor(bean?.sex), false) {
                // In SpanUtils each setter styles the most recent append, so this click span
                // covers only the nickname and colon, colored by the sender's sex with no
                // underline.
                userClick(bean?.userId)
            }
            .apply {
                // 回复昵称辨别
                bean?.customReplyUserInfoBean?.apply {
                    // The reply target goes after the sender's name and is colored by the replied
                    // user's sex, not the sender's.
                    append("@${nickname} ")
                        .setForegroundColor(UserSexType.sexColor(sex))
                }
            }
            .append("${bean?.msg}")
            .apply {
                //会员颜色高亮
                if (UserVipLevelHelper.isVip(bean?.vipLevel)) {
                    // This color styles only the last appended segment, the message text: senders
                    // whom UserVipLevelHelper.isVip accepts get yellow, all others white.
                    setForegroundColor(Color.parseColor("#FFFF00"))
                } else {
                    setForegroundColor(Color.WHITE)
                }
            }
            .create()
    }
}
