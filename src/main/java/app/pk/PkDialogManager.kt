/*
 * Tracks and controls the PK dialogs shown through one bound FragmentManager. bindFragmentManager
 * must be called before showDialog or dismissByTag, because both do nothing while fragmentManager
 * is null. showDialog records every tag it is asked to show in shownTags, and dismissAll later
 * walks that list and closes whatever fragment each tag still finds. The TAG constants give
 * callers fixed tags, so a later lookup finds the same dialog again.
 */
package app.pk

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * @title PkDialogManager
 */
class PkDialogManager {

    /**
     * Null until bindFragmentManager runs; every lookup, show and dismiss goes through this
     * manager.
     */
    var fragmentManager: FragmentManager? = null

    /**
     * Tags passed to showDialog, in call order, with repeats kept; dismissAll reads it.
     */
    val shownTags: MutableList<String> by lazy { mutableListOf() }

    companion object {
        const val TAG_INVITATION = "RoomPk_tag_LiveRoomPkInvitationDialog"

        const val TAG_INVITATION_START_TIP =
            "RoomPk_tag_LiveRoomPkInvitationStartTipDialog"

        const val TAG_INVITATION_ING = "RoomPk_tag_LiveRoomPkInvitationIngDialog"

        const val TAG_INVITATION_CONFIRM = "RoomPk_tag_LiveRoomPkInvitationConfirmDialog"

        const val TAG_INVITATION_TEAM_CONFIRM =
            "RoomPk_tag_LiveRoomPkInvitationTeamConfirmDialog"

        /**
         * 退出对话框
         */
        const val TAG_EXIT = "RoomPk_tag_LiveRoomPkExitDialog"

        const val TAG_TEAM_EXIT = "RoomPk_tag_LiveRoomPkTeamExitDialog"

        /**
         * 退出对话框
         */
        const val TAG_COMMON_TIP_EXIT = "RoomPk_tag_CommonTipDialog_exit"

        /**
         * 个人信息对话框
         */
        const val TAG_USER_INFO =
            "RoomPk_tag_DialogFragmentRoomLiveUserInfo"

    }

    /**
     * 关闭已打开的对话框
     */
    fun dismissAll() {
        // A tag whose fragment is already gone is harmless, because dismissByTag does nothing when
        // the lookup returns null.
        for (tag in shownTags) {
            dismissByTag(tag)
        }
    }

    //通过tag关闭对话框
    fun dismissByTag(tag: String) {
        (fragmentManager?.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    /**
     * Must run before showDialog, or the dialog is never shown although its tag is still recorded.
     */
    fun bindFragmentManager(fragmentManager: FragmentManager) {
        this.fragmentManager = fragmentManager
    }

    /**
     * The default tag is the dialog's simple class name, so two dialogs of one class share a tag
     * unless the caller passes its own.
     */
    fun showDialog(
        dialogFragment: DialogFragment,
        tag: String = dialogFragment::class.java.simpleName,
        useFm: Boolean = false,
        checkExist: Boolean = false,
    ) {
        // With checkExist, any fragment already under this tag stops the call, and the tag is not
        // added to shownTags again.
        if (checkExist) {
            if (fragmentManager?.findFragmentByTag(tag) != null) {
                return
            }
        }

        fragmentManager?.let {
            // Any exception from show or commit is caught and dropped, so a failed show leaves no
            // trace except the recorded tag.
            runCatching {
                if (!useFm) {
                    dialogFragment.show(it, tag)
                } else {
                    // useFm uses a manual transaction committed with commitAllowingStateLoss, so
                    // it does not fail after the host has saved its state the way show can.
                    it.beginTransaction().run {
                        setReorderingAllowed(true)
                        add(dialogFragment, tag)
                        commitAllowingStateLoss()
                    }
                }
            }
        }
        // Runs even when fragmentManager is null or showing failed.
        shownTags.add(tag)
    }

}
