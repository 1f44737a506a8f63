/*
 * Holds a live-room jackpot game's state (pool total, status with countdown, three top-user slots)
 * as StateFlows, and passes one-off results (draw results, today's times, winner lists) through
 * SharedFlows. State arrives by two paths: IM room messages collected once onAttached runs, and
 * repository requests whose results the companion's builder extensions route to the same private
 * setters. Because both paths write through those setters, a request result and a later message
 * overwrite each other in arrival order. Requests pass liveRoomViewModel's roomId, which is null
 * when no live-room model is set.
 */
package com.raldario.winwin.ui.room.game

import androidx.lifecycle.viewModelScope
import com.raldario.base.ext.log
import com.raldario.winwin.data.GameRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.game.LiveRoomGameJackpotInfoBean
import com.raldario.winwin.model.game.LiveRoomGameJackpotOpenBean
import com.raldario.winwin.model.game.LiveRoomGameJackpotTodayTimesBean
import com.raldario.winwin.net.ViewModelReqBuilder
import com.raldario.winwin.net.sendRequestInViewModel
import com.raldario.winwin.ui.room.base.BaseLiveRoomViewModel
import com.raldario.winwin.ui.room.base.model.RoomMessage
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

/**
 * 直播间游戏Model
 */
class LiveRoomGameViewModel(private val gameRepo: GameRepository = RepositoryProvider.instance.getGameRepository()) : BaseLiveRoomViewModel() {

    companion object {
        /**
         * These extensions let the request binders and the message collector share one set of
         * private setters, so every state change goes through the same code.
         */
        private fun LiveRoomGameViewModel.applyStatus(status: Int, remainingSeconds: Long) = setStatusAndRemaining(status, remainingSeconds)

        private fun LiveRoomGameViewModel.applyJackpotTotal(total: Long) = setJackpotTotal(total)

        private fun LiveRoomGameViewModel.applyTopUsers(users: List<LiveRoomGameJackpotInfoBean.LiveRoomGameJackpotTopUserBean>?) =
            setTopUsers(users)

        private fun ViewModelReqBuilder<List<LiveRoomGameJackpotOpenBean.LiveRoomGameJackpotOpenUser>>.bindHistoryTodayRequest(viewModel: LiveRoomGameViewModel) {
            onEach { list -> viewModel.openUsersEvents.emit(list) }
        }

        private fun ViewModelReqBuilder<LiveRoomGameJackpotInfoBean?>.bindJackpotInfoRequest(viewModel: LiveRoomGameViewModel) {
            onEach { info ->
                if (info == null) return@onEach
                viewModel.applyStatus(info.status, info.remainingSeconds)
                viewModel.applyJackpotTotal(info.jackpotTotal)
                viewModel.applyTopUsers(info.topUserList)
            }
        }

        private fun ViewModelReqBuilder<LiveRoomGameJackpotTodayTimesBean?>.bindTodayTimesRequest(viewModel: LiveRoomGameViewModel) {
            // A null bean emits nothing.
            onEach { bean -> viewModel.todayTimesEvents.emit(bean ?: return@onEach) }
        }

        private fun <T> ViewModelReqBuilder<T>.bindJackpotStartRequest() {
            // The start result is discarded; only the request itself matters here.
            onEach { }
        }
    }

    val jackpotTotal = MutableStateFlow(0L)
    /**
     * Starts as three empty placeholders, and setTopUsers keeps it at exactly three, so observers
     * can always index slots 0 to 2.
     */
    private val mutableTopUsers = MutableStateFlow(List(3) { LiveRoomGameJackpotInfoBean.LiveRoomGameJackpotTopUserBean() })
    val topUsers: StateFlow<List<LiveRoomGameJackpotInfoBean.LiveRoomGameJackpotTopUserBean>> = mutableTopUsers
    /**
     * Kept equal to the first value of statusAndRemaining; both start at 0.
     */
    var status: Int? = 0       // 游戏状态
    val statusAndRemaining = MutableStateFlow(0 to 0L)   // 状态与倒计时联合流

    /**
     * These shared flows have no replay or buffer, so emit suspends until every current collector
     * has taken the value, and values emitted while nobody collects are lost.
     */
    val openEvents = MutableSharedFlow<LiveRoomGameJackpotOpenBean>() // 开奖事件流
    val todayTimesEvents = MutableSharedFlow<LiveRoomGameJackpotTodayTimesBean>() // 今日参与次数事件流
    val openUsersEvents = MutableSharedFlow<List<LiveRoomGameJackpotOpenBean.LiveRoomGameJackpotOpenUser>>() // 开奖用户事件流

    /**
     * 附加方法
     */
    override fun onAttached() {
        // If liveRoomViewModel or its timRepository is null, the chain is null and nothing is
        // collected. buffer(20) lets up to 20 messages queue while a collect step is suspended on
        // an emit. Each call launches another collector.
        viewModelScope.launch {
            // The time values act as ordering guards for coin and rank messages only; they start
            // at 0, so the first message with a positive time applies. For times 5, 3, 7, the
            // messages at 5 and 7 apply and the one at 3 is skipped. Status and reward messages
            // are not guarded.
            var lastCoinsSeq = 0L
            var lastRankSeq = 0L
            // 订阅IM消息流，仅处理奖池事件
            liveRoomViewModel?.timRepository?.events
                ?.buffer(20)
                ?.onStart { ("IM订阅者 LiveRoomGameViewModel").log("TimRepository") }
                ?.filter { it is RoomMessage.RoomGameJackpotChange || it is RoomMessage.RoomGameJackpotCoinChange || it is RoomMessage.RoomGameJackpotRankChange || it is RoomMessage.RoomGameJackpotRewards }
                ?.collect {
                    when (it) {
                        is RoomMessage.RoomGameJackpotChange -> applyStatus(it.payload.status, it.payload.remainingSeconds)
                        is RoomMessage.RoomGameJackpotCoinChange -> {
                            if (it.time > lastCoinsSeq) run {
                                lastCoinsSeq = it.time
                                applyJackpotTotal(it.payload.jackpotTotal)
                            }
                        }

                        is RoomMessage.RoomGameJackpotRankChange -> {
                            if (it.time > lastRankSeq) run {
                                lastRankSeq = it.time
                                applyTopUsers(it.payload.topUserList)
                            }
                        }

                        is RoomMessage.RoomGameJackpotRewards -> openEvents.emit(it.payload)
                        else -> Unit
                    }
                }

        }
    }

    /**
     * 获取中奖名单
     * @param date 日期
     */
    fun requestJackpotHistory(date: String?) {
        // The winner list is forwarded unchanged to openUsersEvents.
        sendRequestInViewModel(gameRepo.getJackpotOpenUsers(liveRoomViewModel?.roomId, date), true) {
            bindHistoryTodayRequest(this@LiveRoomGameViewModel)
        }
    }

    /**
     * 获取奖池金币和状态
     */
    fun requestJackpotInfo() {
        sendRequestInViewModel(gameRepo.getJackpotInfo(liveRoomViewModel?.roomId)) {
            bindJackpotInfoRequest(this@LiveRoomGameViewModel)
        }
    }

    /**
     * 获取今日参与次数
     */
    fun requestTodayTimes() {
        sendRequestInViewModel(gameRepo.getJackpotTodayTimes(liveRoomViewModel?.roomId)) {
            bindTodayTimesRequest(this@LiveRoomGameViewModel)
        }
    }

    /**
     * 游戏开始
     */
    fun requestJackpotStart() {
        sendRequestInViewModel(
            gameRepo.startJackpot(
                liveRoomViewModel?.roomId,
            ),
            true
        ) {
            bindJackpotStartRequest()
        }
    }

    /**
     * 设置状态与剩余时间
     */
    private fun setStatusAndRemaining(st: Int, remain: Long) {
        // The status field is written before the flow, so a collector that reads status sees the
        // new value.
        status = st
        statusAndRemaining.value = st to remain
    }

    /**
     * 设置奖池总额
     */
    private fun setJackpotTotal(total: Long) {
        jackpotTotal.value = total
    }

    /**
     * 设置前三名
     */
    private fun setTopUsers(list: List<LiveRoomGameJackpotInfoBean.LiveRoomGameJackpotTopUserBean>?) {
        // Pads or trims to three entries: a one-user list gives [user, empty, empty], five users
        // keep the first three, and null gives three empty entries.
        val merged = ArrayList<LiveRoomGameJackpotInfoBean.LiveRoomGameJackpotTopUserBean>(3).apply {
            for (i in 0 until 3) {
                add(
                    list?.getOrNull(i)
                        ?: LiveRoomGameJackpotInfoBean.LiveRoomGameJackpotTopUserBean()
                )
            }
        }
        mutableTopUsers.value = merged
    }

}
