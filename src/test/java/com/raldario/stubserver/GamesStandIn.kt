package com.raldario.stubserver

import android.app.Activity
import android.content.ContentProvider
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.gson.JsonParser
import com.raldario.winwin.ui.main.MainActivity
import com.raldario.winwin.ui.main.MainFragment
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The server stand-in as the game and live-hall tests use it; in this package to set a route's answer. */
object GamesStandIn {
    val server: StubServer get() = CoreStandIn.server

    /** Adds a game of [brand] (the platform its start config names). */
    fun addGame(id: String, brand: String) {
        server.store.games.add(JsonParser.parseString("""{"id":"$id","name":"Game $id","category":"CASUAL","brand":"$brand"}"""))
    }

    /** Makes [route] ("GET /path") answer [json] as its data. */
    fun answer(route: String, json: String) {
        server.on(route) { JsonParser.parseString(json) }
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
    fun start(intent: Intent): Activity {
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        val first = Robolectric.buildActivity(type, intent).create()
        val asked = first.get().requestedOrientation
        if (asked == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) return first.start().postCreate(null).resume().visible().get()
        first.destroy()
        RuntimeEnvironment.setQualifiers(if (asked == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) "+port" else "+land")
        val relaunched = Robolectric.buildActivity(type, intent)
        relaunched.get().requestedOrientation = asked
        return relaunched.setup().get()
    }

    /** The home screen as a logged-in launch opens it: landscape shows the game tabs, portrait the video hall. */
    fun startMain(): MainActivity {
        createProviders()
        return start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity
    }

    /** Clicks the home's tab at [index] (landscape: 0 games, 1 party, 2 winners). */
    fun MainActivity.openTab(index: Int) {
        assertTrue(CoreStandIn.awaitMain { find<MainFragment>() != null })
        find<MainFragment>()!!.binding.tabMain.getChildAt(index).performClick()
    }

    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    /** The first fragment of type [F] on the activity's screen, with its view built. */
    inline fun <reified F : Fragment> FragmentActivity.find(): F? =
        all(supportFragmentManager).filterIsInstance<F>().firstOrNull { it.view != null }
}
