/*
 * Builds Agora SDK configuration objects and applies some of them to a live RtcEngineEx. The
 * channel-option builder turns a broadcaster flag into a client role plus publish flags. The video
 * builders each return a new VideoEncoderConfiguration that prefers frame rate when degrading and
 * mirrors the encoded image, differing mainly in size. createEngineConfig bundles context, app id
 * and event handler for engine creation, and the apply methods push a video config and, for the
 * audience case, a role onto the engine. Nothing is cached, so each call returns a fresh object
 * the caller owns.
 */
package app.rtc

import android.content.Context
import android.util.Log

import com.raldario.base.ext.AppLogUtils

import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.VideoEncoderConfiguration

/**
 * 引擎配置辅助类
 * 提供各种配置对象的创建方法
 */
object EngineConfigHelper {

  /**
   * 创建频道媒体选项
   * @param isBroadcaster 是否作为主播发布音视频流
   * @param publishMic 是否发布麦克风音频
   * @param publishCamera 是否发布摄像头视频
   */
  fun createChannelOptions(
    isBroadcaster: Boolean,
    publishMic: Boolean = true,
    publishCamera: Boolean = true
  ): ChannelMediaOptions {
    // Both auto-subscribe flags are set whatever role is chosen, so an audience member and a
    // broadcaster alike receive every remote audio and video stream.
    return ChannelMediaOptions().apply {
      autoSubscribeVideo = true
      autoSubscribeAudio = true
      // Only publish if user is broadcaster
      publishCameraTrack = isBroadcaster && publishCamera
      publishMicrophoneTrack = isBroadcaster && publishMic
      // The role travels inside the options, so whoever applies these options also sets the client
      // role without a separate setClientRole call.
      clientRoleType = if (isBroadcaster) {
        IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_BROADCASTER
      } else {
        IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE
      }
    }
  }

  /**
   * 创建低质量视频配置
   */
  fun createLowVideoConfig(): VideoEncoderConfiguration {
    return VideoEncoderConfiguration().apply {
      // Custom size rather than a preset; across the builders the sizes ascend 275x205, 320x240,
      // 370x275, 450x340, 480x360, 640x480, 1280x720.
      dimensions = VideoEncoderConfiguration.VideoDimensions(275, 205)
      // When bandwidth is short the encoder lowers image quality to keep the frame rate, rather
      // than dropping frames.
      degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_FRAMERATE
      // Mirroring is set on the encoder, so remote viewers receive the mirrored image, not just
      // the local preview.
      mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
    }
  }

  /**
   * 创建QVGA视频配置
   */
  fun createQvgaVideoConfig(): VideoEncoderConfiguration {
    return VideoEncoderConfiguration().apply {
      dimensions = VideoEncoderConfiguration.VD_320x240
      degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_FRAMERATE
      mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
    }
  }

  /**
   * 创建中等质量视频配置
   */
  fun createMediumVideoConfig(): VideoEncoderConfiguration {
    return VideoEncoderConfiguration().apply {
      dimensions = VideoEncoderConfiguration.VideoDimensions(370, 275)
      degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_FRAMERATE
      mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
    }
  }

  /**
   * 创建高质量视频配置
   */
  fun createHighVideoConfig(): VideoEncoderConfiguration {
    return VideoEncoderConfiguration().apply {
      dimensions = VideoEncoderConfiguration.VideoDimensions(450, 340)
      degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_FRAMERATE
      mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
    }
  }

  /**
   * 创建480p视频配置
   */
  fun createVideo480Config(): VideoEncoderConfiguration {
    return VideoEncoderConfiguration().apply {
      dimensions = VideoEncoderConfiguration.VD_480x360
      degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_FRAMERATE
      mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
    }
  }

  /**
   * 创建VGA视频配置
   */
  fun createVgaVideoConfig(): VideoEncoderConfiguration {
    return VideoEncoderConfiguration().apply {
      dimensions = VideoEncoderConfiguration.VD_640x480
      degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_FRAMERATE
      mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
    }
  }

  /**
   * 创建高清720p视频配置
   */
  fun createHdVideoConfig(): VideoEncoderConfiguration {
    return VideoEncoderConfiguration().apply {
      dimensions = VideoEncoderConfiguration.VD_1280x720
      // Only the 720p builder sets a minimum bitrate; every other builder leaves the SDK default.
      minBitrate = 1000
      degradationPrefer = VideoEncoderConfiguration.DEGRADATION_PREFERENCE.MAINTAIN_FRAMERATE
      mirrorMode = VideoEncoderConfiguration.MIRROR_MODE_TYPE.MIRROR_MODE_ENABLED
    }
  }

  /**
   * 创建Rtc引擎配置
   */
  fun createEngineConfig(
    context: Context,
    appId: String,
    eventHandler: IRtcEngineEventHandler?
  ): RtcEngineConfig {
    // The fields are copied as given and eventHandler may be null. An EventDispatcher can be
    // passed here so that every engine callback fans out to its listeners.
    return RtcEngineConfig().apply {
      mContext = context
      mAppId = appId
      mEventHandler = eventHandler
    }
  }

  /**
   * Changes only the role. The top-level setAudienceRole in RoleManager.kt shares this name but
   * also sends a latency-level update and returns the SDK result.
   */
  fun setAudienceRole(engine: RtcEngineEx) {
    engine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
  }

  /**
   * 观众端使用VGA视频配置并设为观众角色
   */
  fun applyAudienceVideoConfig(engine: RtcEngineEx) {
    // The encoder setting stays on the engine, so VGA is what gets encoded if this client later
    // publishes without another setVideoEncoderConfiguration call.
    engine.setVideoEncoderConfiguration(createVgaVideoConfig())
    engine.setClientRole(IRtcEngineEventHandler.ClientRole.CLIENT_ROLE_AUDIENCE)
  }

  /**
   * 开启主播端视频配置
   * @param config 视频编码配置
   */
  fun applyBroadcasterVideoConfig(engine: RtcEngineEx, config: VideoEncoderConfiguration) {
    // The width x height string is built only when app logging is on; the config is applied either
    // way.
    if (AppLogUtils.isEnabled()) {
      Log.d(
        AppLogUtils.buildTag("AgoraChannelManager"),
        " 设置主播画面清晰度 ${config.dimensions.width} x ${config.dimensions.height}"
      )
    }
    engine.setVideoEncoderConfiguration(config)
  }
}
