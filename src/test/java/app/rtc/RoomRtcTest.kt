/*
 * Opens a host's video room through RoomScreen for a logged-in RoomServer user and follows its RTC
 * events with a recording handler. The test waits until the host has joined the room's channel as
 * broadcaster and checks that the app id came from the current environment. It then adds a guest
 * to the channel, destroys the room activity and expects leave as the last event. Engine and
 * channel state are cleared both before and after the test, so it neither inherits nor leaves a
 * running engine.
 */
package app.rtc

import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.winwin.ui.room.RoomScreen
import com.raldario.winwin.ui.room.gift.RoomServer
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcChannels
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A host's video room on the Agora stand-in: the environment's app id, the room's channel as broadcaster, a guest heard, left with the room. */
@RunWith(RobolectricTestRunner::class)
class RoomRtcTest {
    private val events = mutableListOf<String>()

    @Before
    fun setUp() {
        // a fresh engine for this test's application
        AgoraRtcManager.destroyEngine()
        RtcChannels.reset()
    }

    @After
    fun tearDown() {
        AgoraRtcManager.clearEventHandlers()
        AgoraRtcManager.destroyEngine()
        RtcChannels.reset()
    }

    @Test
    fun hostJoinsTheRoomChannelAsBroadcasterAndLeavesWithTheRoom() {
        // The handler is added before the room launches, so the join and role events are not
        // missed.
        AgoraRtcManager.addEventHandler(object : IRtcEngineEventHandler() {
            override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) { events += "join $channel" }
            override fun onUserJoined(uid: Int, elapsed: Int) { events += "user $uid" }
            override fun onClientRoleChanged(oldRole: Int, newRole: Int, newRoleOptions: ClientRoleOptions?) { events += "role $newRole" }
            override fun onLeaveChannel(stats: RtcStats?) { events += "leave" }
        })
        val me = RoomServer.logIn()
        val info = RoomScreen.openVideoRoom(me)
        val roomId = info.room!!.roomId!!
        val room = RoomScreen.launch(info, me)
        // The join and the role change arrive asynchronously, so the test waits for both before
        // asserting.
        RoomScreen.await { events.contains("join $roomId") && events.contains("role ${Constants.CLIENT_ROLE_BROADCASTER}") }

        assertEquals(AppEnvironmentHelper.getCurrentEnvItem().agoraAppId, AgoraRtcManager.appId)
        // The event list is the failure message, to show what did arrive.
        assertTrue(events.toString(), events.containsAll(listOf("join $roomId", "role ${Constants.CLIENT_ROLE_BROADCASTER}")))
        RtcChannels.userJoined(roomId, 42)
        // Lets the user-joined callback reach the handler.
        RoomScreen.settle()
        assertTrue(events.contains("user 42"))

        room.get().finish()
        // Drives the activity through pause, stop and destroy, and the expected leave event has to
        // come from that teardown.
        room.pause().stop().destroy()
        RoomScreen.settle()
        assertEquals("leave", events.last())
    }
}
