/*
 * Renders one public-screen chat row announcing the previous day's top gift-leaderboard anchor as
 * a single styled, clickable span in binding.tvMsg. The binder clears pending image work on the
 * TextView, then builds the text in one SpanUtils chain. In that chain each setForegroundColor or
 * setClickSpan styles only the segment appended just before it. Tapping the nickname passes the
 * item's userId to the constructor's userClick callback, and tapping the trailing icon opens a web
 * page.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomTopAnchorMsgItemBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.service.WebNavigator
import app.binding.adapter.BindingItemBinder
import image.span.appendDrawableRes
import image.span.cancelPendingImages

class LiveRoomTopAnchorMsgItemListener(
    private val userClick: (userId: String?) -> Unit
) :
    BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomTopAnchorMsgItemBinding>(LiveRoomTopAnchorMsgItemBinding::inflate) {
    /**
     * A null item still builds the row: the template gives the text "null" and the click passes a
     * null userId.
     */
    override fun onBindItem(
        binding: LiveRoomTopAnchorMsgItemBinding,
        position: Int,
        item: LiveRoomPublicScreenBean?
    ) {
        // The view may be recycled from an earlier item, and appendDrawableRes below loads into
        // this same TextView.
        binding.tvMsg.cancelPendingImages()

        // The separator spaces get no setter, so they keep the TextView's own color; create()
        // writes the finished text into tvMsg.
        SpanUtils.with(binding.tvMsg)
            .appendDrawableRes(R.mipmap.ic_launcher_round, 20.dpToPxInt(), 20.dpToPxInt(), binding.tvMsg)
            .append(" ")
            .append("WinWin Official:")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append(" ")
            .append("${item?.nickname}")
            .setClickSpan(UserSexType.nameColor(item?.sex), false) {
                userClick(item?.userId)
            }
            .append(" ")
            .append("Congrats")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append(" ")
            .append("ranked")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append(" ")
            .append("Top1")
            .setForegroundColor(Color.parseColor("#FFD152"))
            .append(" ")
            .append("in yesterday’s gift leaderboard")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append(" ").appendImage(R.mipmap.live_room_top_anchor_join_ic, 2)
            .setClickSpan(0, false) {
                // Attached to the image appended just before it, with color 0 and no underline.
                WebNavigator.openWebPage("/portrait/monthlyStar?subTab=today", 1)
            }
            .create()
    }
}
