/*
 * Takes the first two team-fight anchors of a battle message and orders them so that the anchor
 * whose userId equals mePid comes first.
 */
package app.belratra.battle

import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleInfoMsgBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleTeamFightAnchorDataBean

fun HiChatBattleInfoMsgBean.orderAnchorsByUserId(mePid: String?)
        : Pair<HiChatBattleTeamFightAnchorDataBean, HiChatBattleTeamFightAnchorDataBean>? {
    // A null list, or one with fewer than two entries, gives null. Entries after the second are
    // ignored.
    val anchorBeans = teamFightAnchorDataList
        ?.takeIf { it.size >= 2 }
        ?: return null
    val bLeft = anchorBeans[0]
    val bRight = anchorBeans[1]
    // Only the second entry is checked. If it doesn't match, the list order is kept.
    val isRightMe = mePid == bRight.userId
    val pair =
        if (isRightMe) bRight to bLeft
        else bLeft to bRight
    return pair
}
