/*
 * A ViewFlipper that cycles between a monthly-star rank card and a weekly-game rank card. Each
 * card is inflated once and added as a child only while its rank is positive. toggleChildView adds
 * or removes the card and auto-flips every five seconds only while more than one card is present.
 * Clicking either card opens a web page through WebNavigator; the click handlers are set at
 * construction if the view is already attached, otherwise on first attach.
 */
package com.raldario.winwin.ui.room.widgit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomMonthlyStarViewBinding
import com.raldario.winwin.databinding.LiveRoomWeeklyGameViewBinding
import com.raldario.winwin.service.WebNavigator

class LiveRoomTopRankView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewFlipper(context, attrs) {

    /**
     * Inflated without attaching, so that toggleChildView decides when each card joins the
     * flipper.
     */
    private val monthlyStarBinding =
        LiveRoomMonthlyStarViewBinding.inflate(LayoutInflater.from(context), this, false)
    private val weeklyGameBinding =
        LiveRoomWeeklyGameViewBinding.inflate(LayoutInflater.from(context), this, false)

    init {
        setInAnimation(context, R.anim.anim_live_room_function_flipper_bottom_in)
        setOutAnimation(context, R.anim.anim_live_room_function_flipper_top_out)
        flipInterval = 5000

        if (isAttachedToWindow) {
            monthlyStarBinding.root.setOnClick(MonthlyStarClickAction)
            weeklyGameBinding.root.setOnClick(WeeklyGameClickAction)
        } else {
            // The listener removes itself on the first attach, so the handlers are set once.
            addOnAttachStateChangeListener(TopRankAttachListener(this, this))
        }
    }

    private fun toggleChildView(targetView: View, show: Boolean) {
        if (show) {
            // Skips a card that is already a child, so it is never added twice.
            if (indexOfChild(targetView) == -1) {
                addView(targetView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        } else {
            removeView(targetView)
        }

        // With one card or none there is nothing to cycle. For example, monthly rank 5 and weekly
        // rank 0 leave one child, so flipping stops.
        if (childCount > 1) {
            if (!isFlipping) {
                startFlipping()
            }
        } else {
            stopFlipping()
        }
    }

    fun setupMonthlyStarView(rank: Int) {
        val visible = rank > 0
        val topRankTopView = monthlyStarBinding.root
        toggleChildView(topRankTopView, visible)
        // The text is set even when the card is hidden: rank 150 shows "100+" and rank 37 shows
        // "37".
        monthlyStarBinding.tvRank.text = if (rank > 100) "100+" else "$rank"
    }

    fun setupWeeklyGameView(rank: Int) {
        val visible = rank > 0
        val weeklyGameTopView = weeklyGameBinding.root
        toggleChildView(weeklyGameTopView, visible)
        weeklyGameBinding.tvRank.text = if (rank > 100) "100+" else "$rank"
    }

    /**
     * A stateless function object passed to setOnClick; invoking it opens the monthly star page.
     */
    object MonthlyStarClickAction : () -> Unit {
        override fun invoke() {
            openMonthlyStar()
        }

        private fun openMonthlyStar() {
            WebNavigator.openWebPage("/portrait/monthlyStar", 1)
        }
    }

    object WeeklyGameClickAction : () -> Unit {
        override fun invoke() {
            openWeeklyGame()
        }

        private fun openWeeklyGame() {
            WebNavigator.openWebPage("/activity/weekly-game-port", 1)
        }
    }

    class TopRankAttachListener(private val anchor: View, private val rankView: LiveRoomTopRankView) :
        View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            anchor.removeOnAttachStateChangeListener(this)
            val monthlyStarBinding = rankView.monthlyStarBinding
            monthlyStarBinding.root.setOnClick(MonthlyStarClickAction)
            val weeklyGameBinding = rankView.weeklyGameBinding
            weeklyGameBinding.root.setOnClick(WeeklyGameClickAction)
        }

        override fun onViewDetachedFromWindow(v: View) {
        }
    }
}
