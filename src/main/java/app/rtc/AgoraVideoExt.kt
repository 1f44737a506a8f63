/*
 * Adds thin RtcEngineEx extensions that AgoraRtcManager uses to mute streams and to bind local and
 * remote views. Every canvas uses hidden render mode, and the local one is mirrored.
 */
package app.rtc

import android.util.Log
import android.view.View
import com.raldario.base.ext.AppLogUtils
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration

private const val TAG = "AgoraVideoExt"

/** =======================================
 *  RtcEngineEx 基础视频扩展 API
 *  ======================================= */
fun RtcEngineEx.muteAllRemoteVideo(mute: Boolean) = muteAllRemoteVideoStreams(mute)

/**
 * Backs AgoraRtcManager.muteLocalVideo and startLocalPreview.
 */
fun RtcEngineEx.muteLocalVideo(mute: Boolean) = muteLocalVideoStream(mute)

fun RtcEngineEx.muteRemoteVideo(uid: Int, mute: Boolean) = muteRemoteVideoStream(uid, mute)

fun RtcEngineEx.setRemoteVideoMuted(uid: Int, mute: Boolean) = muteRemoteVideoStream(uid, mute)

/**
 * Uid 0 marks the local user; mirroring is set on the canvas and changes only what is shown on
 * screen.
 */
fun RtcEngineEx.setupLocalVideoMirrored(view: View?): Int = setupLocalVideo(
    VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, 0).apply {
        mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED.value
    }
)

fun RtcEngineEx.setupRemoteVideoEx(connection: RtcConnection, uid: Int, view: View?): Int {
    if (AppLogUtils.isEnabled()) {
        Log.d(AppLogUtils.tagOf("AgoraChannelManager"), "设置远程画布 $connection uid $uid")
    }
    // This passes a VideoCanvas and the connection, so it resolves to the SDK's own
    // setupRemoteVideoEx and does not recurse.
    return setupRemoteVideoEx(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid), connection)
}

fun RtcEngineEx.setupRemoteVideo(uid: Int, view: View?): Int =
    setupRemoteVideo(VideoCanvas(view, VideoCanvas.RENDER_MODE_HIDDEN, uid))

/**
 * The signature matches the engine's member, and Kotlin prefers members, so calls resolve to the
 * SDK method.
 */
fun RtcEngineEx.startPreview(): Int = startPreview()

fun RtcEngineEx.stopPreview(): Int = stopPreview()

fun RtcEngineEx.switchCamera(): Int = switchCamera()
