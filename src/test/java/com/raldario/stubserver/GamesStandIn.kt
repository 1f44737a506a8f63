package com.raldario.stubserver

import android.content.Intent
import android.content.res.Configuration
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.raldario.winwin.ui.main.MainActivity
import com.raldario.winwin.ui.main.MainFragment
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment

/** The server stand-in as the game and live-hall tests use it: games and wins in its store, the home screen started on it. */
object GamesStandIn {
    val server: StubServer get() = CoreStandIn.server

    /** Adds a game of [brand] (the platform its start config names). */
    fun addGame(id: String, brand: String, category: String = "CASUAL") {
        server.store.games.add(JsonParser.parseString("""{"id":"$id","name":"Game $id","category":"$category","brand":"$brand"}"""))
    }

    /** The lobby's categories, in the order of the games that name them. */
    fun categories(): List<String> = server.store.games.map { it.asJsonObject["category"].asString }.distinct()

    /** Records a win of [user] in game [gameId], as a game platform reports it to the server. */
    fun addWin(user: Store.User, gameId: String, amount: Long) {
        synchronized(server.store) {
            server.store.gameWins.add(Store.GameWin().also { it.userId = user.userId; it.gameId = gameId; it.amount = amount })
        }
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

    /** Lays the screen out (1920 by 1080, turned as the activity is), scrolls [rv] to [position] and gives that row's view. */
    fun FragmentActivity.rowOf(rv: RecyclerView, position: Int): View {
        rv.scrollToPosition(position)
        val port = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
        val root = window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(if (port) 1080 else 1920, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(if (port) 1920 else 1080, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The first fragment of type [F] on the activity's screen, with its view built. */
    inline fun <reified F : Fragment> FragmentActivity.find(): F? =
        CoreStandIn.fragments(supportFragmentManager).filterIsInstance<F>().firstOrNull { it.view != null }
}
