package com.raldario.winwin.ui.room.belratra.battle

import android.view.View
import android.widget.TextView
import app.common.dialog.CommonTipDialog
import com.raldario.winwin.R
import com.raldario.winwin.data.HiChatBattleRepository
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.belratra.battle.dialog.LiveRoomHiChatBattleInfoDialogFragment
import com.raldario.winwin.ui.room.belratra.battle.dialog.LiveRoomHiChatInBattleDialogFragment
import com.raldario.winwin.ui.room.belratra.battle.fragment.BattleRulesFragment
import com.raldario.winwin.ui.room.belratra.battle.fragment.LiveRoomHiChatBattleRecordFragment
import com.raldario.winwin.ui.room.belratra.battle.fragment.LiveRoomHiChatBattleUserFragment
import com.raldario.winwin.ui.room.belratra.battle.view.LiveRoomHiChatBattleScoreboardView
import com.raldario.winwin.ui.room.gift.RoomServer
import com.raldario.winwin.ui.room.pk.dialog.PkTimeSelectDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.raldario.stubserver.CoreStandIn

/**
 * A team battle in a four-seat video room: the tool panel opens the battle info, whose settings turn invitations
 * off; a rival invited from its host list who takes it up shows the scoreboard. At a phone's size; the settings'
 * controls are tapped as a finger does (CoreStandIn.tap), so a control with no room fails.
 */
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
@RunWith(RobolectricTestRunner::class)
class RoomHiChatBattleTest {

    @Test
    fun battleInfoOpensFromToolsAndAHostInvitedFromTheListShowsTheScoreboard() {
        RoomScreen.closeOtherRooms()
        val rival = RoomServer.logIn()
        RoomScreen.openVideoRoom(rival, "VIDEO_SEAT_4")
        val me = RoomServer.logIn()
        val room = RoomScreen.launch(RoomScreen.openVideoRoom(me, "VIDEO_SEAT_4"), me)
        val app = RuntimeEnvironment.getApplication()

        RoomScreen.openTools(room)
        assertTrue(RoomScreen.touch(room, app.getString(R.string.str_room_tool_info_hi_chat_team_battle)))
        RoomScreen.await { CoreStandIn.fragments(room.get().supportFragmentManager).any { it is LiveRoomHiChatBattleInfoDialogFragment } }
        assertTrue(CoreStandIn.fragments(room.get().supportFragmentManager).any { it is LiveRoomHiChatBattleInfoDialogFragment })
        val nickname = RoomServer.server.store.user(rival.userId).nickname
        // both pick-user pages (friends, recommended) list the rival's multi-seat room
        val pages = { CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<LiveRoomHiChatBattleUserFragment>() }
        val listed = { pages().size == 2 && pages().all { page -> page.adapter.items.any { it.userId == rival.userId } } }
        RoomScreen.await(done = listed)
        assertTrue(listed())

        // the rules icon opens the rules page, the battle count (once shown) the records page; back leaves each
        val shown = { id: Int -> RoomScreen.roots(room).drop(1).flatMap(RoomScreen::views).firstOrNull { it.id == id && it.isShown } }
        val page = { CoreStandIn.fragments(room.get().supportFragmentManager).firstOrNull { it.isResumed && (it is BattleRulesFragment || it is LiveRoomHiChatBattleRecordFragment) } }
        for ((id, kind) in listOf(R.id.ivBattleRules to BattleRulesFragment::class, R.id.tvBattleCount to LiveRoomHiChatBattleRecordFragment::class)) {
            RoomScreen.await { (shown(R.id.tvBattleCount) as TextView?)?.text?.isNotEmpty() == true }
            CoreStandIn.tap(shown(id)!!)
            RoomScreen.await { page() != null }
            assertEquals(kind, page()?.let { it::class })
            CoreStandIn.tap(shown(R.id.iv_back)!!)
            RoomScreen.await { page() == null }
        }

        // the settings: invitations turned off, the time picker opened and cancelled; back sends the change
        CoreStandIn.tap(shown(R.id.ivSettings)!!)
        assertTrue(RoomScreen.await { shown(R.id.ivInitiate)?.isSelected == true })
        CoreStandIn.tap(shown(R.id.ivInitiate)!!)
        RoomScreen.await { shown(R.id.ivInitiate)?.isSelected == false }
        assertFalse(shown(R.id.ivInitiate)!!.isSelected)
        CoreStandIn.tap(shown(R.id.vTime)!!)
        val picker = { CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<PkTimeSelectDialog>().singleOrNull() }
        RoomScreen.await { picker()?.dialog?.isShowing == true }
        CoreStandIn.tap(picker()!!.dialog!!.findViewById(R.id.tv_cancel))
        RoomScreen.await { picker() == null }
        CoreStandIn.tap(shown(R.id.iv_back)!!)
        val config = RoomServer.server.store.user(me.userId).teamFightConfig
        RoomScreen.await { config["acceptTeamFightFlag"] == 0 }
        assertEquals(0, config["acceptTeamFightFlag"])
        assertTrue(shown(R.id.ivInitiate) == null && shown(R.id.ivSettings) != null)
        // a host who goes live later is listed after the refresh button (it reloads the shown page, friends)
        val late = RoomServer.logIn()
        RoomScreen.openVideoRoom(late, "VIDEO_SEAT_4")
        RoomServer.become(me)
        val refreshed = { pages().first().adapter.items.any { it.userId == late.userId } }
        RoomScreen.settle(1000)
        assertFalse(refreshed())
        CoreStandIn.tap(RoomScreen.roots(room).flatMap(RoomScreen::views).first { it.id == R.id.ivRefresh })
        RoomScreen.await(done = refreshed)
        assertTrue(refreshed())

        // this host invites the rival with a tap on the rival's row, and the rival takes it up
        assertTrue(RoomScreen.tap(room, nickname))
        val invitation = { RoomServer.server.store.matches.values.singleOrNull { it.inviterId == me.userId && it.kind == "fight" } }
        RoomScreen.await { invitation() != null }
        RoomServer.become(rival)
        RoomServer.call(HiChatBattleRepository().acceptBattleInvite(me.userId))
        RoomServer.become(me)
        assertEquals(1, invitation()!!.status)
        val names = { RoomScreen.find<LiveRoomHiChatBattleScoreboardView>(room)?.takeIf { it.isShown }
            ?.let { b -> listOf(R.id.tvLeftNikeName, R.id.tvRightNikeName).map { b.findViewById<TextView>(it).text.toString() } } }
        val both = listOf(RoomServer.server.store.user(me.userId).nickname, nickname)
        RoomScreen.await { names() == both }
        assertEquals(both, names())
        room.pause().stop().destroy()
    }

    /** A running battle, reopened from the tools: end asks first; the tip's cancel keeps it, its confirm ends it (PUT /app/teamFight/exitTeamFight). */
    @Test
    fun aRunningBattleEndsOnlyOnceConfirmed() {
        RoomScreen.closeOtherRooms()
        val rival = RoomServer.logIn()
        RoomScreen.openVideoRoom(rival, "VIDEO_SEAT_4")
        val me = RoomServer.logIn()
        val info = RoomScreen.openVideoRoom(me, "VIDEO_SEAT_4")
        RoomServer.call(HiChatBattleRepository().sendBattleInvitation(rival.userId, true))
        RoomServer.become(rival)
        RoomServer.call(HiChatBattleRepository().acceptBattleInvite(me.userId))
        val battle = RoomServer.server.store.matches.values.single { it.inviterId == me.userId && it.kind == "fight" }
        val room = RoomScreen.launch(info, me)
        val app = RuntimeEnvironment.getApplication()
        val inBattle = { CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<LiveRoomHiChatInBattleDialogFragment>().firstOrNull { it.view != null } }
        val tip = { CoreStandIn.fragments(room.get().supportFragmentManager).filterIsInstance<CommonTipDialog>().firstOrNull { it.view != null } }

        RoomScreen.openTools(room)
        RoomScreen.touch(room, app.getString(R.string.str_room_tool_info_hi_chat_team_battle))
        RoomScreen.await { inBattle() != null }
        inBattle()!!.requireView().findViewById<View>(R.id.tvEnd).performClick()
        RoomScreen.await { tip() != null }
        tip()!!.binding.tvLeft.performClick()
        RoomScreen.settle(1500)
        assertEquals(1, battle.status)

        inBattle()!!.requireView().findViewById<View>(R.id.tvEnd).performClick()
        RoomScreen.await { tip() != null }
        tip()!!.binding.tvRight.performClick()
        RoomScreen.await { battle.status == 2 }
        assertEquals(2, battle.status)
        room.pause().stop().destroy()
    }
}
