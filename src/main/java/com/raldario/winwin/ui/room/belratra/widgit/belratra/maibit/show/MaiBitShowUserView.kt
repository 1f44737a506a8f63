/*
 * Renders one seat of a multi-seat video room. setupSafe takes the seat bean and the room bean,
 * fills in the seat number and picks which child views stay visible for the seat's UI state and
 * the viewer's role. It reloads the avatar images only when canResetSpeakerTimer allows it, and
 * shows the sound wave only while the seat is connected with its mic open. onShown resizes the
 * avatar, loading and wave views for compact layouts. playSpeakerVolume ends every path by
 * invoking playEnd, either from the wave animation's callback or at once when the wave is hidden.
 */
package com.raldario.winwin.ui.room.belratra.widgit.belratra.maibit.show

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import androidx.core.view.isVisible
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadAnimation
import com.raldario.base.ext.loadBlurred
import com.raldario.base.ext.loadCircle
import com.raldario.base.ext.loadImage
import com.raldario.base.ext.loadWithCallback
import com.raldario.base.ext.setChildrenGoneExceptResetAlpha
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ViewVideoBelraTraRoomSeatMaiBitShowBinding
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean
import com.raldario.winwin.ui.room.belratra.bean.MaiBitViewBean
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitRole
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType
import com.raldario.winwin.ui.room.belratra.widgit.belratra.maibit.BaseMaiBitView
import com.raldario.winwin.ui.room.belratra.widgit.belratra.view.BaseBelraTraView
import io.agora.rtc2.IRtcEngineEventHandler

class MaiBitShowUserView(
    context: Context,
    index: Int,
    belraTraView: BaseBelraTraView
) :
    BaseMaiBitView(context, index, belraTraView) {

    /**
     * Inflated with attachToParent set to true, so the seat layout becomes a child of this view
     * and binding.root is the content view.
     */
    val binding =
        ViewVideoBelraTraRoomSeatMaiBitShowBinding.inflate(LayoutInflater.from(context), this, true)

    override val contentView: View
        get() = binding.root

    override val rtcView: SurfaceView
        get() = binding.surfaceView

    /**
     * The small sizes apply only when the type is not PEOPLE_4, the type supports compact seats,
     * the layout is compact and this is not the main seat. For example, a side seat in a compact
     * layout gets a 36dp avatar and a 56dp wave, while a main seat gets 60dp and 80dp. A null type
     * falls to the large branch, because the safe call does not compare equal to true.
     */
    private fun updateSeatSizes(type: BelraTraType? = belraTraView.belraTraType) {
        if (type != BelraTraType.PEOPLE_4 && type?.supportsCompactSeat() == true
            && belraTraView.isCompactLayout() && !belraTraView.isMainSeat(this)
        ) {
            // The mutated params are assigned back to the view so that it requests a new layout;
            // changing the fields alone would not relayout the view.
            binding.ivHeader.layoutParams =
                binding.ivHeader.layoutParams.apply {
                    height = 36.dpToPxInt()
                    width = height
                }
            binding.ivApplyLoading.layoutParams =
                binding.ivApplyLoading.layoutParams.apply {
                    height = 36.dpToPxInt()
                    width = height
                }
            binding.ivSoundWave.layoutParams =
                binding.ivSoundWave.layoutParams.apply {
                    height = 56.dpToPxInt()
                    width = height
                }
        } else {
            binding.ivHeader.layoutParams =
                binding.ivHeader.layoutParams.apply {
                    height = 60.dpToPxInt()
                    width = height
                }
            binding.ivApplyLoading.layoutParams =
                binding.ivApplyLoading.layoutParams.apply {
                    height = 60.dpToPxInt()
                    width = height
                }
            binding.ivSoundWave.layoutParams =
                binding.ivSoundWave.layoutParams.apply {
                    height = 80.dpToPxInt()
                    width = height
                }
        }
    }

    override fun setupSafe(maiBitData: MaiBitViewBean, data: BelraTraViewBean) {
        super.setupSafe(maiBitData, data)
        binding.tvSeatNum.text = maiBitNumByShow

        // The UI state is applied before updateSoundWave, so the wave visibility chosen from the
        // mic flag is the one left standing after the state's view changes.
        setupUiState(maiBitData)

        if (canResetSpeakerTimer()) {
            bindAvatars(maiBitData)
        }

        // The flag is inverted here: a closed mic means the wave is off.
        updateSoundWave(!maiBitData.isMicOpen)
    }

    private fun bindAvatars(bean: MaiBitViewBean) {
        bean.avatar
            .apply {
                loadBlurred(binding.ivHeaderBlur, this)
                loadImage(binding.ivHeader, this)
                loadCircle(binding.ivApplyHeader, this)
            }
    }

    private fun animateViews(vararg views: View) {
        binding.root.setChildrenGoneExceptResetAlpha(true, *views)
    }

    private fun setupUiState(bean: MaiBitViewBean?) {
        // A missing bean is shown the same way as the NORMAL state, with the seat number and an
        // unlocked seat icon.
        if (bean == null) {
            // empty
            animateViews(binding.tvSeatNum, binding.ivSeatLock)
            setSeatLocked(false)
            return
        }

        when (bean.uiState) {
            BelraTraMaiBitUIState.NORMAL -> { // empty
                animateViews(binding.tvSeatNum, binding.ivSeatLock)
                setSeatLocked(false)
            }

            BelraTraMaiBitUIState.LOCK -> { // lock
                animateViews(binding.tvSeatNum, binding.ivSeatLock)
                setSeatLocked(true)
            }

            // Host, self and admin viewers see only the applicant's circular avatar, while the
            // audience sees the full avatar block with a looping loading animation.
            BelraTraMaiBitUIState.APPLY -> {
                when (bean.role) {
                    is BelraTraMaiBitRole.Host -> {
                        animateViews(binding.ivApplyHeader)
                    }

                    is BelraTraMaiBitRole.Self,
                    is BelraTraMaiBitRole.Admin -> {
                        animateViews(binding.ivApplyHeader)
                    }

                    // audience
                    is BelraTraMaiBitRole.Audience -> {
                        animateViews(
                            binding.ivHeaderBlur,
                            binding.vHeaderBlurShadow,
                            binding.ivHeader,
                            binding.ivSoundWave,
                            binding.ivApplyLoading
                        )
                        binding.ivApplyLoading.loadAnimation(R.drawable.anim_live_room_high_chat_apply_loading)
                    }
                }
            }

            // connection
            BelraTraMaiBitUIState.CONNECTION -> {
                // The surface view joins the visible set only while video is open; otherwise the
                // seat shows the avatar and the wave area.
                if (bean.isVideoOpen) {
                    animateViews(
                        binding.ivHeaderBlur,
                        binding.vHeaderBlurShadow,
                        binding.ivHeader,
                        binding.ivSoundWave,
                        binding.surfaceView
                    )
                } else {
                    animateViews(
                        binding.ivHeaderBlur,
                        binding.vHeaderBlurShadow,
                        binding.ivHeader,
                        binding.ivSoundWave
                    )
                }
            }

        }
    }

    /**
     * Only the icon is swapped here; whether ivSeatLock is visible is decided by setupUiState.
     */
    fun setSeatLocked(locked: Boolean) {
        binding.ivSeatLock.setImageResource(
            if (locked)
                R.mipmap.ic_live_video_high_chat_mai_bit_seat_lock_icon
            else
                R.mipmap.ic_live_video_high_chat_mai_bit_seat_icon
        )
    }

    // volume
    fun updateSoundWave(off: Boolean) {
        // The wave can be visible only in the CONNECTION state and only with the mic on; every
        // other state hides it.
        if (data?.uiState == BelraTraMaiBitUIState.CONNECTION) {
            binding.ivSoundWave.visibility = if (off) View.GONE else View.VISIBLE
        } else {
            binding.ivSoundWave.visibility = View.GONE
        }

        // A background left on the wave view is cleared whenever the view ends up hidden.
        if (binding.ivSoundWave.visibility != View.VISIBLE) {
            binding.ivSoundWave.background = null
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onReset() {
        super.onReset()
    }

    override fun onShown() {
        super.onShown()
        // Sizes are recomputed each time the seat is shown, because compactness and main-seat
        // status are read from belraTraView at that moment.
        updateSeatSizes()
    }

    override fun playSpeakerVolume(speaker: IRtcEngineEventHandler.AudioVolumeInfo, playEnd: () -> Unit) {
        super.playSpeakerVolume(speaker, playEnd)
        // playEnd is deferred to the animation's completion callback, so the caller's next step
        // waits for the wave to finish.
        if (binding.ivSoundWave.isVisible) {
            binding.ivSoundWave.loadWithCallback(R.drawable.live_room_seat_sound_wave_anim, 1) {
                playEnd.invoke()
            }
        } else {
            playEnd.invoke()
        }
    }
}
