/*
 * Keeps the ordered list of live rooms a swipe pager shows, and loads the room the user lands on.
 * Room details come either from a preloaded LiveRoomInfo, which is used once, or from a join
 * request. Edits to the list are made in place and then reported on roomEvents so the UI can match
 * them. setCurrentRoomId tracks the active room and sends a leave request for the one it replaces.
 * Panel events reach the UI through appEvents.
 */
package com.raldario.winwin.ui.room

import android.util.Log
import androidx.annotation.Keep
import androidx.lifecycle.viewModelScope
import app.room.panel.RoomPanelEvent
import com.raldario.base.ext.AppLogUtils
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.LiveRepository
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.live.LiveRoomVideoRandomPageBean
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.net.sendRequestInScope
import com.raldario.winwin.net.sendRequestInViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LiveRoomManViewModel(
    val liveRepo: LiveRepository = RepositoryProvider.instance.getLiveRepository(),
    val liveRoomRepo: LiveRoomRepository = RepositoryProvider.instance.getLiveRoomRepository()
) : BaseViewModel() {

    /**
     * Preloaded room details. resetRoomList or updateRoomInfo sets them, and loadRoomInfo uses
     * them once when the ids match, then clears them.
     */
    var currentRoomInfo: LiveRoomInfo? = null

    /**
     * While true, loadMore returns at once, so only one page load can be started.
     */
    var isLoading = false

    var finished = false

    /**
     * Holds the latest loadRoomInfo coroutine so a newer call can cancel the older one.
     */
    private var loadRoomJob: Job? = null

    //房间面板事件
    private val appEventFlow = MutableSharedFlow<RoomPanelEvent>()
    val appEvents: SharedFlow<RoomPanelEvent> = appEventFlow // 对外可见的只读流

    //房间号标识
    private val currentRoomIdState = MutableStateFlow("")
    val currentRoomIdFlow: StateFlow<String> = currentRoomIdState

    //房间列表
    val roomList = mutableListOf<LiveRoomVideoRandomPageBean.LiveRoomVideoRandomPageItemBean>()

    /**
     * UI 事件类型
     */
    sealed class RoomListEvent {
        // 房间被移除对应的事件
        data class Removed(val pos: Int, val roomId: String) : RoomListEvent()

        object RotatedEvent : RoomListEvent()
    }

    /**
     * No replay and no buffer: emit waits for any current collectors, and an event sent with no
     * collector is dropped.
     */
    private val roomEventFlow = MutableSharedFlow<RoomListEvent>()
    val roomEvents = roomEventFlow.asSharedFlow()

    fun addRooms(list: List<LiveRoomVideoRandomPageBean.LiveRoomVideoRandomPageItemBean>) {
        roomList.addAll(list)
    }

    fun findRoomItem(roomId: String): LiveRoomVideoRandomPageBean.LiveRoomVideoRandomPageItemBean? =
        roomList.find { it.roomId == roomId }

    /**
     * 重置房间列表
     * @param roomInfo 进入的房间信息，作为列表第一项
     * @param data 追加在其后的房间列表，可以为空
     */
    fun resetRoomList(
        roomInfo: LiveRoomInfo,
        data: List<LiveRoomVideoRandomPageBean.LiveRoomVideoRandomPageItemBean>? = null
    ) {
        // Stored so that a later loadRoomInfo for this room's id takes the preloaded branch and
        // skips the join request.
        currentRoomInfo = roomInfo

        roomList.clear()

        //以进入的房间id作为第一个房间
        roomList.add(
            LiveRoomVideoRandomPageBean.LiveRoomVideoRandomPageItemBean(
                roomId = roomInfo.room?.roomId ?: "",
                coverUrl = roomInfo.room?.coverUrl ?: ""
            )
        )

        data?.let {
            roomList.addAll(it)
        }
    }

    data class InsertResult(
        val insertedPos: Int,   // 实际插入的位置
        val removedPos: Int = -1            // 去重删除的原始位置 (-1表示未删除)
    )

    /**
     * 按指定位置插入元素
     * @param position 目标插入位置
     * @param newItem 要插入的新元素
     * @return 包含删除和插入位置的结果对象
     */
    fun insertRoomItem(
        position: Int,
        newItem: LiveRoomVideoRandomPageBean.LiveRoomVideoRandomPageItemBean
    ): InsertResult {
        // 第一步：去重处理
        var removedPos = -1
        var targetPos = position
        /**
         * A room that is already in the list is moved rather than duplicated, so each roomId
         * appears once.
         */
        roomList.indexOfFirst { it.roomId == newItem.roomId }.also {
            if (it != -1) {
                roomList.removeAt(it)
                removedPos = it

                // 删除位置影响插入点：如果删除位置在插入点之前，需要调整插入位置
                if (removedPos < position) {
                    // The removal shifts later items left by one. Example: in [A,B,C,D], inserting
                    // C at position 3 removes index 2, targetPos becomes 2 and insertPos becomes
                    // 3, giving [A,B,D,C].
                    targetPos = position - 1
                }
            }
        }

        // 第二步：执行插入
        // 边界处理：确保位置不越界
        val insertPos = (targetPos + 1).coerceAtMost(roomList.size)
        roomList.add(insertPos, newItem)

        return InsertResult(
            insertedPos = insertPos,
            removedPos = removedPos
        )
    }

    /**
     * Pages of 10 random rooms. The ext pair is passed in the order loadMore builds it.
     */
    val pagedHelper = object :
        PagedHelper<LiveRoomVideoRandomPageBean, Pair<String, String>>(
            this,
            pageSize = 10
        ) {

        override fun fetchPage(
            page: Int,
            size: Int,
            ext: Pair<String, String>
        ): Flow<LiveRoomVideoRandomPageBean> =
            liveRepo.fetchRandomVideoPage(page, size, ext.first, ext.second)

        // A null page or a page with null or empty records counts as empty.
        override fun isEmptyPage(item: LiveRoomVideoRandomPageBean?): Boolean =
            item?.records.isNullOrEmpty()
    }

    /**
     * 加载更多
     */
    fun loadMore(livePlatformCode: String? = "", roomType: String? = "") {
        if (isLoading) return

        isLoading = true
        if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.tagOf("liveRoomPage"), "进入-----------加载更多直播间")
        // ext is (country, roomType) of GET /api/live/video/random/page, in that order.
        pagedHelper.load(false, Pair(livePlatformCode ?: "", roomType ?: ""))
    }

    @Keep
    data class RoomFetchResult(
        val targetRoomId: String,
        val roomInfo: LiveRoomInfo?
    )

    /**
     * replay = 1 lets a collector that subscribes late still get the last result. That result may
     * belong to an earlier room, so collectors should compare targetRoomId.
     */
    private val fetchResultFlow = MutableSharedFlow<RoomFetchResult>(replay = 1)
    val fetchResults = fetchResultFlow.asSharedFlow()

    /**
     * 根据房间号加载房间信息
     */
    fun loadRoomInfo(roomId:String) {
        /**
         * Cancels any earlier request so a stale join result cannot be emitted after this room's.
         */
        loadRoomJob?.cancel()
        loadRoomJob = viewModelScope.launch {
            // 使用预加载数据
            if (roomId != currentRoomInfo?.room?.roomId) {//没有预加载数据，单独请求

                // Each emitted join result is tagged with the requested roomId.
                this.sendRequestInScope(liveRoomRepo.joinRoom(roomId), config = {
                    onEach {
                        fetchResultFlow.emit(
                            RoomFetchResult(
                                targetRoomId = roomId, roomInfo = it
                            )
                        )

                        if (AppLogUtils.isEnabled()) {
                            Log.d(
                                AppLogUtils.tagOf("liveRoomPage"),
                                "加入-----------加入直播间接口成功: roomId=$roomId"
                            )
                        }
                    }

                    request {
                        // These error codes drop the room from the list, which also sends a
                        // Removed event.
                        when (it.errCode) {
                            // 这些错误码表示房间不可用，从列表中移除
                            2012, 5000, 5454 -> {
                                removeRoom(roomId)
                            }
                        }
                    }
                })


            } else {//有预加载数据，直接使用
                fetchResultFlow.emit(
                    RoomFetchResult(
                        targetRoomId = roomId, roomInfo = currentRoomInfo
                    )
                )
                // Clearing the info makes the preload single-use. Coming back to the same room
                // later sends a fresh join request.
                currentRoomInfo = null//消费了之后，及时清理，避免下次用到旧数据

                if (AppLogUtils.isEnabled()) {
                    Log.d(
                        AppLogUtils.tagOf("liveRoomPage"),
                        "预加载命中，单次消费: roomId=$roomId"
                    )
                }
            }
        }
    }

    /**
     * 移除房间
     * @param roomId 房间id
     */
    fun removeRoom(roomId: String) {
        if (AppLogUtils.isEnabled()) {
            Log.d(
                AppLogUtils.tagOf("liveRoomPage"),
                "删除一个房间: roomId=$roomId"
            )
        }
        // 查找房间在列表中的当前位置
        val pos = roomList.indexOfFirst { it.roomId == roomId }

        // 如果房间不存在于列表中，提前返回
        if (pos == -1) return

        // 从房间列表中移除该房间
        roomList.removeAt(pos)

        // 通过协程在主线程安全地触发 UI 更新事件
        viewModelScope.launch {
            // pos is the index the room had before removal, so the UI can remove that same
            // position.
            roomEventFlow.emit(RoomListEvent.Removed(pos, roomId))
        }
    }

    /**
     * 通知服务器，退出房间
     */
    fun leaveRoom(roomId: String) {
        // Sent without waiting, and nothing about the result is stored here.
        this.sendRequestInViewModel(liveRoomRepo.leaveRoom(roomId), config = {
            onCompletion {
                if (AppLogUtils.isEnabled()) {
                    Log.d(
                        AppLogUtils.tagOf("liveRoomPage"),
                        "退出-----------退出直播间接口成功: roomId $roomId"
                    )
                }
            }
        })
    }

    /** RoomPanelEvent.MainViewModelAction: the open panels go back to idle. */
    fun handlePanelAction() = sendEvent(RoomPanelEvent.Idle)

    //发送房间面板事件
    fun sendEvent(event: RoomPanelEvent) {
        viewModelScope.launch {
            appEventFlow.emit(event)
        }
    }

    //更新房间号
    fun setCurrentRoomId(roomId: String) {
        // Setting the same id again sends no leave request.
        if (currentRoomIdState.value == roomId) return

        //如果旧房间跟新房间不一样，就要让旧房间退出
        val oldRoomId = currentRoomIdState.value
        // The empty starting value means no room was entered yet, so there is nothing to leave.
        if (oldRoomId.isNotEmpty()) {
            leaveRoom(oldRoomId)
        }

        currentRoomIdState.value = roomId
    }

    /**
     * 将前 [count] 个元素旋转到列表末尾
     */
    fun rotateRooms(count: Int) {
        // 条件检查：列表有效且count有效
        if (roomList.size <= 1 || count <= 0) return

        // 安全处理旋转数量
        val safeCount = count.coerceAtMost(roomList.size - 1)
        if (AppLogUtils.isEnabled()) {
            Log.d(
                AppLogUtils.tagOf("liveRoomPage"),
                "旋转触发:当前下标=$safeCount  顺序=${roomList.map { it.roomId } }"
            )
        }

        // 复制前 safeCount 个元素，移除后追加到末尾
        val tempList = roomList.subList(0, safeCount).toList()
        // toList copies the subList view before removing. Example: [A,B,C,D] with count 2 becomes
        // [C,D,A,B]. With count 5, safeCount is capped at 3, giving [D,A,B,C].
        repeat(safeCount) { roomList.removeAt(0) }
        roomList.addAll(tempList)
        if (AppLogUtils.isEnabled()) {
            Log.d(
                AppLogUtils.tagOf("liveRoomPage"),
                "旋转完成: 新顺序=${roomList.map { it.roomId } }"
            )
        }

        // 触发UI更新
        viewModelScope.launch {
            // Only a generic rotation event is sent, so the UI has to reload the whole list rather
            // than single positions.
            roomEventFlow.emit(RoomListEvent.RotatedEvent)
        }
    }

    fun updateRoomInfo(mRoomInfo: LiveRoomInfo) {
        // Replaces any unused preload, and the next loadRoomInfo whose id matches will use this
        // one.
        this.currentRoomInfo = mRoomInfo
    }

    /**
     * 资源清理
     */
    override fun onCleared() {
        super.onCleared()
        loadRoomJob?.cancel()
    }
}
