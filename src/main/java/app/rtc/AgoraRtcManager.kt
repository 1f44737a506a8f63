/*
 * Wraps one process-wide Agora RtcEngineEx behind a singleton that creates it lazily on first use,
 * then passes every channel, audio, video and listener call through to it. getEngine is the single
 * access point: it builds the engine from the current appId, and createEngine applies the audience
 * defaults and beauty setup before it returns. updateAppId and destroyEngine drop the instance,
 * and the next getEngine call rebuilds it. Engine callbacks go to the shared eventHandler, so
 * listeners added before or after a rebuild keep getting events. Only getEngine, updateAppId and
 * destroyEngine are synchronized; the other wrappers may recreate the engine right after a
 * destroy.
 */
package app.rtc

import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import android.view.View
import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.faceunity.bytedance.BeautyModule
import io.agora.rtc2.ChannelMediaOptions
import io.agora.rtc2.Constants
import io.agora.rtc2.IRtcEngineEventHandler
import io.agora.rtc2.RtcConnection
import io.agora.rtc2.RtcEngine
import io.agora.rtc2.RtcEngineConfig
import io.agora.rtc2.RtcEngineEx
import io.agora.rtc2.video.VideoCanvas
import io.agora.rtc2.video.VideoEncoderConfiguration

/**
 * Agora RTC 元素封装类
 * 提供RTC引擎操作相关功能
 */
object AgoraRtcManager {
    const val TAG = "AgoraRtcManager"

    
    // 事件处理器
    val eventHandler = EventDispatcher()

    /**
     * Null until the first getEngine call and set back to null by destroyEngine; no other code
     * assigns it.
     */
    private var engine: RtcEngineEx? = null

    // 获取appId，使用各环境的实例
    var appId = AppEnvironmentHelper.getCurrentEnvItem().agoraAppId 
        private set

    // ==================== 基础功能 ====================


    /**
     * 获取引擎实例（自动初始化）
     */
    @Synchronized
    fun getEngine(): RtcEngineEx {
        if (engine == null) {
            engine = createEngine(appId)
            if (AppLogUtils.isEnabled()) {
                Log.d(AppLogUtils.tagOf(TAG), "引擎创建完成")
            }
        }
        // engine is a mutable property, so Kotlin cannot smart-cast it after the null check; the
        // elvis gives the non-null return type.
        return engine ?: error("RtcEngine initialization failed")
    }

    /**
     * 创建引擎
     */
    fun createEngine(mAppId: String): RtcEngineEx {
        // Exceptions are logged and rethrown, so getEngine leaves engine null and the next call
        // tries again.
        try {
            Log.i(TAG, "Creating RtcEngine with AppId: $mAppId")
            
            // 获取系统配置并更新到Context
            val systemConfig = Configuration(Resources.getSystem().configuration)
            
            val config = RtcEngineConfig().apply {
                mContext = Utils.getApp().applicationContext.createConfigurationContext(systemConfig)
                this.mAppId = mAppId
                mEventHandler = eventHandler
                mAudioScenario = 3
            }
            
            // initEngineSettings runs before the instance is stored in engine, so the engine is
            // already in the audience role with live-broadcast profile by the time any caller sees
            // it.
            return (RtcEngine.create(config) as RtcEngineEx).apply { initEngineSettings(this) }
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize RtcEngine", e)
            throw e
        }
    }

    /**
     * 更新引擎（动态更换appId）
     */
    @Synchronized
    fun updateAppId(newAppId: String) {
        // Returns early for an unchanged id, so the running engine and channel stay as they are.
        if (appId == newAppId) return

        if (AppLogUtils.isEnabled()) {
            Log.d(AppLogUtils.tagOf(TAG), "更换appId 当前使用的appId :$appId 新的appId :$newAppId")
        }
        // Destroys before the id changes so that the next getEngine builds a fresh engine with
        // newAppId; the old engine is not reused.
        destroyEngine()
        appId = newAppId
    }

    /**
     * 销毁引擎
     */
    @Synchronized
    fun destroyEngine() {
        try {
            // 先清理频道
            engine?.run {
                // Leaves the channel before destroy so that channel teardown runs while the engine
                // is still alive.
                leaveChannelWithCleanup()
            }

            // 销毁引擎
            engine?.apply {
                // Static destroy of the SDK singleton; it is reached only when engine is not null.
                RtcEngine.destroy()
                if (AppLogUtils.isEnabled()) {
                    Log.d(AppLogUtils.tagOf(TAG), "引擎销毁完成")
                }
            }
        } catch (e: Throwable) {
            Log.e(TAG, "Error during destroy", e)
        } finally {
            // In finally, so engine is cleared even when leaving or destroying throws, and the
            // Throwable is only logged, never rethrown.
            engine = null
        }
    }

    // ==================== 频道管理 ====================

    /**
     * 构建频道媒体选项
     */
    fun buildChannelMediaOptions(
        isBroadcaster: Boolean,
        enableVideo: Boolean,
        autoSubscribeVideo: Boolean
    ) = ChannelMediaOptions().apply {
        // With isBroadcaster=false, enableVideo=true, autoSubscribeVideo=true you get audience
        // role, low latency, nothing published and both audio and video subscribed; with
        // true,true,true you get broadcaster, ultra-low latency and camera plus mic published.
        clientRoleType =
            if (isBroadcaster) Constants.CLIENT_ROLE_BROADCASTER else Constants.CLIENT_ROLE_AUDIENCE
        audienceLatencyLevel =
            if (isBroadcaster) Constants.AUDIENCE_LATENCY_LEVEL_ULTRA_LOW_LATENCY else Constants.AUDIENCE_LATENCY_LEVEL_LOW_LATENCY
        channelProfile = Constants.CHANNEL_PROFILE_LIVE_BROADCASTING
        publishCameraTrack = enableVideo && isBroadcaster
        publishMicrophoneTrack = isBroadcaster
        this.autoSubscribeVideo = autoSubscribeVideo
        // Audio subscription follows the video flag, so passing false stops receiving remote audio
        // too.
        autoSubscribeAudio = autoSubscribeVideo
    }

    /**
     * 加入频道
     */
    fun joinChannel(token: String?, channelId: String, uid: Int = 0) =
        getEngine().joinChannel(token, channelId, uid)

    /**
     * 加入远程频道
     */
    fun joinRemoteChannel(token: String?, rtcConnection: RtcConnection) {
        getEngine().joinChannelEx(token, rtcConnection)
    }

    /**
     * 离开频道
     */
    fun leaveChannel() = getEngine().leaveChannelWithCleanup()

    /**
     * 离开远程频道
     */
    fun leaveRemoteChannel(rtcConnection: RtcConnection) {
        if (AppLogUtils.isEnabled()) {
            Log.d(AppLogUtils.tagOf("AgoraChannelExt"), " 退出远程通道 $rtcConnection")
        }
        // Leaves only the extra connection; the main channel joined through joinChannel stays up.
        getEngine().leaveChannelEx(rtcConnection)
    }

    // ==================== 音视频控制 ====================

    /**
     * 静音所有远端音频
     */
    fun muteAllRemoteAudio(mute: Boolean) = getEngine().muteAllRemoteAudioStreams(mute)

    /**
     * 静音本地音频
     */
    fun muteLocalAudio(mute: Boolean) = getEngine().muteLocalAudio(mute)

    /**
     * 静音本地视频
     */
    fun muteLocalVideo(mute: Boolean) = getEngine().muteLocalVideo(mute)

    /**
     * 静音指定远端用户的音频
     */
    fun muteRemoteAudio(uid: Int, mute: Boolean) = getEngine().muteRemoteAudio(uid, mute)

    /**
     * 静音指定连接中远端用户的音频
     */
    fun muteRemoteAudioEx(rtcConnection: RtcConnection, uid: Int, mute: Boolean) =
        getEngine().muteRemoteAudioInChannel(rtcConnection, uid, mute)

    /**
     * 静音指定远端用户的视频
     */
    fun muteRemoteVideo(uid: Int, mute: Boolean) = getEngine().muteRemoteVideo(uid, mute)

    /**
     * 设置扬声器开关
     */
    fun setSpeakerphoneEnabled(enabled: Boolean) = getEngine().setSpeakerphoneEnabled(enabled)

    /**
     * 播放音频文件
     */
    fun playAudioEffect(filePath: String, loopCount: Int, gain: Double, publish: Boolean) =
        getEngine().playAudioEffect(filePath, loopCount, gain, publish)

    /**
     * 开启音量提示
     */
    fun enableAudioVolumeIndication(interval: Int = 500, smooth: Int = 3, reportVad: Boolean = false) =
        getEngine().enableVolumeIndication(interval, smooth, reportVad)

    /**
     * 关闭音量提示
     */
    fun disableAudioVolumeIndication() = getEngine().enableVolumeIndication(0, 0, false)

    /**
     * 停止接收远端用户的音视频并清除其画布
     */
    fun releaseRemoteUser(uid: Int) {
        // Stops both remote streams, then binds a canvas with a null view for that uid, so
        // rendering is detached as well as reception.
        getEngine().muteRemoteVideoStream(uid, true)
        getEngine().muteRemoteAudioStream(uid, true)
        getEngine().setupRemoteVideo(VideoCanvas(null, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    /**
     * 切换摄像头
     */
    fun switchCamera() = getEngine().switchCamera()

    // ==================== 角色管理 ====================

    /**
     * 配置引擎参数并应用到频道
     */
    fun configureEngine(method: RtcEngine.() -> Unit) {
        getEngine().run {
            // The lambda runs first, then options are rebuilt as broadcaster with video and
            // subscriptions on, so every call also switches the user to publishing camera and
            // microphone.
            this.method()
            // 应用配置到当前频道
            updateChannelMediaOptions(buildChannelMediaOptions(true, true, true))
        }
    }

    /**
     * 添加事件监听器
     */
    fun addEventHandler(handler: IRtcEngineEventHandler) = eventHandler.addListener(handler)

    /**
     * 移除事件监听器
     */
    fun removeEventHandler(handler: IRtcEngineEventHandler) = eventHandler.removeListener(handler)

    /**
     * 清除所有事件监听器
     */
    fun clearEventHandlers() = eventHandler.clearListeners()

    /**
     * 设置播放设备音量
     */
    fun setPlaybackVolume(volume: Int) = getEngine().adjustPlaybackVolume(volume)

    /**
     * 设置录音设备音量
     */
    fun setRecordingVolume(volume: Int) = getEngine().adjustRecordingVolume(volume)

    /**
     * 获取网络状态
     */
    fun getNetworkType() = getEngine().getNetworkType()

    /**
     * 获取当前通话状态
     */
    fun getConnectionState() = getEngine().getConnectionState()

    /**
     * 获取网络状况
     */
    fun getNetworkStatus() = getEngine().getNetworkType()


    /**
     * 获取rtcEngine
     */
    fun getRtcEngine(): RtcEngineEx = getEngine()


    // ==================== 远程访问 ====================

    // 基础视频设置方法
    fun setupLocalVideo2(view: View?) = getEngine().setupLocalVideoMirrored(view)
    fun setupRemoteVideo2(uid: Int, view: View?) = getEngine().setupRemoteVideo(uid, view)
    fun setupRemoteVideoEx2(rtcConnection: RtcConnection, uid: Int, view: View?) =
        getEngine().setupRemoteVideoEx(rtcConnection, uid, view)


    /**
     * Runs inside createEngine before engine is set, so it must use the passed rtcEngine; calling
     * getEngine here would still see null and start another creation.
     */
    fun initEngineSettings(rtcEngine: RtcEngineEx) {
        with(EngineConfigHelper) {
            rtcEngine.apply {
                setAudienceRole(this)
                applyAudienceVideoConfig(this)
                // Sets the audience role and audience video config first, then the
                // live-broadcasting profile that buildChannelMediaOptions also uses.
                setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
            }
        }
        
        // 初始化美颜引擎
        BeautyModule.initEngine(rtcEngine)
    }

    /**
     * 设置视频编码配置
     */
    fun setVideoEncoderConfig(config: VideoEncoderConfiguration) {
        with(EngineConfigHelper) {
            applyBroadcasterVideoConfig(getRtcEngine(), config)
        }
    }

    /**
     * 开启麦克风采集并发布到远端。
     */
    fun enableLocalAudioCapture() {
        // Turns capture on and then unmutes publishing; disableLocalAudio does the reverse pair.
        getRtcEngine().enableLocalAudio(true)
        getRtcEngine().muteLocalAudioStream(false)
    }

    /**
     * 启动本地视频采集
     */
    fun startLocalPreview() {
        // Unmutes through muteLocalVideoStream and starts preview without binding a view, so a
        // canvas must already be set, for example by startLocalVideo.
        getRtcEngine().muteLocalVideo(false)
        getRtcEngine().startPreview()
    }

    /**
     * 启动本地视频预览
     */
    fun startLocalVideo(view: View) {
        // 启用本地视频
        getRtcEngine().enableLocalVideo(true)
        // 设置本地视图
        setupLocalVideo2(view)
        // 启动预览
        getRtcEngine().startPreview()
    }

    /**
     * 关闭麦克风采集并取消发布到远端。
     */
    fun disableLocalAudio() {
        getRtcEngine().enableLocalAudio(false)
        getRtcEngine().muteLocalAudioStream(true)
    }

    /**
     * 释放本地视频并以观众身份更新频道媒体选项
     */
    fun enableLocalVideoAndPublish() {
        // Unbinds the view, turns capture off and stops preview, then applies audience options, so
        // publishCameraTrack and publishMicrophoneTrack end false even though enableVideo is true.
        releaseLocalVideo()
        // 更新频道媒体选项
        getRtcEngine().updateChannelMediaOptions(buildChannelMediaOptions(false, true, true))
    }

    /**
     * 停止本地视频预览
     */
    fun stopLocalPreview() {
        getRtcEngine().stopPreview()
    }
    /**
     *  释放本地视频
     */
    fun releaseLocalVideo() {
        // Each SDK call runs inside the log string, so all three happen whether debug logging is
        // on or off; only their return codes get logged.
        AppLogUtils.debug("setupLocalVideo 执行结果 ${getRtcEngine().setupLocalVideo(null)}", TAG)
        AppLogUtils.debug("enableLocalVideo 执行结果 ${getRtcEngine().enableLocalVideo(false)}", TAG)
        AppLogUtils.debug("stopPreview 执行结果 ${getRtcEngine().stopPreview()}", TAG)
    }
}
