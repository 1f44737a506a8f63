/*
 * Renders a host seat in a video room, showing an offline placeholder or an avatar, a blurred
 * backdrop and a sound-wave animation, plus the RTC video surface when video is on. The base class
 * feeds seat data through setupSafe, which picks the visible children. onReset recomputes compact
 * sizing. The speaker-volume overrides drive the wave animation and report completion through
 * playEnd.
 */
package com.raldario.winwin.ui.room.belratra.widgit.belratra.maibit.show

import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadBlurred
import com.raldario.base.ext.loadGif
import com.raldario.base.ext.loadWithCallback
import com.raldario.base.ext.loadWithRadius
import com.raldario.base.ext.setChildrenGoneExceptResetAlpha
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ViewVideoBelraTraRoomHostMaiBitShowBinding
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean
import com.raldario.winwin.ui.room.belratra.bean.MaiBitViewBean
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType
import com.raldario.winwin.ui.room.belratra.widgit.belratra.maibit.BaseMaiBitView
import com.raldario.winwin.ui.room.belratra.widgit.belratra.view.BaseBelraTraView
import io.agora.rtc2.IRtcEngineEventHandler

class MaiBitShowHostView(
    context: Context,
    mode: Int,
    belraTraView: BaseBelraTraView,
) : BaseMaiBitView(context, mode, belraTraView) {

    @JvmField
    val binding: ViewVideoBelraTraRoomHostMaiBitShowBinding =
        ViewVideoBelraTraRoomHostMaiBitShowBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Compact sizing needs all of these: the type is not PEOPLE_4, the type supports compact
     * seats, the layout is compact, and this view is not the main seat. A null type fails the
     * supportsCompactSeat check, so it gets full size.
     */
    private fun updateCompactMode(type: BelraTraType? = belraTraView.belraTraType) {
        if (type == BelraTraType.PEOPLE_4 || type?.supportsCompactSeat() != true
            || !belraTraView.isCompactLayout() || belraTraView.isMainSeat(this)
        ) {
            updateSizes(false)
            return
        }
        updateSizes(true)
    }

    /**
     * The listed views are handed to the root helper as the children to keep shown.
     */
    private fun setViewsVisibility(vararg toVisible: View) {
        binding.root.setChildrenGoneExceptResetAlpha(true, *toVisible)
    }

    override fun onReset() {
        super.onReset()
        updateCompactMode()
    }

    override fun resetSpeakerTimer() {
        // The wave view is reloaded with a null gif before the base class resets its timer.
        binding.ivSoundWave.loadGif(null, 1)
        super.resetSpeakerTimer()
    }

    override fun playSpeakerVolume(speaker: IRtcEngineEventHandler.AudioVolumeInfo, playEnd: () -> Unit) {
        super.playSpeakerVolume(speaker, playEnd)
        // playEnd runs on both branches, so the caller gets its completion signal even when the
        // wave view is hidden.
        if (binding.ivSoundWave.isVisible) {
            binding.ivSoundWave.loadWithCallback(R.drawable.live_room_seat_sound_wave_anim, 1) {
                playEnd()
            }
        } else {
            playEnd()
        }
    }

    fun bindAvatar(bean: MaiBitViewBean) {
        val avatar = bean.avatar
        binding.ivHeaderIcon.loadBlurred(bean.avatar)
        binding.ivHeaderBlur.loadBlurred(avatar)
        binding.ivHeader.loadWithRadius(avatar)
    }

    /**
     * Width is set first and then copied to height, which keeps the icons square. Each size
     * differs by 20dp between the two modes: the header is 60 or 36 and the wave is 80 or 56. In
     * both modes the wave stays 20dp wider than the header.
     */
    fun updateSizes(compact: Boolean) {
        binding.ivOfflineIcon.updateLayoutParams<LinearLayout.LayoutParams> {
            width = (if (compact) 26 else 40).dpToPxInt()
            height = width
        }
        binding.tvOfflineTip.updateLayoutParams<LinearLayout.LayoutParams> {
            topMargin = (if (compact) 10 else 15).dpToPxInt()
        }
        binding.tvOfflineTip.textSize = if (compact) 9f else 12f
        binding.ivHeader.updateLayoutParams {
            width = (if (compact) 36 else 60).dpToPxInt()
            height = width
        }
        binding.ivSoundWave.updateLayoutParams {
            width = (if (compact) 56 else 80).dpToPxInt()
            height = width
        }
    }

    /**
     * The base class gets the inflated root as this seat's content view.
     */
    override val contentView: View
        get() = binding.root

    override val rtcView: SurfaceView
        get() = binding.surfaceView

    /**
     * The base class handles the data first; this override then adjusts only the avatar and the
     * visibility of children.
     */
    override fun setupSafe(maiBitData: MaiBitViewBean, data: BelraTraViewBean) {
        super.setupSafe(maiBitData, data)
        // The avatar is rebound only when canResetSpeakerTimer allows it.
        if (canResetSpeakerTimer()) {
            bindAvatar(maiBitData)
        }
        when {
            // The branches are checked in order. Any state other than CONNECTION shows only the
            // offline view, even when isVideoOpen is true.
            maiBitData.uiState != BelraTraMaiBitUIState.CONNECTION -> {
                setViewsVisibility(
                    binding.viewOffline,
                )
            }

            // With video open, the surface is shown on top of the same avatar set that the else
            // branch uses.
            maiBitData.isVideoOpen -> {
                setViewsVisibility(
                    binding.ivHeaderBlur,
                    binding.vHeaderBlurShadow,
                    binding.ivHeader,
                    binding.ivSoundWave,
                    binding.surfaceView,
                )
            }

            else -> {
                setViewsVisibility(
                    binding.ivHeaderBlur,
                    binding.vHeaderBlurShadow,
                    binding.ivHeader,
                    binding.ivSoundWave,
                )
            }
        }
    }
}
