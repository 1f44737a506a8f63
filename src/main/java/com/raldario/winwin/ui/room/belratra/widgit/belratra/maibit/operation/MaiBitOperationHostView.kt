/*
 * Seat view for the host slot that inflates its own layout into itself and keeps the gift count,
 * mic icons and a speaking animation in step with the seat data. setupSafe runs the base setup,
 * then sets the mic icons from the negated mic-open flag, refreshes the gift text and updates the
 * zoom view. playSpeakerVolume hands playEnd to the animation callback when the speak icon is
 * visible, and calls it at once when the icon is hidden.
 */
package com.raldario.winwin.ui.room.belratra.widgit.belratra.maibit.operation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.isVisible
import com.raldario.base.ext.loadWithCallback
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ViewVideoBelraTraRoomHostMaiBitOperationBinding
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean
import com.raldario.winwin.ui.room.belratra.bean.MaiBitViewBean
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState
import com.raldario.winwin.ui.room.belratra.widgit.belratra.maibit.BaseMaiBitView
import com.raldario.winwin.ui.room.belratra.widgit.belratra.view.BaseBelraTraView
import io.agora.rtc2.IRtcEngineEventHandler

class MaiBitOperationHostView constructor(
    context: Context, index: Int, belraTraView: BaseBelraTraView
) : BaseMaiBitView(context, index, belraTraView) {

    /**
     * Inflated with attachToParent true, so the layout root becomes a child of this view and is
     * what contentView returns.
     */
    @JvmField
    val binding =
        ViewVideoBelraTraRoomHostMaiBitOperationBinding.inflate(LayoutInflater.from(context), this, true)

    override val zoomView: ImageView get() = binding.ivZoom

    override val contentView: View get() = binding.root

    override fun onBind(t: Any?) {
        super.onBind(t)
        refreshGiftCount()
    }

    override fun playSpeakerVolume(speaker: IRtcEngineEventHandler.AudioVolumeInfo, playEnd: () -> Unit) {
        super.playSpeakerVolume(speaker, playEnd)
        // Only a visible speak icon is animated; otherwise playEnd is called right away so the
        // caller is not left waiting on an animation.
        if (binding.ivMicSpeak.isVisible) {
            binding.ivMicSpeak.loadWithCallback(
                R.drawable.anim_live_room_high_chat_seat_speak,
                1,
            ) {
                playEnd()
            }
        } else {
            playEnd()
        }
    }

    fun refreshGiftCount() {
        binding.tvGiftCount.text = giftShowText
    }

    fun updateMicIcons(isMicClose: Boolean) {
        // Example: in CONNECTION with video open and mic open, ivMicClose hides and ivMicSpeak
        // shows; a null data or null video flag fails these checks and counts as off.
        if (data?.uiState == BelraTraMaiBitUIState.CONNECTION) {
            binding.ivMicClose.isVisible = isMicClose
            binding.ivMicSpeak.isVisible = (data?.isVideoOpen ?: false) && !isMicClose
        } else {
            binding.ivMicClose.isVisible = false
            binding.ivMicSpeak.isVisible = false
        }
        if (!binding.ivMicSpeak.isVisible) {
            binding.ivMicSpeak.background = null
        }
    }

    override fun setupSafe(maiBitData: MaiBitViewBean, data: BelraTraViewBean) {
        super.setupSafe(maiBitData, data)
        // isMicOpen false becomes isMicClose true; updateMicIcons reads the state from data, not
        // from maiBitData.
        updateMicIcons(!maiBitData.isMicOpen)
        refreshGiftCount()
        updateZoomView()
    }

}
