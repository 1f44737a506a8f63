/*
 * Exercises AgoraRtcManager, a process-wide object, against the io.agora.rtc2 classes on the test
 * classpath, with RtcChannels adding remote users and setting their volumes. Every test starts
 * from a reset channel state, a set app id and one recording handler. Each test ends by removing
 * handlers and destroying the engine, so no engine outlives its test. The long test walks one
 * audience session from join to leave, and the others check the cross-channel session object and
 * when an app id change rebuilds the engine.
 */
package app.rtc

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.pk.RtcSession
import com.blankj.utilcode.util.Utils
import com.tencent.mmkv.MMKV
import io.agora.rtc2.ClientRoleOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcChannels
import io.agora.rtc2.RtcConnection
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The RTC wrapper on the Agora stand-in: join, speak marks, mute, role switch, cross-channel link, leave. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AgoraRtcManagerTest {
    private val events = mutableListOf<String>()
    /**
     * Holds one map per volume report, from uid to volume, so the latest report is
     * speakers.last().
     */
    private val speakers = mutableListOf<Map<Int, Int>>()
    private val listener = object : IRtcEngineEventHandler() {
        override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) { events += "join $channel" }
        override fun onUserJoined(uid: Int, elapsed: Int) { events += "user $uid" }
        override fun onClientRoleChanged(oldRole: Int, newRole: Int, newRoleOptions: ClientRoleOptions?) { events += "role $newRole" }
        override fun onLeaveChannel(stats: RtcStats?) { events += "leave" }
        override fun onAudioVolumeIndication(speakers: Array<out AudioVolumeInfo?>?, totalVolume: Int) {
            // Null entries and a null array are dropped before the report is keyed by uid.
            this@AgoraRtcManagerTest.speakers += speakers.orEmpty().filterNotNull().associate { it.uid to it.volume }
        }
    }

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Utils.init(app)
        MMKV.initialize(app)
        // Clears channels and users left by an earlier test.
        RtcChannels.reset()
        // as a room does before joining (LiveRoomActivity): the environment's app id, here a test one
        AgoraRtcManager.updateAppId("test-agora-app-id")
        AgoraRtcManager.addEventHandler(listener)
    }

    @After
    fun tearDown() {
        // The manager outlives the test, so handlers and the engine must go, or the next test
        // would see this one's events.
        AgoraRtcManager.clearEventHandlers()
        AgoraRtcManager.destroyEngine()
    }

    /**
     * Advances the main looper's clock by ms and runs whatever falls due; with no argument it runs
     * only what is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun audienceJoinsHearsSpeakerBecomesBroadcasterAndLeaves() {
        assertEquals(Constants.ERR_OK, AgoraRtcManager.joinChannel(null, "room-1", 1001))
        AgoraRtcManager.enableAudioVolumeIndication(200)
        RtcChannels.userJoined("room-1", 42)
        RtcChannels.setVolume("room-1", 42, 120)
        // 250 ms is longer than the 200 ms reporting interval, so at least one volume report has
        // been delivered.
        idle(250)
        assertTrue(events.containsAll(listOf("join room-1", "user 42")))
        assertEquals(120, speakers.last()[42])

        AgoraRtcManager.muteRemoteAudio(42, true)
        idle(250)
        // A muted remote user is still reported, at volume 0.
        assertEquals(0, speakers.last()[42])

        AgoraRtcManager.getRtcEngine().becomeBroadcasterWithVideo()
        idle()
        assertTrue(events.contains("role ${Constants.CLIENT_ROLE_BROADCASTER}"))
        // now a broadcaster, the local user (uid 0) shows among the speakers
        idle(250)
        assertTrue(speakers.last().containsKey(0))

        // A second connection, to channel pk-7 as uid 1001, alongside room-1.
        val link = RtcConnection("pk-7", 1001)
        AgoraRtcManager.joinRemoteChannel(null, link)
        assertEquals(Constants.ERR_OK, AgoraRtcManager.muteRemoteAudioEx(link, 7, true))
        AgoraRtcManager.leaveRemoteChannel(link)
        // Once the link is left, its remote users can no longer be muted through it.
        assertEquals(Constants.ERR_NOT_IN_CHANNEL, AgoraRtcManager.muteRemoteAudioEx(link, 7, true))

        AgoraRtcManager.leaveChannel()
        idle()
        // Leaving is the last event, after every role and user event above.
        assertEquals("leave", events.last())
    }

    @Test
    fun aPkSessionConnectsToTheOtherRoomsChannel() {
        // The session takes its channel and both uids as strings, and connect() joins that
        // channel, so muting uid 7 on its connection succeeds.
        val session = RtcSession().apply { joinChannel("pk-9", "1001", "7") }
        session.connect()
        assertEquals(Constants.ERR_OK, AgoraRtcManager.muteRemoteAudioEx(session.connection, 7, true))
        // Leaves the link, so no remote connection remains.
        AgoraRtcManager.leaveRemoteChannel(session.connection)
    }

    @Test
    fun anotherAppIdRebuildsTheEngineTheSameIdKeepsIt() {
        val engine = AgoraRtcManager.getEngine()
        // Passing the current id again keeps the same engine instance.
        AgoraRtcManager.updateAppId(AgoraRtcManager.appId)
        assertSame(engine, AgoraRtcManager.getEngine())
        // A different id replaces the engine and is stored as the new app id.
        AgoraRtcManager.updateAppId("idol-app-id")
        assertNotSame(engine, AgoraRtcManager.getEngine())
        assertEquals("idol-app-id", AgoraRtcManager.appId)
    }
}
