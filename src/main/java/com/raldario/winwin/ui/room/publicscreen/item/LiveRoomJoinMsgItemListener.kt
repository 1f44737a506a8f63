/*
 * Builds the public-screen row for a user who enters the room. onBindItem appends, left to right,
 * the level, an optional identity level, guard medal, fan club and admin icon, each badge, the
 * country flag, a clickable nickname and white join text. Each optional piece is added only when
 * its data is present, followed by one space.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import android.graphics.Color
import app.binding.adapter.BindingItemBinder
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.isPortrait
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPublicScreenJoinMsgBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import image.span.cancelPendingImages
import app.liveroom.span.appendBadge
import app.liveroom.span.appendCherish
import app.liveroom.span.appendGift
import app.liveroom.span.appendGuard
import app.liveroom.span.appendLevel
import app.liveroom.span.appendUserIdentityLevel

/**
 * 身份标识/徽章/等级/守护+昵称+性别
 */
class LiveRoomJoinMsgItemListener(private val userClick: (String?) -> Unit) :
    BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomPublicScreenJoinMsgBinding>(
        LiveRoomPublicScreenJoinMsgBinding::inflate
    ) {

    override fun onBindItem(
        binding: LiveRoomPublicScreenJoinMsgBinding,
        position: Int,
        bean: LiveRoomPublicScreenBean?
    ) {

        binding.tvMsg.cancelPendingImages()

        // Each .apply block gets the SpanUtils builder and returns that same builder whether or
        // not its branch appended anything, so the chain carries on unbroken.
        SpanUtils.with(binding.tvMsg)
            .appendLevel(binding.tvMsg, bean?.level)
            .append(" ")
            .apply {
                // Inside this inner apply, this is the Int level, while appendUserIdentityLevel
                // still works on the outer SpanUtils builder. For example, a vipLevel that
                // converts to 3 appends identity level 3 and a space; a null vipLevel appends
                // nothing.
                bean?.vipLevel?.toInt()?.apply {
                    appendUserIdentityLevel(binding.tvMsg, this)
                        .append(" ")
                }
            }
            .apply {
                // The guard medal appears only in portrait orientation, and only when guardInfo
                // exists with wearStatus 1; any other status skips it.
                if (binding.tvMsg.context.isPortrait() && bean != null) {
                    val guardInfo = bean.guardInfo
                    if (guardInfo != null && guardInfo.wearStatus == 1) {
                        appendGuard(
                            binding.tvMsg,
                            guardInfo.medalName,
                            guardInfo.guardLevel
                        ).append(" ")
                    }
                }
            }
            .apply {
                bean?.fanClub?.apply {
                    appendCherish(
                        binding.tvMsg,
                        this.clubName,
                        this.level
                    ).append(" ")
                }
            }
            .apply {
                if (bean?.isAdmin == true) {
                    appendImage(R.mipmap.live_room_admin_ic, 2)
                        .append(" ")
                }
            }
            .apply {
                bean?.badges?.apply {
                    // The lambda parameter hides the outer bean, so bean.url here is each badge's
                    // url, and badges are appended in list order.
                    forEach { bean ->
                        appendBadge(binding.tvMsg, bean.url).append(" ")
                    }
                }
            }
            .appendGift(binding.tvMsg, bean?.countryFlagUrl)
            .append(" ")
            .append(bean?.nickname + " ")
            .setClickSpan(
                UserSexType.sexColor(bean?.sex), false
            ) {
                // A null bean or nickname shows as "null " because concatenation turns null into
                // text, and the click may then pass a null userId.
                userClick.invoke(bean?.userId)
            }
            .append(ResourcesHelper.res2String(R.string.str_room_join))
            .setForegroundColor(Color.WHITE)
            .create()

    }

}
