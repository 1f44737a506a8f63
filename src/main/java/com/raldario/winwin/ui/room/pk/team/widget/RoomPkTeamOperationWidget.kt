package com.raldario.winwin.ui.room.pk.team.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import com.raldario.base.ext.countDown
import com.raldario.base.utils.TimeUtils
import com.raldario.winwin.databinding.LiveRoomPkTeamOperationWidgetBinding
import com.raldario.winwin.model.room.pk.PkImMessageTypeEnum
import com.raldario.winwin.model.room.pk.RoomPkData
import com.raldario.winwin.model.room.pk.RoomPkState
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import com.raldario.winwin.ui.room.pk.team.widget.seat.RoomPkTeamSeatOperationView
import kotlinx.coroutines.Job

/**
 * 组队 PK 的操作层：可操作的麦位（静音、关注、结果）、两队贡献条与倒计时。
 */
class RoomPkTeamOperationWidget(context: Context, val type: PkViewTypeEnum, val helper: LiveRoomPkViewModel) :
    FrameLayout(context, null) {

    val mBinding = LiveRoomPkTeamOperationWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    private val seatOperationView = RoomPkTeamSeatOperationView(context, type, helper)

    private var countDownJob: Job? = null
    private var pkState: RoomPkState? = null

    init {
        mBinding.vVideoContent.addView(
            seatOperationView.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        seatOperationView.buildSeats()
    }

    /** Start, score and end messages (or an untyped one) redraw the seats and the score bar. */
    fun setupData(data: RoomPkData) {
        when (data.typeEnum) {
            PkImMessageTypeEnum.PK_4, PkImMessageTypeEnum.PK_6, PkImMessageTypeEnum.PK_8, null -> {
                seatOperationView.setupView(data)
                mBinding.roomPkContributionProgressView.setData(
                    data.redTeam?.getPkValue() ?: 0L, data.blueTeam?.getPkValue() ?: 0L
                )
            }
            else -> {}
        }
        // A new state restarts the countdown from the message's remaining time.
        if (pkState != data.pkState) {
            pkState = data.pkState
            startCountDown(data.pkIMMessage.remainTime ?: 0L, data.pkState)
        }
    }

    fun setupRoomTop(topMargin: Int) {
        val layoutParams = mBinding.vVideoContent.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = topMargin
        mBinding.vVideoContent.layoutParams = layoutParams
    }

    private fun startCountDown(seconds: Long, state: RoomPkState?) {
        cancelCountDown()
        updateCountdownView(seconds, state)
        if (seconds <= 0L || state == null) return
        countDownJob = helper.viewModelScope.countDown(seconds, onTick = {
            updateCountdownView(it, state)
        }, onFinish = {
            updateCountdownView(0L, state)
        })
    }

    private fun updateCountdownView(seconds: Long, state: RoomPkState?) {
        val inPk = state == RoomPkState.PK
        mBinding.ivPkTimIcon.isVisible = inPk
        mBinding.tvPkTimeTip.text =
            if (inPk) TimeUtils.formatClock(seconds) else "Punish ${TimeUtils.formatClock(seconds)}"
        val isSprint = inPk && seconds in 1..30L
        mBinding.endCountdownView.isVisible = isSprint
        if (isSprint) mBinding.endCountdownView.setTime(seconds)
    }

    fun cancelCountDown() {
        countDownJob?.cancel()
        countDownJob = null
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDown()
    }
}
