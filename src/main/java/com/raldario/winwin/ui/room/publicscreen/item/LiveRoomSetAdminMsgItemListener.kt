/*
 * Builds the public-screen line shown when a user's admin status is set. The line holds a level
 * badge, an optional VIP badge, a clickable nickname in the sex colour, then one of two white
 * resource strings chosen by isAdmin. Tapping the nickname sends bean.userId to userClick.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import android.graphics.Color
import android.view.View
import app.binding.adapter.BindingItemBinder
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomSetAdminMsgItemBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import app.liveroom.span.appendLevel
import app.liveroom.span.appendUserVipLevel
import image.span.cancelPendingImages

class LiveRoomSetAdminMsgItemListener(private val userClick: (userId: String?) -> Unit) :
    BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomSetAdminMsgItemBinding>(
        LiveRoomSetAdminMsgItemBinding::inflate
    ) {

    private fun onUserClick(bean: LiveRoomPublicScreenBean?, v: View) {
        userClick(bean?.userId)
    }

    override fun onBindItem(
        binding: LiveRoomSetAdminMsgItemBinding, position: Int,
        bean: LiveRoomPublicScreenBean?
    ) {
        binding.tvMsg.cancelPendingImages()
        val spanUtils = SpanUtils.with(binding.tvMsg)
            .appendLevel(binding.tvMsg, bean?.level)
            .append(" ")
        // The VIP badge and its trailing space are added only when vipLevel is non-null.
        bean?.vipLevel?.let {
            spanUtils.appendUserVipLevel(binding.tvMsg, it.toInt()).append(" ")
        }
        spanUtils
            .append(bean?.nickname.toString())
            .setClickSpan(UserSexType.sexColor(bean?.sex), false) { onUserClick(bean, it) }
            .append(" ")
            .apply {
                // A null or false isAdmin selects str_room_admin_set_2. apply returns the same
                // SpanUtils, so the chain continues to create.
                if (bean?.isAdmin == true) {
                    append(ResourcesHelper.getString2(R.string.str_room_admin_set_1))
                } else {
                    append(ResourcesHelper.getString2(R.string.str_room_admin_set_2))
                }
                // Colours whichever of the two strings was just appended, since SpanUtils styles
                // the last segment.
                setForegroundColor(Color.parseColor("#FFFFFF"))
            }
            .create()
    }
}
