/*
 * Shows a weekly star card with up to three ranked avatars in a seat list and a countdown of the
 * remaining time, and opens a web activity page when tapped. Seat setup and setDate both wait for
 * the first attach when they are called early, using one-shot attach listeners. setDate restarts
 * the countdown in the view tree's lifecycle scope and records the bean and the moment it ends on
 * the elapsed-realtime clock. Detaching cancels the countdown and attaching resumes it from that
 * recorded end, so time spent detached still counts down.
 */
package com.raldario.winwin.ui.main.widgit

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.raldario.base.ext.countDown
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.TimeUtils
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.databinding.GameWeeklyStarViewBinding
import com.raldario.winwin.model.game.GameWeeklyStarBean
import com.raldario.winwin.service.WebNavigator
import kotlinx.coroutines.Job

class GameWeeklyStarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToRoot true, so the layout's children sit directly inside this
     * FrameLayout.
     */
    private val binding = GameWeeklyStarViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created on first use, by setupSeats or by the first setDate that runs while attached.
     */
    private val mGameWeeklyStarSeatAdapter by lazy { GameWeeklyStarSeatAdapter() }

    /**
     * Job of the running countdown; null when none runs or when no lifecycle owner was found. It
     * is cancelled before each restart, so two countdowns never write tvTime at once.
     */
    private var countdownJob: Job? = null

    // The weekly star whose countdown last started, and when that countdown ends, so that
    // onAttachedToWindow can resume what onDetachedFromWindow cancels.
    private var weeklyStar: GameWeeklyStarBean? = null
    private var endsAt = 0L

    init {
        if (isAttachedToWindow) {
            setupSeats()
        } else {
            // The listener removes itself on the first attach, so the seats are set up only once
            // even if the view is later detached and attached again.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    removeOnAttachStateChangeListener(this)
                    setupSeats()
                }
                override fun onViewDetachedFromWindow(view: View) {}
            })
        }
    }

    private fun setupSeats() {
        binding.rvSeat.adapter = mGameWeeklyStarSeatAdapter
        // A tap on any seat is forwarded to the root's click handler, so it opens the same page as
        // a tap on the card.
        mGameWeeklyStarSeatAdapter.setOnItemClickListener { _, _, _ ->
            binding.root.callOnClick()
        }
        binding.root.setOnClick {
            // 横屏与竖屏打开不同的周星活动页
            if (resources.configuration.orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
                WebNavigator.openWebPage("/activity/weeklyStarGame/land", 0)
            } else {
                WebNavigator.openWebPage("/activity/weeklyStarGame/port", 1)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds remainSeconds from the recorded end: a 90 s countdown started at T gives endsAt
        // T+90000; attaching again at T+30000 gives 60000/1000 = 60. Integer division truncates
        // (59999 ms gives 59), and a moment past the end clamps to 0.
        weeklyStar?.let { setDate(it.copy(remainSeconds = ((endsAt - SystemClock.elapsedRealtime()) / 1000).coerceAtLeast(0L))) }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // weeklyStar and endsAt are kept, which lets onAttachedToWindow resume the countdown.
        countdownJob?.cancel()
        countdownJob = null
    }

    fun setDate(bean: GameWeeklyStarBean?) {
        if (isAttachedToWindow) {
            // Pads the seats to exactly three: two entries become two plus one blank avatar, a
            // null bean or empty list becomes three blanks, and more than three keeps only the
            // first three.
            bean?.rankList.orEmpty().take(3).let {
                val list = it + List(3 - it.size){
                        GameWeeklyStarBean.GameWeeklyStarAvatar()
                }
                mGameWeeklyStarSeatAdapter.submitList(list)
            }
            countdownJob?.cancel()
            countdownJob = null
            weeklyStar = bean
            // Uses elapsedRealtime, which keeps counting while the view is detached and ignores
            // wall-clock changes, so the resume arithmetic stays consistent.
            endsAt = SystemClock.elapsedRealtime() + (bean?.remainSeconds ?: 0L) * 1000
            // If no lifecycle owner is found, this yields null and no countdown runs, leaving the
            // card's visibility and time text as they were.
            countdownJob = findViewTreeLifecycleOwner()?.lifecycleScope?.countDown(
                bean?.remainSeconds ?: 0L,
                onStart = {
                    binding.root.isVisible = true
                    binding.tvTime.text = SpanTextBuilder.applyColors(TimeUtils.formatDuration(bean?.remainSeconds ?: 0L),
                        intArrayOf()
                    )
                },
                onFinish = {
                    binding.root.isInvisible = true
                },
                onTick = { remaining ->
                    binding.tvTime.text = SpanTextBuilder.applyColors(TimeUtils.formatDuration(remaining),
                        intArrayOf()
                    )
                }
            )
        } else {
            // The listener below starts this bean on attach; onAttachedToWindow, which runs first,
            // must not start the earlier one too.
            weeklyStar = null
            // Repeats the attached branch once the view attaches; the listener removes itself so
            // this bean is applied only once. Each detached call adds its own listener.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    removeOnAttachStateChangeListener(this)
                    bean?.rankList.orEmpty().take(3).let {
                        val list = it + List(3 - it.size){
                            GameWeeklyStarBean.GameWeeklyStarAvatar()
                        }
                        mGameWeeklyStarSeatAdapter.submitList(list)
                    }
                    countdownJob?.cancel()
                    countdownJob = null
                    weeklyStar = bean
                    endsAt = SystemClock.elapsedRealtime() + (bean?.remainSeconds ?: 0L) * 1000
                    countdownJob = findViewTreeLifecycleOwner()?.lifecycleScope?.countDown(
                        bean?.remainSeconds ?: 0L,
                        onStart = {
                            binding.root.isVisible = true
                            binding.tvTime.text = SpanTextBuilder.applyColors(TimeUtils.formatDuration(bean?.remainSeconds ?: 0L),
                                intArrayOf()
                            )
                        },
                        onFinish = {
                            binding.root.isInvisible = true
                        },
                        onTick = { remaining ->
                            binding.tvTime.text = SpanTextBuilder.applyColors(TimeUtils.formatDuration(remaining),
                                intArrayOf()
                            )
                        }
                    )
                }
                override fun onViewDetachedFromWindow(view: View) {}
            })
        }
    }

}
