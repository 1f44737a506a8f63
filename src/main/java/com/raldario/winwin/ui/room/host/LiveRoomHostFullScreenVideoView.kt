/*
 * Shows the room owner's video full screen: the local camera when the current user is the
 * streamer, otherwise the owner's remote stream. bind stores both view models and starts streaming
 * and PK observation either at once or on the first attach to a window. After the video is set up,
 * both surface views are handed to the PK view model. Detaching drops the view-model references.
 */
package com.raldario.winwin.ui.room.host

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.PermissionUtils
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.ext.showToast
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHostFullScreenVideoViewBinding
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel
import app.rtc.AgoraRtcManager
import app.rtc.becomeBroadcasterWithVideo
import app.rtc.EngineConfigHelper
import app.pk.PkAnimationController
import kotlinx.coroutines.launch

/**
 * 直播间宿主全屏视频画面视图
 */
class LiveRoomHostFullScreenVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this frame.
     */
    private val binding = LiveRoomHostFullScreenVideoViewBinding.inflate(LayoutInflater.from(context), this, true)
    private var viewModel: LiveRoomViewModel? = null
    private var pkViewModel: LiveRoomPkViewModel? = null

    private var streamSession: PkAnimationController? = null

    /**
     * Call this before anything else, because both view models are null until it runs; streaming
     * and observation need a window and a lifecycle owner, so they wait for attachment when the
     * view is not attached yet.
     */
    fun bind(viewModel: LiveRoomViewModel, pkViewModel: LiveRoomPkViewModel) {
        this.viewModel = viewModel
        this.pkViewModel = pkViewModel
        if(this.isAttachedToWindow){
            startHostStream()
            observeViewModel()
        }else{
            this.addOnAttachStateChangeListener(object: OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    // The listener removes itself first, so the setup runs only on the first
                    // attach.
                    this@LiveRoomHostFullScreenVideoView.removeOnAttachStateChangeListener(this);
                    startHostStream()
                    observeViewModel()
                }

                override fun onViewDetachedFromWindow(view: View) {

                }
            })
        }

    }

    private fun startHostStream() {
        // The streamer path needs camera and microphone permission; on denial only a toast is
        // shown, and the PK binding at the end still runs.
        if(viewModel?.isStreamer() == true){
            // 主播是自己时 显示本地视频
            PermissionUtils.permission(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO
            )
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onDenied() {
                        showToast(ResourcesHelper.getString(R.string.str_common_permission_photo_and_audio))
                    }

                    override fun onGranted() {
                        val rtcEngine = AgoraRtcManager
                        // The HD encoder config is applied before the local view is set up and the
                        // engine switches to broadcaster with video.
                        rtcEngine.setVideoEncoderConfig(EngineConfigHelper.createHdVideoConfig())
                        rtcEngine.setupLocalVideo2(binding.hostSurfaceView)
                        rtcEngine.getRtcEngine().becomeBroadcasterWithVideo()
                        rtcEngine.getNetworkType()
                    }
                }).request()
        }else{
            // 主播是别人时 显示远端视频流
            when(viewModel?.getRoomType() ?: return){
                is RoomType.Video ,
                is RoomType.Voice -> {
                    // The owner id must parse as an Int, e.g. "1024" gives stream 1024; a
                    // non-numeric id returns early and binds no PK views.
                    val streamId = viewModel?.getOwnerUserId()?.toIntOrNull() ?: return
                    AgoraRtcManager.setupRemoteVideo2(streamId, binding.hostSurfaceView)

                }
                is RoomType.Other -> {
                    // Other rooms use the owner's thirdUserId as the stream id; all remote audio
                    // is unmuted, then this stream's audio.
                    val streamId = viewModel?.getOwnerInfo()?.thirdUserId?.toIntOrNull() ?: return
                    val engine = AgoraRtcManager
                    engine.muteAllRemoteAudio(false)
                    engine.setupRemoteVideo2(streamId, binding.hostSurfaceView)
                    engine.muteRemoteAudio(streamId, false)
                }
                // An Empty room shows no video but still binds the PK views.
                RoomType.Empty -> Unit
            }
        }
        pkViewModel?.bindVideoViews(binding.hostSurfaceView, binding.roomVideoOther)
    }

    private fun observeViewModel() {
        // Without a lifecycle owner nothing is collected; the collection follows the owner's
        // scope, not this view's attachment.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            pkViewModel?.showViewFlow?.collect {
                // Only a true isShow acts; false does not hide the PK view.
                if(it.isShow){
                    pkViewModel?.showPkView(binding.pkTeamShow)
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        viewModel = null
        pkViewModel = null
        streamSession?.release()
        streamSession = null
    }
}
