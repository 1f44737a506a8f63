package app.rtc

import android.util.Log

import com.raldario.base.ext.AppLogUtils

import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngineEx

private const val TAG = "AgoraAudioExt"

/**
 * 调整播放音量
 * @param volume 音量大小
 * @return 0表示成功
 */
fun RtcEngineEx.adjustPlaybackVolume(volume: Int): Int {
  return adjustPlaybackSignalVolume(volume)
}

/**
 * 调整录音音量
 * @param volume 音量大小
 * @return 0表示成功
 */
fun RtcEngineEx.adjustRecordingVolume(volume: Int): Int {
  return adjustRecordingSignalVolume(volume)
}

/**
 * 播放音效
 * @param filePath 音频文件路径
 * @param loopCount 循环次数
 * @param volume 音量
 * @param publish 是否发布到远端
 * @return 0表示成功
 */
fun RtcEngineEx.playAudioEffect(
  filePath: String,
  loopCount: Int,
  volume: Double,
  publish: Boolean
): Int {
  // Every call passes soundId 0, so all effects started here share one id. Pitch 1.0 and pan 0.0
  // keep the file's own pitch and a centred position.
  return audioEffectManager.playEffect(
    0, // soundId
    filePath,
    loopCount,
    1.0, // pitch
    0.0, // pan
    volume,
    publish
  )
}
/**
 * 启用说话者音量提示
 * @param interval 触发间隔（毫秒）
 * @param smooth 平滑系数
 * @param report_vad 是否报告说话状态
 * @return 0表示成功
 */
fun RtcEngineEx.enableVolumeIndication(interval: Int, smooth: Int, report_vad:Boolean): Int {
    // Results arrive through onAudioVolumeIndication, which EventDispatcher forwards to its
    // listeners.
    return enableAudioVolumeIndication(interval, smooth, report_vad)
}

// ==================== 音频控制相关接口 ====================

/**
 * 静音/取消静音所有远程用户
 * @param mute true静音，false取消静音
 * @return 0表示成功
 */
fun RtcEngineEx.muteAllRemoteAudioStreams(mute: Boolean): Int {
  // Kotlin prefers a member over an extension with the same signature, so this resolves to the
  // engine's own method, not back to this function.
  return muteAllRemoteAudioStreams(mute)
}

/**
 * 静音/取消静音本地音频
 * @param mute true静音，false取消静音
 * @return 0表示成功
 */
fun RtcEngineEx.muteLocalAudio(mute: Boolean): Int {
  return muteLocalAudioStream(mute)
}

/**
 * 静音/取消静音指定远程用户
 * @param uid 用户ID
 * @param mute true静音，false取消静音
 * @return 0表示成功
 */
fun RtcEngineEx.muteRemoteAudio(uid: Int, mute: Boolean): Int {
  return muteRemoteAudioStream(uid, mute)
}

/**
 * This is the same call as muteRemoteAudio. It acts on the main channel, unlike
 * muteRemoteAudioInChannel, which targets a given connection.
 */
fun RtcEngineEx.muteRemoteAudioSecond(uid: Int, mute: Boolean) :Int {
  return muteRemoteAudioStream(uid, mute)
}

fun RtcEngineEx.muteRemoteAudioInChannel(rtcConnection: RtcConnection, uid: Int, mute: Boolean): Int {
  if (AppLogUtils.isEnabled()) {
    Log.d(AppLogUtils.buildTag("AgoraChannelManager"), " 设置远程通道音频 ${rtcConnection} uid ${uid}")
  }
  return muteRemoteAudioStreamEx(uid, mute, rtcConnection)
}

/**
 * 启用/禁用扬声器
 * @param enabled true启用，false禁用
 * @return 0表示成功
 */
fun RtcEngineEx.setSpeakerphoneEnabled(enabled: Boolean): Int {
  return setEnableSpeakerphone(enabled)
}
