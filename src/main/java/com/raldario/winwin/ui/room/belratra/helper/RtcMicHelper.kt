/*
 * Keeps the RTC engine's audio and video streams in step with the list of users on mic seats.
 * setMaiUserList compares the new list with the previous one by uid. Newcomers get their video set
 * up, users who left are closed, and users who stayed get any surface, mic or video change
 * applied. The user matching hostUid is driven through local capture calls, while everyone else is
 * driven through remote-user calls. closedRtcUids backs isUidClosed, onMicChangedCallback fires
 * after each list update or close toggle, and initRtcEngine registers the handler that forwards
 * speaker volumes until clearAllMicSeats removes it.
 */
package com.raldario.winwin.ui.room.belratra.helper

import android.util.Log
import android.view.SurfaceView
import com.raldario.base.ext.isLogEnabled
import com.raldario.base.ext.logTag
import com.raldario.winwin.service.ProfileServiceProvider
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.IRtcEngineEventHandler.AudioVolumeInfo
import io.agora.rtc2.RtcEngine
import app.rtc.AgoraRtcManager
import app.rtc.becomeBroadcasterWithVideo

/**
 * Description: RTC 麦位管理。
 */
class RtcMicHelper(
    val hostUid: Int? = ProfileServiceProvider.getUserId()?.toIntOrNull(),
) {

    /**
     * Uids whose seat display counts as closed. A uid is added when its user leaves the seats or
     * is toggled closed, and removed when the user reappears or is toggled open.
     */
    private val closedRtcUids = hashSetOf<Int>()
    /**
     * Stays null until the first setMaiUserList, so on that first call subtract returns null and
     * every user is handled as a newcomer.
     */
    private var micUsers: List<RTCMaiBitUserBean>? = null
    var onMicChangedCallback: (() -> Unit)? = null
    var audioVolumeCallback: ((List<AudioVolumeInfo>) -> Unit)? = null

    /**
     * 麦位用户模型。
     */
    data class RTCMaiBitUserBean(
        val uid: Int,
        val isHost: Boolean,
        val isMicOpen: Boolean,
        val isVideoOpen: Boolean,
        val surfaceView: SurfaceView,
        val initRtcRatio: RtcEngine.() -> Unit
    ) {
        /**
         * 是否静音。
         */
        fun isMicMuted() = !isMicOpen

        /**
         * 是否关闭视频。
         */
        fun isVideoClosed() = !isVideoOpen

        /**
         * 判断视频状态是否有变化。否为null  或者 视频状态不一致 返回true
         * @param other RTCMaiBitUserBean?
         * @return Boolean
         */
        fun isVideoChanged(other: RTCMaiBitUserBean?): Boolean {
            // A null other counts as a change, so a newcomer always gets its initial mic and video
            // state applied.
            return other == null || isVideoClosed() != other.isVideoClosed()
        }

        /**
         * 判断麦克风状态是否有变化。 否null麦克风状态不一致 返回true
         * @param other RTCMaiBitUserBean?
         * @return Boolean
         */
        fun isMicChanged(other: RTCMaiBitUserBean?): Boolean {
            return other == null || isMicMuted() != other.isMicMuted()
        }

        fun isSurfaceChanged(other: RTCMaiBitUserBean?): Boolean {
            // SurfaceView does not override equals, so this compares view instances, and passing a
            // new view for the same uid triggers a rebind.
            return other == null || surfaceView != other.surfaceView
        }
    }

    /**
     * 切换 uid 关闭状态，并刷新麦位 UI。
     */
    fun setUidClosed(uid: Int, isClose: Boolean) {
        if (isLogEnabled()) {
            Log.d(logTag("AppLog"), "callRtcHostInOrLevel($uid,$isClose)")
        }
        // Toggling only edits the set and notifies listeners; no RTC call is made here.
        if (isClose) closedRtcUids.add(uid) else {
            closedRtcUids.remove(uid)
        }
        onMicChangedCallback?.invoke()
    }

    /**
     * 获取差集：other 中不在 onMaiUserList 里的用户。
     */
    private fun subtract(
        onMaiUserList: List<RTCMaiBitUserBean>,
        other: List<RTCMaiBitUserBean>? = micUsers
    ): List<RTCMaiBitUserBean>? {
        other ?: return null
        return other.filter { otherUser -> onMaiUserList.none { it.uid == otherUser.uid } }
    }

    private fun findUser(user: RTCMaiBitUserBean, users: List<RTCMaiBitUserBean>? = micUsers): RTCMaiBitUserBean? {
        return users?.firstOrNull { it.uid == user.uid }
    }

    /**
     * 关闭用户 mute 状态。
     */
    private fun closeRtcUser(user: RTCMaiBitUserBean) {
        if (isLogEnabled()) {
            Log.d(logTag("AppLog"), "closeRtc $user")
        }
        // Leaving the seats differs by role: the host's local video is re-enabled and published,
        // while a remote user is released. Either way the uid is then marked closed.
        if (isHost(user)) {
            AgoraRtcManager.enableLocalVideoAndPublish()
        } else {
            AgoraRtcManager.releaseRemoteUser(user.uid)
        }
        closedRtcUids.add(user.uid)
    }

    /**
     * 更新麦位用户列表。
     */
    fun setMaiUserList(onMaiUserList: List<RTCMaiBitUserBean>) {
        // The departed users must be computed here, before micUsers is replaced below, because
        // subtract reads the old list by default.
        val offMaiUserList = subtract(onMaiUserList)
        // Despite its name, removeUser sets up or updates each user who is on the seats.
        onMaiUserList.forEach { user ->
            removeUser(user)
        }
        offMaiUserList?.forEach { closeRtcUser(it) }
        micUsers = onMaiUserList
        onMicChangedCallback?.invoke()
    }

    /**
     * 处理麦上用户并更新 RTC 视图。
     *
     * @param user 需要处理的用户
     */
    private fun removeUser(user: RTCMaiBitUserBean) {
        val findUser = findUser(user)
        val uid = user.uid
        // On a user's first appearance, the host configures the engine with its ratio setup and
        // becomes a video broadcaster, while a remote user gets its surface bound. Either way the
        // uid stops counting as closed.
        if (findUser == null) {
            if (isHost(user)) {
                AgoraRtcManager.configureEngine(user.initRtcRatio)
                AgoraRtcManager.getRtcEngine().becomeBroadcasterWithVideo()
            } else {
                AgoraRtcManager.setupRemoteVideo2(uid, user.surfaceView)
            }
            closedRtcUids.remove(uid)
        }
        // With findUser null, the surface step in applyUserChange is skipped, but the mic and
        // video steps still run because a null old value counts as changed.
        applyUserChange(findUser, user)
    }

    /**
     * 是否关闭麦位显示。
     *
     * @param uid 用户 uid
     * @return 是否关闭
     */
    fun isUidClosed(uid: Int?): Boolean {
        return uid != null && closedRtcUids.contains(uid)
    }


    /**
     * 判断是否房主。HostNull or != 值实则非主播
     * @param user RTCMaiBitUserBean
     */
    private fun isHost(user: RTCMaiBitUserBean): Boolean {
        // When hostUid is null, no user is treated as the host, so every seat goes through the
        // remote-user path.
        return hostUid != null && hostUid == user.uid
    }

    /**
     * 清空所有麦位。
     */
    fun clearAllMicSeats() {
        if (isLogEnabled()) {
            Log.d(logTag("AppLog"), "清空所有麦位")
        }
        AgoraRtcManager.removeEventHandler(rtcEventHandler)
        // Every user who was on the seats goes through closeRtcUser, so all their uids end up in
        // closedRtcUids.
        setMaiUserList(emptyList()) //执行回调 onMicChangedCallback
    }

    /**
     * 麦位房初始化 Rtc Engine
     */
    fun initRtcEngine() {
        val manager = AgoraRtcManager
        manager.addEventHandler(rtcEventHandler)
        manager.enableAudioVolumeIndication()
    }

    val rtcEventHandler = object : IRtcEngineEventHandler() {
        override fun onUserJoined(uid: Int, elapsed: Int) {
            super.onUserJoined(uid, elapsed)
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            super.onUserOffline(uid, reason)
        }

        /**
         * 谁在说话状态回调。
         */
        override fun onAudioVolumeIndication(
            speakers: Array<out AudioVolumeInfo>?,
            totalVolume: Int
        ) {
            if (speakers == null) return
            // Null entries are dropped before the speaker list is forwarded; a null array forwards
            // nothing at all.
            val speakerMap = speakers.filterNotNull()
            audioVolumeCallback?.invoke(speakerMap)
        }
    }

    /**
     * 根据新旧用户差异更新 RTC 本地/远端流。
     */
    private fun applyUserChange(old: RTCMaiBitUserBean?, new: RTCMaiBitUserBean) {
        val isHost = isHost(new)
        // Rebinding runs only for a user already known; newcomers were bound in removeUser. The
        // host also reruns initRtcRatio on the new view.
        if (old != null && new.isSurfaceChanged(old)) {
            if (isHost) {
                val rtcEngine = AgoraRtcManager
                rtcEngine.setupLocalVideo2(new.surfaceView)
                new.initRtcRatio(rtcEngine.getRtcEngine())
            } else {
                AgoraRtcManager.setupRemoteVideo2(new.uid, new.surfaceView)
            }
        }

        // Example: the previous list holds A with mic open and the new list holds A with mic
        // muted. isMicChanged is then true and A is not the host, so muteRemoteAudio(A, true)
        // runs.
        if (new.isMicChanged(old)) {
            if (isHost) {
                if (new.isMicMuted()) AgoraRtcManager.disableLocalAudio()
                else AgoraRtcManager.enableLocalAudioCapture()
            } else AgoraRtcManager.muteRemoteAudio(new.uid, new.isMicMuted())
        }

        if (new.isVideoChanged(old)) {
            if (isHost) {
                if (new.isVideoClosed()) AgoraRtcManager.releaseLocalVideo()
                else AgoraRtcManager.startLocalVideo(new.surfaceView)
            } else AgoraRtcManager.muteRemoteVideo(new.uid, new.isVideoClosed())
        }

    }

}
