/*
 * Builds a public-screen row that says a user joined: a fixed icon, the user's nickname as a
 * clickable span colored by sex, then a joining text from resources. A click on the name sends the
 * bean's userId to the userClick callback.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import app.binding.adapter.BindingItemBinder
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPublicScreenJoinCherishMsgBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import image.span.cancelPendingImages

class LiveRoomJoinCherishMsgItemListener(private val userClick: (String?) -> Unit) :
    BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomPublicScreenJoinCherishMsgBinding>(
        LiveRoomPublicScreenJoinCherishMsgBinding::inflate
    ) {

    override fun onBindItem(
        binding: LiveRoomPublicScreenJoinCherishMsgBinding,
        position: Int,
        bean: LiveRoomPublicScreenBean?
    ) {

        binding.tvPkMsg.cancelPendingImages()

        // The nickname segment includes its padding spaces, so they are clickable too. A null bean
        // or nickname shows as " null " because string concatenation turns null into text.
        SpanUtils.with(binding.tvPkMsg)
            .appendImage(R.mipmap.live_room_cherish_publicscreen_show_ic, 2)
            .append(" " + bean?.nickname + " ")
            .setClickSpan(
                UserSexType.sexColor(bean?.sex), false
            ) {
                userClick.invoke(bean?.userId)
            }
            .append(ResourcesHelper.res2String(R.string.str_live_room_msg_user_join_cherish))
            .create()
    }
}
