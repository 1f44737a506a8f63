package com.raldario.winwin.ui.room.gift

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.raldario.base.exception.ApiException
import com.raldario.stubserver.StubServer
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.LoginRepository
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.net.sign.ApiSignManager
import com.raldario.winwin.service.ProfileServiceProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.raldario.winwin.ui.room.LiveRoomActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.atomic.AtomicInteger
import com.raldario.stubserver.CoreStandIn

/** The gift, gold bag, game and cherish tests' way to the server stand-in: users, a live room, waiting. */
object RoomServer {
    val server: StubServer get() = StubServer.shared()
    private val phones = AtomicInteger(6_660_000)

    /** Runs the main looper (where view models collect) until [done] holds or 30 s pass. */
    fun awaitMain(done: () -> Boolean) {
        CoreStandIn.awaitMain(done = done)
    }

    fun <T> call(flow: Flow<T>): T {
        val result = CoroutineScope(Dispatchers.IO).async { flow.first() }
        awaitMain { result.isCompleted }
        return runBlocking { result.await() }
    }

    fun errorOf(flow: Flow<*>): Int = try {
        call(flow)
        StubServer.OK
    } catch (e: ApiException) {
        e.errCode
    }

    /** A new user logged in with the code the server sent, and made the current one. */
    fun logIn(): UserInfoBean {
        val mobile = phones.incrementAndGet().toString()
        val repo = LoginRepository()
        call(repo.sendSmsCode("1", mobile, "captcha", null, null))
        return call(repo.loginBySms("1", mobile, server.store.smsCodes.getValue("1 $mobile"))).also(::become)
    }

    fun become(user: UserInfoBean) {
        ProfileServiceProvider.setUserToken(user.access_token)
        ApiSignManager.clearCache()
    }

    /** [host] opens a live voice room ([subType] COMMON or JACKPOT); returns its id. */
    fun openRoom(host: UserInfoBean, subType: String = "COMMON"): String {
        become(host)
        val info = call(LiveRoomRepository().createLiveRoom(mapOf("roomType" to "VOICE", "roomSubType" to subType, "title" to "Room")))
        return info.room!!.roomId!!
    }

    /** [user] joins [roomId] (the server then takes their gifts there). */
    fun enter(user: UserInfoBean, roomId: String) {
        become(user)
        call(LiveRoomRepository().fetchRoomInfoForJoin(roomId))
    }

    /** The current user opens [roomId] in the app's room screen, as LiveRoomActivity.start does (in the room's orientation). */
    fun showRoom(roomId: String): LiveRoomActivity {
        val info = call(LiveRoomRepository().fetchRoomInfoForJoin(roomId))
        val controller = Robolectric.buildActivity(LiveRoomActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), LiveRoomActivity::class.java).putExtra("roomInfo", info))
        info.orientation?.let { controller.get().requestedOrientation = it }
        return controller.setup().get()
    }

    /** The first fragment of [type] shown anywhere under [fm], waiting for it. */
    fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        awaitMain { look(fm, type)?.view != null }
        return look(fm, type)
    }

    private fun <T : Fragment> look(fm: FragmentManager, type: Class<T>): T? =
        CoreStandIn.fragments(fm).firstNotNullOfOrNull { if (type.isInstance(it)) type.cast(it) else null }
}
