/*
 * Base for PK seat layouts. Each subclass inflates its own layout and supplies a fixed list of
 * seats, each pairing a position with a container. The list is built once and then shared by every
 * lookup. To place a view, the first seat whose position matches is found and the view is added
 * there at full size.
 */
package com.raldario.winwin.ui.room.pk.team.widget.layout

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.layout.PKLayoutPosition

abstract class BasePKLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), PkSeatLayout {

    abstract fun createSeatList(): List<PkSeatLayout.LayoutSeat>

    /**
     * Lazy is needed because subclass bindings are initialized after this base constructor runs.
     * An eager call to createSeatList would read them before they exist.
     */
    private val allSeatList: List<PkSeatLayout.LayoutSeat> by lazy { createSeatList() }

    override fun getView(): View = this

    override fun attachView(view: View) {
        getHostContainer().addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun getSeatContainer(position: PKLayoutPosition): ViewGroup? {
        // Returns null when no seat matches. If entries repeat, the first one in list order wins.
        return allSeatList.firstOrNull { it.matchesPosition(position) }?.viewGroup
    }

    override fun getAllSeatContainer(): List<PkSeatLayout.LayoutSeat> = allSeatList

    override fun placeView(position: PKLayoutPosition, view: View) {
        // A position with no matching seat is ignored without error.
        val target = getSeatContainer(position) ?: return
        target.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun getContainerAt(teamIndex: Int, teamSeatIndex: Int): ViewGroup? {
        return allSeatList.firstOrNull { it.matches(teamIndex, teamSeatIndex) }?.viewGroup
    }
}
