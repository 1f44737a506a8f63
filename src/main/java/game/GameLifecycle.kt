package game

import android.webkit.WebView

/** A web game's loader: puts the game into the WebView and follows the host's lifecycle. */
interface GameLifecycle {
    fun attach(webView: WebView)

    fun onResume()

    fun onDestroy()
}
