/*
 * Switches the local client between broadcaster and audience, pairing each role change with
 * channel-media-option updates for latency level and published tracks. The audio-only path sets
 * the role first and turns on audio capture and publishing only if that returns 0. The video path
 * enables capture before the role change and updates publishing whatever the role result. Becoming
 * audience stops publishing before dropping the role. Each update sends a fresh
 * ChannelMediaOptions with only a few fields set.
 */
package app.rtc

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngineEx

private const val TAG = "AgoraRoleManager"

/**
 * 仅主播的能力（仅上送音频）
 *
 */
fun RtcEngineEx.becomeBroadcasterAudioOnly(): Int {
  // 设置为主播角色
  val roleResult = setBroadcasterRole(this)
  // A nonzero role result skips audio enabling and publishing and is returned unchanged to the
  // caller.
  if (roleResult == 0) {
    // 开启本地音频采集和发送
    enableLocalAudio(true)
    muteLocalAudioStream(false)
    // 设置发布策略：发布麦克风，不发布摄像头
    updatePublishing(
      this@becomeBroadcasterAudioOnly,
      publishMic = true,
      publishCamera = false
    )
  }
  return roleResult
}

/**
 * 仅主播的能力（上送音视频）
 *
 */
fun RtcEngineEx.becomeBroadcasterWithVideo(): Int {
  // 先开启本地音视频采集与发送，再设为主播
  enableLocalVideo(true)
  muteLocalVideoStream(false)
  enableLocalAudio(true)
  muteLocalAudioStream(false)

  // 设置为主播角色
  val roleResult = setBroadcasterRole(this)
  // 设置发布策略：同时发布麦克风和摄像头
  updatePublishing(
    this@becomeBroadcasterWithVideo,
    publishMic = true,
    publishCamera = true
  )

  return roleResult
}

/**
 * 设置为观众角色
 *
 * @return 0表示成功，负数表示错误码
 */
fun RtcEngineEx.becomeAudience(): Int {
  // 禁用所有发布
  updatePublishing(
    this@becomeAudience,
    publishMic = false,
    publishCamera = false
  )
  return setAudienceRole(this)
}

/**
 * 设置为观众角色
 */
fun setAudienceRole(ex: RtcEngineEx): Int {
  // The options carry only the latency level and are sent before the role switch.
  ChannelMediaOptions().also {
    // Set latency level to low latency
    it.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
  }.apply {
    ex.updateChannelMediaOptions(
      this
    )
  }
  return ex.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
}

/**
 * 设置为主播角色
 */
fun setBroadcasterRole(ex: RtcEngineEx): Int {
  ChannelMediaOptions().also {
    // Set latency level to ultra low latency
    it.audienceLatencyLevel = Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY
  }.apply {
    ex.updateChannelMediaOptions(
      this
    )
  }
  return ex.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER)
}

fun RtcEngineEx.setClientRoleType(
  type: Int
): Int {
  return setClientRole(type)
}

/**
 * 更新发布策略
 *
 * @param publishMic 是否发布麦克风
 * @param publishCamera 是否发布摄像头
 * @return 0表示成功，负数表示错误码
 */
fun updatePublishing(
  ex: RtcEngineEx,
  publishMic: Boolean = false,
  publishCamera: Boolean = false
): Int {
  val options = ChannelMediaOptions()
  options.publishMicrophoneTrack = publishMic
  options.publishCameraTrack = publishCamera
  // Camera and mic are always both written, so calling with no flags unpublishes both tracks.
  return ex.updateChannelMediaOptions(options)
}
