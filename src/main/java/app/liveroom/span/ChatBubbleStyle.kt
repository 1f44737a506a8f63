/*
 * Sets a chat message view's bubble background from the sender's guard, VIP, identity, monthly
 * rank and level values. These are checked in that order, and the first one that applies wins. Two
 * range tables turn a monthly rank or a plain level into a mipmap resource. Each branch sets the
 * background and returns, so exactly one resource is applied per call. When a helper lookup yields
 * nothing, the default bubble_0 resource is used.
 */
package app.liveroom.span

import android.view.View
import com.raldario.winwin.R
import com.raldario.winwin.helper.LiveRoomGuardHelper
import com.raldario.winwin.helper.UserIdentityLevelHelper
import com.raldario.winwin.helper.UserVipLevelHelper

object ChatBubbleStyle {

    /**
     * Levels 0 to 99 change bubble every 10, then every 20 up to 179, and 180 or more shares the
     * last bubble. For example, level 105 falls in 100..119 and gets bubble_10. A negative level
     * matches no range and falls back to bubble_0.
     */
    private val bubbleRanges = listOf(
        (0..9) to R.mipmap.live_room_chat_msg_bubble_0,
        (10..19) to R.mipmap.live_room_chat_msg_bubble_1,
        (20..29) to R.mipmap.live_room_chat_msg_bubble_2,
        (30..39) to R.mipmap.live_room_chat_msg_bubble_3,
        (40..49) to R.mipmap.live_room_chat_msg_bubble_4,
        (50..59) to R.mipmap.live_room_chat_msg_bubble_5,
        (60..69) to R.mipmap.live_room_chat_msg_bubble_6,
        (70..79) to R.mipmap.live_room_chat_msg_bubble_7,
        (80..89) to R.mipmap.live_room_chat_msg_bubble_8,
        (90..99) to R.mipmap.live_room_chat_msg_bubble_9,
        (100..119) to R.mipmap.live_room_chat_msg_bubble_10,
        (120..139) to R.mipmap.live_room_chat_msg_bubble_11,
        (140..159) to R.mipmap.live_room_chat_msg_bubble_12,
        (160..179) to R.mipmap.live_room_chat_msg_bubble_13,
        (180..Int.MAX_VALUE) to R.mipmap.live_room_chat_msg_bubble_14
    )

    /**
     * Ranks 1 to 4 each have their own bubble, and every rank from 5 upward shares the fifth one.
     */
    private val monthRankBubbleRanges = listOf(
        (1..1) to R.mipmap.live_room_chat_month_agency_ranking_bubble_1,
        (2..2) to R.mipmap.live_room_chat_month_agency_ranking_bubble_2,
        (3..3) to R.mipmap.live_room_chat_month_agency_ranking_bubble_3,
        (4..4) to R.mipmap.live_room_chat_month_agency_ranking_bubble_4,
        (5..Int.MAX_VALUE) to R.mipmap.live_room_chat_month_agency_ranking_bubble_5
    )

    /**
     * The branch order sets priority, so a guard level hides any VIP, identity, rank or level
     * value passed in the same call.
     */
    fun View.applyBubbleBackground(
        level: Int?,
        vipLevel: Int?,
        identityLevel: Int?,
        monthRank: Int?,
        guardLevel: Int?
    ) {
        if (guardLevel != null && guardLevel > 0) {
            val guardType = LiveRoomGuardHelper.RoomGuardType.fromLevel(guardLevel)
            // fromLevel can return null for a guard level it does not know, and that case gets the
            // default bubble.
            val bubbleRes = guardType?.getBubbleRes() ?: R.mipmap.live_room_chat_msg_bubble_0
            setBackgroundResource(bubbleRes)
            return
        }
        val vipType = UserVipLevelHelper.UserVipLevelType.fromLevel(vipLevel)
        // A NONE type, which includes what fromLevel returns for null or unknown VIP levels, moves
        // on to the identity check.
        if (vipType != UserVipLevelHelper.UserVipLevelType.NONE) {
            // A transparent colour returned by the helper counts as having no bubble and is
            // replaced by bubble_0.
            val bubbleRes = vipLevel?.let { UserVipLevelHelper.getVipBubbleRes(it) }
                ?.takeIf { it != android.R.color.transparent }
                ?: R.mipmap.live_room_chat_msg_bubble_0
            setBackgroundResource(bubbleRes)
            return
        }
        // A null identity level is treated as 0, so it skips this branch.
        if ((identityLevel ?: 0) > 0) {
            val bubbleRes = UserIdentityLevelHelper.getIdentityBubbleRes(identityLevel)
            setBackgroundResource(
                bubbleRes ?: R.mipmap.live_room_chat_msg_bubble_0
            )
            return
        }
        // A rank of 0 or below falls through to the plain level. For example, rank 7 matches
        // 5..Int.MAX_VALUE and gets the fifth rank bubble.
        if (monthRank != null && monthRank > 0) {
            val bubbleRes = monthRankBubbleRanges
                .firstOrNull { (range, _) -> monthRank in range }
                ?.second ?: R.mipmap.live_room_chat_month_agency_ranking_bubble_1
            setBackgroundResource(bubbleRes)
            return
        }
        // A null level counts as 0 and gets bubble_0.
        val lv = level ?: 0
        val bubbleRes = bubbleRanges
            .firstOrNull { (range, _) -> lv in range }
            ?.second ?: R.mipmap.live_room_chat_msg_bubble_0
        setBackgroundResource(bubbleRes)
    }
}
