/*
 * Adapts the player's listener interface to three plain callbacks and posts start, completion and
 * failure to the UI thread through ThreadUtils. Render and destroy events are ignored, and the
 * failure's error type and message are not passed on.
 */
package com.raldario.winwin.ui.room.widgit.gift

import com.blankj.utilcode.util.ThreadUtils
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener

class CallbackAnimListener(
    private val failed: () -> Unit,
    private val complete: () -> Unit,
    private val start: () -> Unit
) : IAnimListener {
    override fun onVideoComplete() {
        ThreadUtils.runOnUiThread { complete.invoke() }
    }

    override fun onVideoStart() {
        ThreadUtils.runOnUiThread { start.invoke() }
    }

    override fun onVideoRender(frameIndex: Int, config: AnimConfig?) = Unit
    override fun onVideoDestroy() = Unit
    override fun onFailed(errorType: Int, errorMsg: String?) {
        ThreadUtils.runOnUiThread { failed.invoke() }
    }
}
