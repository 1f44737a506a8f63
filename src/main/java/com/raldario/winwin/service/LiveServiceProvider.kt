package com.raldario.winwin.service

import android.Manifest
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.PermissionUtils
import com.raldario.base.net.catchApiException
import com.raldario.base.utils.showDialog
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.model.room.external.LiveRoomExternalUserInfoBean
import com.raldario.winwin.ui.room.LiveRoomActivity
import com.raldario.winwin.ui.room.RoomManager
import com.raldario.winwin.ui.room.create.LiveRoomCreateDialogFragment
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.ui.room.info.external.LiveRoomExternalUserInfoCardDialogFragment
import com.raldario.winwin.ui.room.window.OverlayPermissionDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * 进入直播间的统一入口：拉取进房信息，按结果回调 [TryJoinRoomResult]，成功时打开房间页。
 * 同一时间只处理一次进房（[joinLock]），进行中的再次点击直接忽略。
 */
object LiveServiceProvider {

    /** Lock flag of a room that only its owner may enter. */
    const val ROOM_LOCKED = 1

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val joinLock = Mutex()

    /** Ticks sent by rooms whose state is polled (external rooms). */
    val tickFlow = MutableSharedFlow<Int>()

    /** Room info of a room the user just created, kept until the room page takes it. */
    var cachedRoomInfo: LiveRoomInfo? = null
        private set

    private var liveRunning = false
    private var overlayEnabled = false

    interface TryJoinRoomResult {
        /** The user is already in this room: nothing is fetched. */
        suspend fun onAlreadyInRoom(roomId: String) = Unit

        /**
         * Join info arrived. A locked room of another owner is refused with its lock flag;
         * otherwise the room page opens.
         */
        suspend fun onSuccess(roomId: String, info: LiveRoomInfo?) {
            if (info == null) {
                onFailure(1)
                return
            }
            val lock = info.room?.isLocked ?: 0
            if (lock == ROOM_LOCKED && info.ownerInfo?.userId.isNotCurrentUser) {
                onEnterRoomRejectByLock(lock)
                return
            }
            LiveRoomActivity.start(info)
            onEnterRoomSuccess(info)
        }

        suspend fun onEnterRoomSuccess(roomInfo: LiveRoomInfo) = Unit

        suspend fun onEnterRoomRejectByLock(lock: Int) = Unit

        /** The server refused the join (an API error). */
        suspend fun onFailure(code: Int) = Unit

        /** The request failed (network or parsing). */
        suspend fun onError(roomId: String, throwable: Throwable) = Unit
    }

    /**
     * Joins [roomId]; a null or empty id, or a join already running, does nothing.
     * @return false when the call was ignored
     */
    suspend fun tryJoinRoom(
        roomId: String?,
        source: String? = null,
        tryJoinRoomResult: TryJoinRoomResult = object : TryJoinRoomResult {}
    ): Boolean {
        if (roomId.isNullOrEmpty()) return false
        if (!joinLock.tryLock()) return false
        try {
            if (RoomManager.currentRoomId == roomId) {
                tryJoinRoomResult.onAlreadyInRoom(roomId)
                return true
            }
            val onJoined = tryJoinRoomResult.sideWrite(source, roomId)
            val onFailed = tryJoinRoomResult.failureHandler()
            val onError = tryJoinRoomResult.errorHandler(roomId)
            RepositoryProvider.instance.liveRoomRepository.fetchRoomInfoForJoin(roomId)
                .onEach<LiveRoomInfo?> { it.onJoined() }
                .catchApiException(null, onFailed)
                .catch { it.onError() }
                .collect()
            return true
        } finally {
            joinLock.unlock()
        }
    }

    suspend fun joinRoom(
        roomId: String?,
        source: String? = null,
        result: TryJoinRoomResult = object : TryJoinRoomResult {}
    ) = tryJoinRoom(roomId, source, result)

    suspend fun joinLiveRoom(roomId: String?) = tryJoinRoom(roomId)

    /** For click handlers outside a coroutine. */
    fun enterRoom(roomId: String?) {
        scope.launch { tryJoinRoom(roomId) }
    }

    fun enterLiveRoom(roomId: String?) = enterRoom(roomId)

    fun fetchRoomDetail(roomId: String?) = enterRoom(roomId)

    /** The create dialog's new room: kept, and the host enters it. */
    fun cacheRoomInfo(roomInfo: LiveRoomInfo?) {
        cachedRoomInfo = roomInfo
        roomInfo?.let { LiveRoomActivity.start(it) }
    }

    /** A room was created: the room page opens with its info. */
    fun onRoomCreated(roomInfo: LiveRoomInfo) {
        cachedRoomInfo = null
        LiveRoomActivity.start(roomInfo)
    }

    /**
     * Users allowed to open video rooms go to the video room creation once camera and microphone
     * are granted; the others get the room creation dialog.
     */
    fun openCreateRoom(manager: FragmentManager? = null) {
        if (canCurrentUserOpenVideo) {
            PermissionUtils.permission(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .callback(VideoRoomCreatePermissionCallback())
                .request()
        } else {
            showDialog(LiveRoomCreateDialogFragment.newInstance(), manager)
        }
    }

    fun openUserInfoPanel(userId: String?, roomId: String?, manager: FragmentManager?) {
        if (userId.isNullOrEmpty() || manager == null) return
        val showCard = showUserCard(manager)
        scope.sendReq(RepositoryProvider.instance.profileRepository.getUserInfoById(userId, roomId)) {
            onEach { it.showCard() }
        }
    }

    fun openExternalUserInfoPanel(userInfo: LiveRoomExternalUserInfoBean, manager: FragmentManager?) {
        LiveRoomExternalUserInfoCardDialogFragment.show(userInfo, manager)
    }

    fun showOverlayPermissionDialog(manager: FragmentManager?) {
        showDialog(OverlayPermissionDialog.newInstance(), manager)
    }

    /** The host went live: the floating window may show while the room page is in the background. */
    fun startLive() {
        liveRunning = true
        overlayEnabled = true
    }

    fun stopService() {
        liveRunning = false
    }

    fun isLiveRunning(): Boolean = liveRunning && overlayEnabled

    fun setOverlayEnabled(enabled: Boolean) {
        overlayEnabled = enabled
    }
}
