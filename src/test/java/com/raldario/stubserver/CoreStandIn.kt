package com.raldario.stubserver

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.Utils
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.net.sign.ApiSignManager
import com.raldario.winwin.service.ProfileServiceProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertTrue
import org.robolectric.android.controller.ActivityController

/**
 * The server stand-in as the app-core tests use it: users logged in by token, live rooms, and
 * counters on report routes. In this package so that a report route can be wrapped.
 */
object CoreStandIn {
    val server: StubServer get() = StubServer.shared()

    private val ids = AtomicInteger(0)
    private val reports = ConcurrentHashMap<String, AtomicInteger>()
    private val started = mutableListOf<ActivityController<out Activity>>()

    fun newUser(): Store.User = server.store.newUser("1 ${5_560_000 + ids.incrementAndGet()}")

    /** A new user, logged in on the app's side: token stored, user info set, no sign key cached. */
    fun logIn(user: Store.User = newUser()): Store.User {
        val token = "core-token-${user.userId}"
        server.store.tokens[token] = user.userId
        ProfileServiceProvider.setUserToken(token)
        ProfileServiceProvider.setUserInfo(UserInfoBean(userId = user.userId, userNo = user.userNo))
        ApiSignManager.clearCache()
        return user
    }

    /** A live voice room of [owner]. */
    fun openRoom(owner: Store.User, locked: Boolean = false): String {
        val room = Store.Room()
        room.roomId = "core-room-${ids.incrementAndGet()}"
        room.ownerId = owner.userId
        room.title = "Room"
        room.locked = locked
        room.liveRecordId = room.roomId
        server.store.resetSeats(room)
        room.online.add(owner.userId)
        server.store.rooms[room.roomId] = room
        return room.roomId
    }

    /** The number of calls to a report route (one that answers no data); the route keeps answering. */
    fun reportCount(route: String): AtomicInteger = reports.getOrPut(route) {
        AtomicInteger().also { count ->
            server.on(route) {
                count.incrementAndGet()
                null
            }
        }
    }

    /**
     * Makes [route] ("GET /path", no token needed) answer [data], or fail with [code] when it is not
     * 200, for the rest of this test: the stand-in plugin puts the route back before the next one.
     */
    fun answer(route: String, data: Any?, code: Int = StubServer.OK, msg: String? = null) {
        if (route !in answered) answered[route] = routes()[route]
        server.on(route, false) { if (code == StubServer.OK) data else throw StubServer.ApiError(code, msg) }
    }

    /** Puts back the routes that [answer] replaced, so that no test meets an earlier test's answers. */
    fun restoreAnswers() {
        answered.forEach { (route, original) -> if (original == null) routes().remove(route) else routes()[route] = original }
        answered.clear()
    }

    private val answered = HashMap<String, Any?>()

    @Suppress("UNCHECKED_CAST")
    private fun routes() = StubServer::class.java.getDeclaredField("routes").apply { isAccessible = true }.get(server) as MutableMap<String, Any?>

    /**
     * Grants [permissions] to this test's Application. The permission helper (utilcode's PermissionUtils) asks
     * Utils.getApp(), which a device's merged UtilsFileProvider sets as the process starts; in a sandbox it keeps
     * the first test's Application, so it is pointed at this one first, as that provider does.
     */
    fun grant(vararg permissions: String) {
        val app = RuntimeEnvironment.getApplication()
        Utils.init(app)
        shadowOf(app).grantPermissions(*permissions)
    }

    /** Creates the manifest's content providers, as Android does when the process starts (Firebase initialises from its own). */
    fun createProviders() {
        val app = RuntimeEnvironment.getApplication()
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers.sortedByDescending { it.initOrder }.forEach {
            Robolectric.buildContentProvider(Class.forName(it.name).asSubclass(ContentProvider::class.java)).create(it)
        }
    }

    /**
     * Starts [intent]'s activity as the system does: an activity that asks for another orientation
     * (from the intent's displayMode) is relaunched in it, keeping its request.
     */
    fun start(intent: Intent): Activity = controller(intent).get()

    fun controller(intent: Intent): ActivityController<out Activity> {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val first = Robolectric.buildActivity(type, intent).create()
        val asked = first.get().requestedOrientation
        if (asked == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) return first.start().postCreate(null).resume().visible().also { started += it }
        first.destroy()
        RuntimeEnvironment.setQualifiers(if (asked == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) "+port" else "+land")
        val relaunched = Robolectric.buildActivity(type, intent)
        relaunched.get().requestedOrientation = asked
        return relaunched.setup().also { started += it }
    }

    /** Destroys each activity started by [start] or [controller] that is still alive, ending its view models' and its own coroutines. */
    fun endStarted() {
        val alive = started.filter { !it.get().isDestroyed }
        started.clear()
        alive.forEach { activity ->
            val state = (activity.get() as? LifecycleOwner)?.lifecycle?.currentState
            runCatching {
                if (state?.isAtLeast(Lifecycle.State.RESUMED) == true) activity.pause()
                if (state?.isAtLeast(Lifecycle.State.STARTED) == true) activity.stop()
                activity.destroy()
            }
        }
    }

    /** Every fragment under [manager], children after their parent. */
    fun fragments(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }

    /** Runs [block] off the main thread and keeps the main looper going until it ends. */
    fun runWorker(timeoutMs: Long = 30_000, block: suspend CoroutineScope.() -> Unit) {
        val job = CoroutineScope(Dispatchers.IO).launch(block = block)
        awaitMain(timeoutMs) { job.isCompleted }
    }

    /**
     * Keeps the main looper going until [done] or the timeout. The default is generous: a sandbox's
     * first request (OkHttp, Retrofit, Gson warming up) can take seconds on a slow CI machine, and a
     * call that outlives its test completes in the next one.
     */
    fun awaitMain(timeoutMs: Long = 30_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        return done()
    }

    /**
     * Taps [view] as a finger does: a touch at the centre of its part on screen, sent through its
     * window's root view, so that it fails when the view gets no room in the window.
     */
    fun tap(view: View) {
        val shown = Rect()
        assertTrue("${name(view)} has no room on screen", view.isShown && view.getGlobalVisibleRect(shown) && !shown.isEmpty)
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, shown.exactCenterX(), shown.exactCenterY(), 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The shown views under [root] that take taps or input but get no room in the window. */
    fun unreachable(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if ((view.hasOnClickListeners() || view is EditText) && !(view.getGlobalVisibleRect(Rect()))) out += name(view)
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun name(view: View): String =
        if (view.id == View.NO_ID) view.javaClass.simpleName else runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString())
}
