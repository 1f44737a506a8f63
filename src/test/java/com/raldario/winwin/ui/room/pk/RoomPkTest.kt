/*
 * Runs the host's PK flows through a real LiveRoomActivity against RoomServer: invitations from
 * the dialog's lists, forming and leaving a team, random matching, records and settings, and the
 * time picker across recreation. Each test opens its own video room through openPkDialog, switches
 * the calling user with RoomServer.become to act as rivals through PkRepository, and becomes the
 * host again before reading the UI. Every test ends with close so any PK is exited and the
 * activity torn down. The private helpers search views across all window roots, wait with
 * RoomScreen.await for the asynchronous UI, and tap controls the way a finger does.
 */
package com.raldario.winwin.ui.room.pk

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.pk.invite.PkTeamInviteDialog
import com.angcyo.tablayout.DslTabLayout
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.R
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.PkRepository
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.model.room.LiveRoomSendGiftRequest
import com.raldario.winwin.model.room.pk.PkAcceptInviteRequest
import com.raldario.winwin.model.room.pk.PkExitPkRequest
import com.raldario.winwin.model.room.pk.PkTypeEnum
import com.raldario.winwin.model.room.pk.team.PkTeamInviteRefuse
import com.raldario.winwin.model.room.pk.team.PkTeamInviteReq
import com.raldario.winwin.ui.room.LiveRoomActivity
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.pk.dialog.LiveRoomPkInvitationDialog
import com.raldario.winwin.ui.room.pk.dialog.PkTimeSelectDialog
import com.raldario.winwin.ui.room.pk.dialog.RoomRandomPkInvitationIngDialog
import com.raldario.winwin.ui.room.pk.fragment.LiveRoomPkTabTeamFragment
import com.raldario.winwin.ui.room.pk.team.view.invitation.RoomPkTeamInvitation1V2View
import com.raldario.winwin.ui.room.pk.team.widget.RoomPkTeamOperationWidget
import com.raldario.winwin.ui.room.pk.widget.RoomPKWidget
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * PKs from the host's video room: tool panel, invitation dialog (all people, team, random, records, settings), the PK widgets.
 * At a phone's size; the dialog's controls are tapped as a finger does (CoreStandIn.tap), so a control with no room fails.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class RoomPkTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun hostInvitesARivalWhoAcceptsAndTheWidgetFollowsTheScore() {
        RoomScreen.closeOtherRooms()
        val rival = RoomServer.logIn()
        // The rival has a live video room of their own, so they can appear in the host's
        // invitation list.
        RoomScreen.openVideoRoom(rival)
        val me = RoomServer.logIn()
        val room = openPkDialog(me)

        val nickname = nickname(rival)
        invite({ RoomScreen.roots(room) }, nickname)
        // single also proves the tap made exactly one match for this host; its members list puts
        // the inviter first.
        val match = RoomServer.server.store.matches.values.single { it.inviterId == me.userId }
        assertEquals(listOf(me.userId, rival.userId), match.members)

        RoomServer.become(rival)
        // The accept is made as the rival, then the caller is switched back so the later requests
        // and checks are the host's.
        RoomServer.call(PkRepository().acceptPkInvite(PkAcceptInviteRequest(me.userId!!)))
        RoomServer.become(me)
        // isShown is true only when the widget and all its ancestors are visible, so this waits
        // for the PK to appear on screen, not merely for the view to exist.
        RoomScreen.await { RoomScreen.find<RoomPKWidget>(room)?.isShown == true }
        val widget = RoomScreen.find<RoomPKWidget>(room)
        assertNotNull(widget)
        // The blue side shows the rival's name, so the host's own side is red.
        assertEquals(nickname, widget!!.findViewById<TextView>(R.id.tv_blue_follow_name).text.toString())

        // the host mutes the opponent's audio: the server takes it, the button shows it
        val audio = widget.findViewById<android.view.View>(R.id.iv_audio)
        // The tap only sends a request; the selected state follows once the reply is handled, so
        // it is awaited.
        CoreStandIn.tap(audio)
        RoomScreen.await { audio.isSelected }
        assertTrue(audio.isSelected)

        // a fan sends 7 x gift 2 (10 coins) to this host and 2 x to the rival: the bar follows the score
        val fan = RoomServer.logIn()
        RoomServer.server.store.user(fan.userId).coinBalance = 100
        // With gift 2 at 10 coins each, 7 to this host make 70 and 2 to the rival make 20, 90
        // coins in all out of the fan's 100.
        listOf(me to 7, rival to 2).forEach { (host, count) ->
            val hostRoom = RoomServer.server.store.roomOf(host.userId).roomId
            RoomServer.enter(fan, hostRoom)
            RoomServer.call(LiveRoomRepository().sendGift(LiveRoomSendGiftRequest(hostRoom, host.userId, "2", count, listOf(host.userId!!))))
        }
        // Calls were last made as the fan, so the host becomes the caller again before the widget
        // is read.
        RoomServer.become(me)
        val red = widget.findViewById<TextView>(R.id.tv_red_count)
        val blue = widget.findViewById<TextView>(R.id.tv_blue_count)
        RoomScreen.await { red.text.toString() == "70" && blue.text.toString() == "20" }
        // Both counts are joined into one string so a failure shows the two side by side.
        assertEquals("70/20", "${red.text}/${blue.text}")
        close(room, match.id)
    }

    @Test
    fun hostFormsA1v2TeamOnTheTeamTabAndAGiftScoresForTheBlueTeam() {
        RoomScreen.closeOtherRooms()
        // Each rival logs in and goes live before the host opens the dialog, so both can be found
        // in the invitation list.
        val rivals = List(2) { RoomServer.logIn().also { RoomScreen.openVideoRoom(it) } }
        val me = RoomServer.logIn()
        val room = openPkDialog(me)

        // Team tab, 1 v 2, the blue side; each rival is invited into it
        tap(room, app.getString(R.string.str_room_pk_initiate_tab_team))
        // The team tab and then the 1 v 2 mode are picked by their shown text, each tap followed
        // by a settle.
        tap(room, "1 v 2")
        val team = CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<LiveRoomPkTabTeamFragment>().single()
        // Tapping the right side of the 1v2 view is what puts the invitees on the blue side, which
        // the teams map below records as "2".
        CoreStandIn.tap(RoomScreen.views(team.requireView()).filterIsInstance<RoomPkTeamInvitation1V2View>().single().mBinding.rightClickView)
        rivals.forEachIndexed { i, rival ->
            invite({ listOf(team.requireView()) }, nickname(rival))
            // Waiting for i + 2 members, the host plus the rivals invited so far, keeps the second
            // invite from being sent before the first is stored; for i = 1 that is 3 members.
            RoomScreen.await { RoomServer.server.store.matches.values.any { it.inviterId == me.userId && it.members.size == i + 2 } }
        }
        val match = RoomServer.server.store.matches.values.single { it.inviterId == me.userId }
        assertEquals(1, match.teamType)
        // The host stands alone on red ("1") and both rivals on blue ("2").
        assertEquals(mapOf(me.userId to "1", rivals[0].userId to "2", rivals[1].userId to "2"), match.teams)

        // both accept; the team PK starts
        rivals.forEach {
            RoomServer.become(it)
            // Each rival accepts as themselves, the request carrying the match id and the
            // accepting user's id.
            RoomServer.call(PkRepository().acceptTeamInvite(PkTeamInviteRefuse(match.id, it.userId)))
        }
        RoomServer.become(me)
        RoomScreen.await { RoomScreen.find<RoomPkTeamOperationWidget>(room)?.isShown == true }
        val widget = RoomScreen.find<RoomPkTeamOperationWidget>(room)!!

        // a fan's gift of 3 x 10 coins to a blue host
        val fan = RoomServer.logIn()
        RoomServer.server.store.user(fan.userId).coinBalance = 100
        val blueRoom = RoomServer.server.store.roomOf(rivals[0].userId).roomId
        RoomServer.enter(fan, blueRoom)
        // 3 x gift 2 at 10 coins gives 30 to blue, while red stays at 0 since no gift reaches this
        // host.
        RoomServer.call(LiveRoomRepository().sendGift(LiveRoomSendGiftRequest(blueRoom, rivals[0].userId, "2", 3, listOf(rivals[0].userId!!))))
        RoomServer.become(me)
        val blue = widget.findViewById<TextView>(R.id.tv_blue_count)
        RoomScreen.await { blue.text.toString() == "30" }
        assertEquals("30", blue.text.toString())
        assertEquals("0", widget.findViewById<TextView>(R.id.tv_red_count).text.toString())
        close(room, match.id)
    }

    @Test
    fun hostLeavesTheTeamBeingFormedFromTheTeamTab() {
        RoomScreen.closeOtherRooms()
        val rival = RoomServer.logIn()
        RoomScreen.openVideoRoom(rival)
        val me = RoomServer.logIn()
        val room = openPkDialog(me)
        tap(room, app.getString(R.string.str_room_pk_initiate_tab_team))
        val team = CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<LiveRoomPkTabTeamFragment>().single()
        // One invite from the team tab is enough to start the team being formed, which the exit
        // button then leaves.
        invite({ listOf(team.requireView()) }, nickname(rival))
        val match = RoomServer.server.store.matches.values.single { it.inviterId == me.userId }

        val exit = team.requireView().findViewById<TextView>(R.id.tvExitTeam)
        // The exit button appears only once the team exists, so it is awaited before the tap.
        RoomScreen.await { exit.isShown }
        CoreStandIn.tap(exit)
        RoomScreen.await { CoreStandIn.fragments(room.get().supportFragmentManager).none { it is LiveRoomPkInvitationDialog } }
        assertEquals(3, match.status)
        assertTrue(CoreStandIn.fragments(room.get().supportFragmentManager).none { it is LiveRoomPkInvitationDialog })
        // No PK ever started here, so only the activity is torn down.
        close(room, null)
    }

    @Test
    fun theTabsNotSelectedShowGreyAndLightGreyOnceATeamLocksThem() {
        RoomScreen.closeOtherRooms()
        val rival = RoomServer.logIn()
        RoomScreen.openVideoRoom(rival)
        val room = openPkDialog(RoomServer.logIn())
        // dialog is a lambda, so each call looks the dialog up again rather than holding a
        // reference taken before it existed.
        val dialog = { CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<LiveRoomPkInvitationDialog>().singleOrNull() }
        RoomScreen.await { dialog()?.view != null }
        val tabs = dialog()!!.requireView().findViewById<DslTabLayout>(R.id.dsl_tab_pk)
        // others gathers the text colours of every tab except the selected one into a set, so the
        // equality holds only when they all share one colour.
        val others = { (0 until tabs.childCount).filter { it != tabs.currentItemIndex }.map { (tabs.getChildAt(it) as TextView).currentTextColor }.toSet() }
        // Awaited because the tab colours may be applied after the dialog's view exists.
        RoomScreen.await { others() == setOf(Color.parseColor("#666666")) }
        assertEquals(setOf(Color.parseColor("#666666")), others())

        tap(room, app.getString(R.string.str_room_pk_initiate_tab_team))
        val team = CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<LiveRoomPkTabTeamFragment>().single()
        // Inviting someone from the team tab starts a team, after which the other tabs turn
        // #CCCCCC.
        invite({ listOf(team.requireView()) }, nickname(rival))
        RoomScreen.await { others() == setOf(Color.parseColor("#CCCCCC")) }
        assertEquals(setOf(Color.parseColor("#CCCCCC")), others())
        close(room, null)
    }

    @Test
    fun randomPkMatchesTheHostWaitingInTheQueue() {
        RoomScreen.closeOtherRooms()
        val rival = RoomServer.logIn()
        RoomScreen.openVideoRoom(rival)
        RoomServer.call(PkRepository().startRandomPk()) // the rival waits for a random match
        val me = RoomServer.logIn()
        val room = openPkDialog(me)

        // The random button is searched across every window root, since the PK dialog lives in its
        // own window.
        CoreStandIn.tap(RoomScreen.roots(room).flatMap(RoomScreen::views).first { it.id == R.id.tv_random_pk })
        // settle lets the matching dialog be added before single looks it up.
        RoomScreen.settle()
        val matching = CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<RoomRandomPkInvitationIngDialog>().single()
        CoreStandIn.tap(matching.dialog!!.findViewById<View>(R.id.tv_start))
        RoomScreen.await { RoomScreen.find<RoomPKWidget>(room)?.isShown == true }
        val match = RoomServer.server.store.matches.values.single { it.members.contains(me.userId) }
        // The rival queued first and comes first in members, unlike an invitation, where the
        // inviter leads.
        assertEquals(listOf(rival.userId, me.userId), match.members)
        assertEquals(nickname(rival), RoomScreen.find<RoomPKWidget>(room)!!.findViewById<TextView>(R.id.tv_blue_follow_name).text.toString())
        // the matching dialog closes once the PK starts
        assertTrue(CoreStandIn.fragments(room.get().supportFragmentManager).none { it is RoomRandomPkInvitationIngDialog })
        close(room, match.id)
    }

    @Test
    fun recordsShowAWonTeamPkAndSettingsTurnInvitationsOff() {
        RoomScreen.closeOtherRooms()
        val rivals = List(2) { RoomServer.logIn().also { RoomScreen.openVideoRoom(it) } }
        val me = RoomServer.logIn()
        // The room info is kept so the same room can be launched a second time after the first
        // activity is destroyed.
        val info = RoomScreen.openVideoRoom(me)
        val invited = RoomScreen.launch(info, me)
        // a 1v2 team PK: rivals[0], red alone, invites this host and rivals[1] to blue; this host accepts
        // from the invitation dialog; the red host leaves early, so the blue team, with this host, wins
        RoomServer.become(rivals[0])
        // The call made as rivals[0] returns the new team, whose pkTeamRecordId the second invite
        // reuses so both invitees join the same team on side "2".
        val team = RoomServer.call(PkRepository().inviteToPkTeam(PkTeamInviteReq(PkTypeEnum.V12PK.type, null, "2", me.userId)))
        RoomServer.call(PkRepository().inviteToPkTeam(PkTeamInviteReq(PkTypeEnum.V12PK.type, team.pkTeamRecordId, "2", rivals[1].userId)))
        RoomServer.become(me)
        // Looked up again on each call, since the invitation dialog arrives asynchronously.
        val invitation = { CoreStandIn.fragments(invited.get().supportFragmentManager).filterIsInstance<PkTeamInviteDialog>().singleOrNull() }
        RoomScreen.await { invitation()?.dialog?.isShowing == true }
        CoreStandIn.tap(invitation()!!.dialog!!.findViewById(R.id.tv_confirm))
        // getValue fails at once if the team id has no match in the store.
        val match = RoomServer.server.store.matches.getValue(team.pkTeamRecordId!!)
        RoomScreen.await { match.accepted.contains(me.userId) }
        assertTrue(match.accepted.contains(me.userId))
        RoomServer.become(rivals[1])
        RoomServer.call(PkRepository().acceptTeamInvite(PkTeamInviteRefuse(team.pkTeamRecordId, rivals[1].userId)))
        RoomServer.become(rivals[0])
        RoomServer.call(PkRepository().exitPk(PkExitPkRequest(team.pkTeamRecordId!!)))
        // the room is left and opened again, so that the PK dialog opens rather than the ended PK's exit dialog
        invited.pause().stop().destroy()
        val room = openPkDialog(me, info)

        CoreStandIn.tap(RoomScreen.roots(room).flatMap(RoomScreen::views).first { it.id == R.id.iv_pk_history })
        // type finds the PK type label in any window, and isShown skips rows that are hidden.
        val type = { RoomScreen.roots(room).flatMap(RoomScreen::views).firstOrNull { it.id == R.id.tvPkType && it.isShown } as TextView? }
        RoomScreen.await { type() != null }
        assertEquals("1V2", type()!!.text.toString())
        var row = type()!! as View
        // Climbs from the label to the RecyclerView's direct child, the record row that holds the
        // result text.
        while (row.parent !is RecyclerView) row = row.parent as View
        assertEquals(app.getString(R.string.str_pk_record_result_win), row.findViewById<TextView>(R.id.tvResult).text.toString())

        // back from the records to the tabs, then the settings
        CoreStandIn.tap(shown(room, R.id.iv_back)!!)
        // await's result is asserted, so the test fails if the record list never goes away.
        assertTrue(RoomScreen.await { shown(room, R.id.tvPkType) == null })
        CoreStandIn.tap(shown(room, R.id.iv_pk_settings)!!)
        val accept = { shown(room, R.id.iv_pk_initiate) }
        RoomScreen.await { accept() != null }
        // Accepting invitations starts switched on; one tap turns it off, both on screen and on
        // the server's user record.
        assertTrue(accept()!!.isSelected)
        CoreStandIn.tap(accept()!!)
        RoomScreen.await { !accept()!!.isSelected }
        assertFalse(accept()!!.isSelected)
        assertFalse(RoomServer.server.store.user(me.userId).acceptPk)
        // the PK time row opens the time picker, whose cancel closes it; back leaves the settings
        CoreStandIn.tap(shown(room, R.id.vPkTime)!!)
        val picker = { CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<PkTimeSelectDialog>().singleOrNull() }
        RoomScreen.await { picker()?.dialog?.isShowing == true }
        CoreStandIn.tap(picker()!!.dialog!!.findViewById(R.id.tv_cancel))
        // picker() is null only once the dialog fragment has left the fragment manager, not merely
        // when it is hidden.
        RoomScreen.await { picker() == null }
        assertNull(picker())
        CoreStandIn.tap(shown(room, R.id.iv_back)!!)
        RoomScreen.await { accept() == null }
        assertNull(accept())
        close(room, null)
    }

    /** The activity is recreated (rotation, process restore) while the PK time picker shows: it comes back, and save closes it. */
    @Test
    fun theTimePickerComesBackWhenTheActivityIsRecreated() {
        RoomScreen.closeOtherRooms()
        val room = openPkDialog(RoomServer.logIn())
        RoomScreen.await { shown(room, R.id.iv_pk_settings) != null }
        CoreStandIn.tap(shown(room, R.id.iv_pk_settings)!!)
        RoomScreen.await { shown(room, R.id.vPkTime) != null }
        CoreStandIn.tap(shown(room, R.id.vPkTime)!!)
        val picker = { CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<PkTimeSelectDialog>().singleOrNull() }
        RoomScreen.await { picker()?.dialog?.isShowing == true }
        // recreate rebuilds the activity; room.get() then returns the new one, so picker searches
        // its restored fragment manager.
        room.recreate()
        RoomScreen.await { picker()?.dialog?.isShowing == true }
        // The save button is looked up in the recreated picker's dialog, so the tap reaches the
        // restored instance.
        CoreStandIn.tap(picker()!!.dialog!!.findViewById(R.id.tv_save))
        RoomScreen.await { picker() == null }
        assertNull(picker())
        close(room, null)
    }

    /** [me] live in a video room, the PK invitation dialog opened from the tool panel. */
    private fun openPkDialog(me: UserInfoBean, info: LiveRoomInfo = RoomScreen.openVideoRoom(me)): ActivityController<LiveRoomActivity> {
        // info defaults to a fresh video room for me; passing an existing one reopens that room
        // instead.
        val room = RoomScreen.launch(info, me)
        RoomScreen.openTools(room)
        // assertTrue fails the test if touch reports false for the PK tool's label.
        assertTrue(RoomScreen.touch(room, app.getString(R.string.live_room_tool_info_set_ic_pk)))
        return room
    }

    /** The shown view with [id] in the dialogs over the room. */
    private fun shown(room: ActivityController<LiveRoomActivity>, id: Int): View? =
        RoomScreen.roots(room).drop(1).flatMap(RoomScreen::views).firstOrNull { it.id == id && it.isShown }

    /** Taps the shown text as a finger does (a touch at its centre reaches the tab or row that holds it). */
    private fun tap(room: ActivityController<LiveRoomActivity>, text: String) {
        // Only a shown TextView with exactly this text counts, so labels in hidden tabs or pages
        // are skipped.
        val label = { RoomScreen.roots(room).flatMap(RoomScreen::views).firstOrNull { it is TextView && it.text.toString() == text && it.isShown } }
        RoomScreen.await { label() != null }
        // The label is looked up again here and may have gone since the wait, hence the explicit
        // failure.
        CoreStandIn.tap(label() ?: throw AssertionError("no \"$text\" shown"))
        RoomScreen.settle()
    }

    private fun nickname(user: UserInfoBean) = RoomServer.server.store.user(user.userId).nickname

    /** Taps the invite button on the row of [nickname] in the first invitation list among [roots]' views, scrolled to it. */
    private fun invite(roots: () -> List<View>, nickname: String) {
        // Any shown invite button serves only to locate the list; the row for the nickname is
        // found afterwards.
        val button = { roots().flatMap(RoomScreen::views).firstOrNull { it.id == R.id.tv_invitation && it.isShown } }
        RoomScreen.await { button() != null }
        var row = button()!!
        while (row.parent !is RecyclerView) row = row.parent as View
        val list = row.parent as RecyclerView
        val name = { RoomScreen.views(list).firstOrNull { it is TextView && it.text.toString() == nickname } }
        // Scrolls one position at a time until a row with the nickname is bound, stopping early
        // once it is found; if no row ever shows the name, name()!! below fails.
        for (position in 0 until list.adapter!!.itemCount) {
            if (name() != null) break
            list.scrollToPosition(position)
            RoomScreen.settle(100)
        }
        row = name()!!
        // Climbs from the name to the first ancestor that holds an invite button, which is that
        // row's own button.
        while (row.findViewById<TextView>(R.id.tv_invitation) == null) row = row.parent as View
        CoreStandIn.tap(row.findViewById<TextView>(R.id.tv_invitation))
        RoomScreen.settle()
    }

    /** The host leaves the PK [matchId] and the room, so that no countdown keeps running. */
    private fun close(room: ActivityController<LiveRoomActivity>, matchId: String?) {
        // matchId is null where no PK was started or the team was already left, so then only the
        // activity is torn down.
        if (matchId != null) RoomServer.call(PkRepository().exitPk(PkExitPkRequest(matchId)))
        room.pause().stop().destroy()
    }
}
