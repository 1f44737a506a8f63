/*
 * Opens and closes a live room's hi-chat battle dialogs, each under its own fixed fragment tag,
 * through a caller-supplied FragmentManager. Incoming battle messages and battle-state snapshots
 * are mapped to one show method or to a dismissal. Several show methods first call
 * dismissAllDialogs, which finds each dialog by tag, so only one battle dialog is left open. The
 * invitation, continue and in-battle dialogs are added without that step.
 */
package room.battle

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.ui.room.belratra.battle.dialog.BattleStartInvitationDialog
import com.raldario.winwin.ui.room.belratra.battle.dialog.LiveRoomHiChatBattleBeInvitationDialogFragment
import com.raldario.winwin.ui.room.belratra.battle.dialog.LiveRoomHiChatBattleContinueDialogFragment
import com.raldario.winwin.ui.room.belratra.battle.dialog.LiveRoomHiChatBattleInfoDialogFragment
import com.raldario.winwin.ui.room.belratra.battle.dialog.LiveRoomHiChatBattleMatchingDialogFragment
import com.raldario.winwin.ui.room.belratra.battle.dialog.LiveRoomHiChatBattleStartInvitationWaitingDialogFragment
import com.raldario.winwin.ui.room.belratra.battle.dialog.LiveRoomHiChatInBattleDialogFragment
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleInfoMsgBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleMessageType
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleStateBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleTeamFightAnchorDataBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleUsersBean

/**
 * Shows and dismisses the hi-chat battle dialogs of a live room.
 */
class BattleDialogManager {

    companion object {
        // Fragment tags of all battle dialogs
        const val infoDialogTag = "live_room_hi_chat_battle_info_dialog_fragment"
        const val startInvitationDialogTag =
            "live_room_hi_chat_battle_start_invitation_dialog_fragment"
        const val startInvitationWaitingDialogTag =
            "live_room_hi_chat_battle_start_invitation_waiting_dialog_fragment"
        const val beInvitationDialogTag =
            "live_room_hi_chat_battle_be_invitation_dialog_fragment"
        const val matchingDialogTag = "live_room_hi_chat_battle_matching_dialog_fragment"
        const val inBattleDialogTag = "live_room_hi_chat_in_battle_dialog_fragment"
        const val continueDialogTag = "live_room_hi_chat_battle_continue_dialog_fragment"

        /**
         * dismissAllDialogs looks dialogs up only by these tags. A new battle dialog is closed by
         * it only if its tag is added to this list.
         */
        val allDialogTags = listOf(
            infoDialogTag,
            startInvitationDialogTag,
            startInvitationWaitingDialogTag,
            beInvitationDialogTag,
            matchingDialogTag,
            inBattleDialogTag,
            continueDialogTag,
        )
    }

    /**
     * Dismisses every battle dialog that is currently shown.
     */
    fun dismissAllDialogs(fragmentManager: FragmentManager) {
        // Absent tags, and fragments that are not DialogFragments, are skipped by the safe cast.
        // dismissAllowingStateLoss also dismisses after the host state has been saved.
        allDialogTags.forEach { tag ->
            (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }

    /**
     * Reacts to a battle message: shows the invitation or continue dialog,
     * or closes all battle dialogs.
     */
    fun showBattleMessage(data: HiChatBattleInfoMsgBean, manager: FragmentManager) {
        // Cancel and refuse show a toast and then close every battle dialog. Accept only closes
        // them. Invite and end each open one dialog on top of what is shown. Any other message
        // type is ignored.
        when (data.getMessageTypeEnum()) {
            HiChatBattleMessageType.TEAM_FIGHT_INVITE_MSG -> {
                showBeInvitation(data, manager)
            }

            HiChatBattleMessageType.TEAM_FIGHT_CANCEL_INVITE_MSG -> {
                showToast(ResourcesHelper.getString(R.string.str_room_hi_chat_battle_tip1))
                dismissAllDialogs(manager)

            }

            HiChatBattleMessageType.TEAM_FIGHT_REFUSE_INVITE_MSG -> {
                showToast(ResourcesHelper.getString(R.string.str_room_hi_chat_battle_tip2))
                dismissAllDialogs(manager)
            }

            HiChatBattleMessageType.TEAM_FIGHT_ACCEPT_INVITE_MSG -> {
                dismissAllDialogs(manager)
            }

            HiChatBattleMessageType.TEAM_FIGHT_END_MSG -> {
                showContinue(data, manager)
            }

            else -> {}
        }
    }

    /**
     * Shows the battle info dialog.
     */
    fun showBattleInfo(fragmentManager: FragmentManager) {
        // Closing the others first leaves the info dialog as the only battle dialog.
        dismissAllDialogs(fragmentManager)
        showDialog(
            LiveRoomHiChatBattleInfoDialogFragment(),
            fragmentManager,
            tag = infoDialogTag
        )
    }

    /**
     * Shows the dialog for a received battle invitation.
     */
    fun showBeInvitation(bean: HiChatBattleInfoMsgBean, fragmentManager: FragmentManager) {
        // Open battle dialogs are not dismissed here, so this dialog is added over whatever is
        // shown.
        showDialog(
            LiveRoomHiChatBattleBeInvitationDialogFragment.newInstance(bean),
            fragmentManager,
            tag = beInvitationDialogTag
        )
    }

    /**
     * Shows the continue-battle dialog.
     */
    fun showContinue(bean: HiChatBattleInfoMsgBean, fragmentManager: FragmentManager) {
        // Like showBeInvitation, this adds the dialog without closing the other battle dialogs.
        showDialog(
            LiveRoomHiChatBattleContinueDialogFragment.newInstance(bean),
            fragmentManager,
            tag = continueDialogTag
        )
    }

    /**
     * Shows the dialog that fits the battle status.
     */
    fun showBattleState(info: HiChatBattleStateBean, manager: FragmentManager) {
        // Status 0 shows info, 1 the waiting dialog, 2 the in-battle dialog and 3 a matching
        // retry. Any other status shows nothing.
        when (info.status) {
            0 -> {
                showBattleInfo(manager)
            }

            1 -> {
                // Only the first anchor entry is used. A null or empty list shows no dialog and
                // leaves the current ones open.
                info.teamFightAnchorDataList?.getOrNull(0)?.let {
                    showStartInvitationWaiting(it, manager)
                }
            }

            2 -> {
                showInBattle(info, manager)
            }

            3 -> {
                // Passes true, so the matching dialog opens in its retry form. Calls made without
                // the argument default to false.
                showMatching(true, manager)
            }
        }
    }

    /**
     * Shows the in-battle dialog.
     */
    fun showInBattle(bean: HiChatBattleStateBean, fragmentManager: FragmentManager) {
        // The whole state bean is handed to the dialog, and other battle dialogs stay open.
        showDialog(
            LiveRoomHiChatInBattleDialogFragment.newInstance(bean),
            fragmentManager,
            tag = inBattleDialogTag
        )
    }

    /**
     * Shows the matching dialog.
     */
    fun showMatching(
        isRetry: Boolean = false,
        manager: FragmentManager
    ) {
        // Clears every battle dialog, including an earlier matching one, before the new instance
        // is added.
        dismissAllDialogs(manager)
        showDialog(
            LiveRoomHiChatBattleMatchingDialogFragment.newInstance(isRetry),
            manager,
            tag = matchingDialogTag
        )
    }

    /**
     * Shows the dialog for starting a battle invitation.
     */
    fun showStartInvitation(userBean: HiChatBattleUsersBean, manager: FragmentManager) {
        // As in showMatching, all battle dialogs are closed first so the start-invitation dialog
        // is alone.
        dismissAllDialogs(manager)
        showDialog(
            BattleStartInvitationDialog.newInstance(userBean),
            manager,
            tag = startInvitationDialogTag
        )
    }

    /**
     * Shows the dialog that waits for the invited side to respond.
     */
    fun showStartInvitationWaiting(
        teamFightAnchor: HiChatBattleTeamFightAnchorDataBean,
        fragmentManager: FragmentManager
    ) {
        // The caller passes the anchor; showBattleState uses the first entry of the anchor list.
        dismissAllDialogs(fragmentManager)
        showDialog(
            LiveRoomHiChatBattleStartInvitationWaitingDialogFragment.newInstance(teamFightAnchor),
            fragmentManager,
            tag = startInvitationWaitingDialogTag
        )
    }
}
