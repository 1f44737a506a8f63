package app.rtc

import android.util.Log

import com.raldario.base.ext.AppLogUtils

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.CameraCapturerConfiguration

private const val TAG = "AgoraChannelExt"

/**
 * 断开连接前的清理操作
 */
fun cleanupBeforeLeave(ex: RtcEngineEx) {
  // Any exception is logged and swallowed, so leaveChannelWithCleanup still calls leaveChannel
  // when cleanup fails.
  try {
    // Reset camera configuration
    ex.setCameraCapturerConfiguration(
      CameraCapturerConfiguration(
        CameraCapturerConfiguration.CAMERA_DIRECTION.CAMERA_FRONT
      )
    )
    // Stop preview
    ex.stopPreview()
    // Mute local video stream first, then set local video to null
    ex.muteLocalVideoStream(true)
    ex.setupLocalVideo(null)

    // mute local audio
    ex.muteLocalAudioStream(true)

    // Disable all publishing
    val options = ChannelMediaOptions()
    options.publishCameraTrack = false
    options.publishMicrophoneTrack = false
    ex.updateChannelMediaOptions(options)

    Log.d(TAG, "Cleanup completed before leaving channel")
  } catch (e: Exception) {
    Log.e(TAG, "Error during cleanup", e)
  }
}
/**
 * 加入频道（自动订阅所有音视频流）
 * @param token 频道token（可以为null）
 * @param channelId 频道ID
 * @param uid 用户ID
 * @return 0表示成功，负数表示错误码
 */
fun RtcEngineEx.joinChannel(
  token: String?,
  channelId: String,
  uid: Int = 0,
): Int {
  val options = ChannelMediaOptions()
  // 自动订阅所有视频和音频流
  options.autoSubscribeVideo=true
  options.autoSubscribeAudio=true

  // This resolves to the engine's overload that takes options. A uid of 0 lets the engine assign
  // one.
  return joinChannel(token, channelId, uid, options)
}

/**
 * 加入额外频道（支持多频道）
 */
fun RtcEngineEx.joinChannelEx(
  token: String?,
  rtcConnection: RtcConnection
) {
  val options = ChannelMediaOptions()
  // 自动订阅所有视频和音频流
  options.autoSubscribeVideo=true
  options.autoSubscribeAudio=true

  if (AppLogUtils.isEnabled()) {
    Log.d(AppLogUtils.buildTag(TAG), " 加入其他频道 connection=${rtcConnection}")
  }
  // Callbacks for this connection go to the empty handler passed here, so none of them are acted
  // on.
  joinChannelEx(token, rtcConnection, options, object : IRtcEngineEventHandler() {})
}

/**
 * 离开频道
 *
 * @return 0表示成功
 */
fun RtcEngineEx.leaveChannelWithCleanup(): Int {
  // Clean up before leaving channel
  cleanupBeforeLeave(this)
  // Leave channel
  return leaveChannel()
}

/**
 * 离开额外频道
 */
fun RtcEngineEx.leaveChannelEx(rtcConnection: RtcConnection) {
  if (AppLogUtils.isEnabled()) {
    Log.d(AppLogUtils.buildTag(TAG), " 退出其他频道 connection=${rtcConnection}")
  }
  // This resolves to the engine's member leaveChannelEx, since a member wins over a same-signature
  // extension; it is not recursion.
  leaveChannelEx(rtcConnection)
}
