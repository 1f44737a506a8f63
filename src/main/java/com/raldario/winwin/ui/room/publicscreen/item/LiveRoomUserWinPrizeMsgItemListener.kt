/*
 * Renders one public-screen chat row congratulating a user on a Daily Top-up win, built as one
 * SpanUtils chain in binding.tvMsg. Each color or click setter in the chain styles only the
 * segment appended just before it. The nickname is colored by UserSexType.nameColor but, unlike
 * the top-anchor row, is not clickable. The win amount is formatted with US digit grouping and
 * followed by an 11dp coin icon. The trailing icon is the only click target, and it routes through
 * openGroupRecharge to a web page.
 */
package com.raldario.winwin.ui.room.publicscreen.item

import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPublicScreenUserWinPrizeMsgBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.service.WebNavigator
import app.binding.adapter.BindingItemBinder
import image.span.appendDrawableRes
import image.span.cancelPendingImages
import java.text.NumberFormat
import java.util.Locale

/**
 * The class takes no constructor arguments, because none of the row's click targets depends on the
 * item.
 */
class LiveRoomUserWinPrizeMsgItemListener :
    BindingItemBinder<LiveRoomPublicScreenBean, LiveRoomPublicScreenUserWinPrizeMsgBinding>(
        LiveRoomPublicScreenUserWinPrizeMsgBinding::inflate
    ) {
    /**
     * winAmount formats as a grouped number: 1234567 becomes "1,234,567", and a null item or
     * amount shows "0"; the trailing space sits inside the gold-colored segment.
     */
    override fun onBindItem(
        binding: LiveRoomPublicScreenUserWinPrizeMsgBinding,
        position: Int,
        item: LiveRoomPublicScreenBean?
    ) {

        // This runs before the chain because the recycled TextView is passed again to
        // appendDrawableRes for both the logo and the coin.
        binding.tvMsg.cancelPendingImages()

        SpanUtils.with(binding.tvMsg)
            .appendDrawableRes(R.mipmap.ic_launcher_round, 20.dpToPxInt(), 20.dpToPxInt(), binding.tvMsg)
            .append(" WinWin Official: ")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append("Congratulations ")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append("${item?.nickname}")
            .setForegroundColor(UserSexType.nameColor(item?.sex))
            .append(" on winning ")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append("${NumberFormat.getNumberInstance(Locale.US).apply {
                isGroupingUsed = true
            }.format(item?.winAmount ?: 0L)} ")
            .setForegroundColor(Color.parseColor("#FFDB63")).appendDrawableRes(R.mipmap.coin_ic, 11.dpToPxInt(), 11.dpToPxInt(), binding.tvMsg)
            .append(" in the Daily Top-up!  ")
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .appendImage(R.mipmap.live_room_user_win_prize_join_ic, 2)
            .setClickSpan(0, false) {
                // Attached only to the join image appended just before it; the surrounding text
                // has no click handler.
                openGroupRecharge()
            }
            .create()
    }

    private fun openGroupRecharge() {
        // Opens the path with null as the second argument, whereas the top-anchor row passes 1.
        WebNavigator.openWebPage("/recharge/activity/group", null)
    }
}
