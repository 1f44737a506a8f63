package com.raldario.stubserver

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import com.raldario.winwin.ui.main.MainActivity
import com.raldario.winwin.ui.main.MainFragment
import org.junit.Assert.assertTrue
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

    /** The home screen as a logged-in launch opens it: landscape shows the game tabs, portrait the video hall. */
    fun startMain(): MainActivity {
        CoreStandIn.createProviders()
        return CoreStandIn.start(Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)) as MainActivity
    }

    /** Clicks the home's tab at [index] (landscape: 0 games, 1 party, 2 winners). */
    fun MainActivity.openTab(index: Int) {
        assertTrue(CoreStandIn.awaitMain { find<MainFragment>() != null })
        find<MainFragment>()!!.binding.tabMain.getChildAt(index).performClick()
    }

    /** The first fragment of type [F] on the activity's screen, with its view built. */
    inline fun <reified F : Fragment> FragmentActivity.find(): F? =
        CoreStandIn.fragments(supportFragmentManager).filterIsInstance<F>().firstOrNull { it.view != null }
}
