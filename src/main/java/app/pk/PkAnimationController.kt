package app.pk

import android.graphics.Rect
import android.view.View
import app.rtc.AgoraRtcManager
import com.raldario.winwin.model.room.pk.RoomPkMuteFlowData

/**
 * PK 画面的显示过程与跨频道视频：[show] 开始一次显示（同时只有一次），[onFlowFinished] 结束；
 * 每位对方主播一个 [RtcSession]（以其 userNo 为频道），其画面渲染到所给视图，静音随 [updateMute]。
 */
class PkAnimationController {

    private val sessions = linkedMapOf<String, RtcSession>()

    private var showing = false

    /** Where the PK widgets sit while shown. */
    var widgetRect: Rect? = null
        private set

    /** Starts showing in [rect]; false while a PK view is already shown. */
    fun show(rect: Rect, onShown: () -> Unit): Boolean {
        if (showing) return false
        showing = true
        widgetRect = Rect(rect)
        onShown()
        return true
    }

    fun onFlowFinished() {
        showing = false
        widgetRect = null
        release()
    }

    /** Joins the anchor's channel (once) and renders the anchor's video into [surface]. */
    fun bindSurface(userId: String?, userNo: String?, surface: View) {
        val hostId = userId ?: return
        val uid = hostId.toIntOrNull() ?: return
        val session = sessions.getOrPut(hostId) {
            RtcSession().apply {
                joinChannel(userNo ?: hostId, com.raldario.winwin.service.ProfileServiceProvider.getUserId(), hostId)
                AgoraRtcManager.joinRemoteChannel(null, connection)
            }
        }
        AgoraRtcManager.setupRemoteVideoEx2(session.connection, uid, surface)
    }

    fun updateMute(data: RoomPkMuteFlowData) {
        sessions[data.hostId]?.muteRemoteAudio(data.mute)
    }

    /** Leaves every anchor's channel. */
    fun release() {
        sessions.values.forEach { AgoraRtcManager.leaveRemoteChannel(it.connection) }
        sessions.clear()
    }
}
