/*
 * Holds one extra Agora RTC connection for a PK partner channel and mutes or unmutes that
 * channel's host audio. joinChannel only fills in the connection and host id, and connect then
 * joins with it, so joinChannel must run first.
 */
package app.pk

import app.rtc.AgoraRtcManager
import io.agora.rtc2.RtcConnection

/**
 * @title RtcSession
 */
class RtcSession {
    val connection = RtcConnection()
    var hostId = ""

    fun joinChannel(channelId: String?, uid: String?, hostId: String) {
        connection.channelId = channelId
        // A null or non-numeric uid becomes 0.
        connection.localUid = uid?.toIntOrNull() ?: 0
        this.hostId = hostId
    }

    fun connect() {
        AgoraRtcManager.joinRemoteChannel(null, connection)
    }

    fun updateHostPresence(uids: List<String>?) {
        // Mutes when hostId appears in uids; a null or empty list unmutes.
        muteRemoteAudio(uids?.any { it == hostId } == true)
    }

    /**
     * 按主播 uid 设置连麦房间远端流的静音状态。
     *
     * @param isMute 是否静音。
     *
     */
    fun muteRemoteAudio(isMute: Boolean) {

        // hostId.toInt() throws NumberFormatException unless joinChannel set numeric text.
        AgoraRtcManager.muteRemoteAudioEx(
            connection, hostId.toInt(), isMute
        )

    }

}
