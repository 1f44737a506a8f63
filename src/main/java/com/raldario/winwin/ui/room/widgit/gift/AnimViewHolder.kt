/*
 * Keeps one cached AnimView, sized to fill the container. obtainAnimView either reuses the cached
 * view, stopping any running playback, or creates and attaches a new one, then makes it visible.
 * hide only collapses the view, while detach empties the container and drops the cache so the next
 * obtain builds a fresh view.
 */
package com.raldario.winwin.ui.room.widgit.gift

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import com.tencent.qgame.animplayer.AnimView

class AnimViewHolder(parentView: ViewGroup) {
    var animView: AnimView? = null
    val container = parentView
    val context = container.context

    //清空容器并回收animView
    fun detach(parent: ViewGroup = container) {
        parent.removeAllViews()
        // The listener is cleared before the reference is dropped, so the discarded view keeps no
        // callbacks.
        animView?.setAnimListener(null)
        animView = null
    }

    //获取对应的AnimView
     fun obtainAnimView(): AnimView {
        val target = animView?.also { if (it.isRunning) it.stopPlay() } ?: AnimView(context).also {
            container.addView(it, MATCH_PARENT, MATCH_PARENT)
            animView = it
        }
        target.visibility = View.VISIBLE
        return target
    }

    fun hide(){
        animView?.visibility = View.GONE
    }
}
