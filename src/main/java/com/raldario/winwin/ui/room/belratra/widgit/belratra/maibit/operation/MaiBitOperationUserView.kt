/*
 * Seat view for ordinary slots that shows the seat number, name, gift count and mic icons, plus
 * cancel and confirm buttons while a seat is in the APPLY state. setupSafe drives a refresh: base
 * setup, seat number, which children stay visible for the current state and role, gift text, mic
 * icons, the name when canResetSpeakerTimer allows it, then zoom. The buttons pass this view to
 * roomHelper, and refreshLayout resizes them so the 16-seat layout can shrink seats that are not
 * zoomed. Speaking playback works the same way as in the host seat view.
 */
package com.raldario.winwin.ui.room.belratra.widgit.belratra.maibit.operation

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadWithCallback
import com.raldario.base.ext.setChildrenGoneExceptResetAlpha
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ViewVideoBelraTraRoomSeatMaiBitOperationBinding
import com.raldario.winwin.ui.room.belratra.bean.BelraTraViewBean
import com.raldario.winwin.ui.room.belratra.bean.MaiBitViewBean
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitRole
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType
import com.raldario.winwin.ui.room.belratra.widgit.belratra.maibit.BaseMaiBitView
import com.raldario.winwin.ui.room.belratra.widgit.belratra.view.BaseBelraTraView
import io.agora.rtc2.IRtcEngineEventHandler

class MaiBitOperationUserView constructor(
    context: Context,
    index: Int,
    belraTraView: BaseBelraTraView
) : BaseMaiBitView(context, index, belraTraView) {

    @JvmField
    val binding =
        ViewVideoBelraTraRoomSeatMaiBitOperationBinding.inflate(LayoutInflater.from(context), this, true)

    override val zoomView: ImageView get() = binding.ivZoom

    override val contentView: View get() = binding.root


    @SuppressLint("SetTextI18n")
    override fun initViews() {
        super.initViews()
        // Click handlers are bound once here, not on every setupSafe, so repeated refreshes do not
        // rebind them.
        bindCancelClick()
        bindConfirmClick()
    }

    override fun refreshLayout() {
        super.refreshLayout()
        // Runs after the base layout pass so the button size follows the current zoom state.
        updateButtonSize()
    }

    override fun onBind(t: Any?) {
        super.onBind(t)
        refreshGiftCount()
    }

    override fun playSpeakerVolume(speaker: IRtcEngineEventHandler.AudioVolumeInfo, playEnd: () -> Unit) {
        super.playSpeakerVolume(speaker, playEnd)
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


    // 绑定取消按钮点击事件
    fun bindCancelClick() {
        binding.ivCancel.setOnClick {
            // This view is passed along so roomHelper can tell which seat the action is for.
            roomHelper.cancelApply(this)
        }
    }

    // 绑定确认按钮点击事件
    fun bindConfirmClick() {
        binding.ivConfirm.setOnClick {
            roomHelper.confirmApply(this)
        }
    }

    /**
     * Only PEOPLE_16 changes anything; a null type and the smaller layouts leave the buttons as
     * they are. Example: when another seat is zoomed, this seat counts as small and gets 24dp
     * buttons with a 2dp margin; when no seat or this seat is zoomed, it gets 30dp buttons with an
     * 8dp margin.
     */
    fun updateButtonSize(type: BelraTraType? = belraTraView.belraTraType) {
        when (type) {
            null -> {}
            BelraTraType.PEOPLE_4,
            BelraTraType.PEOPLE_6,
            BelraTraType.PEOPLE_9,
            BelraTraType.PEOPLE_12 -> {}

            BelraTraType.PEOPLE_16 -> {
                val isSmall = belraTraView.hasZoomedMaiBit() && !belraTraView.isZoomedMaiBit(this)
                val btnSize = if (isSmall) 24.dpToPxInt() else 30.dpToPxInt()
                val btnMargin = if (isSmall) 2.dpToPxInt() else 8.dpToPxInt()

                // The cast requires the button's layout params to be MarginLayoutParams; otherwise
                // it throws ClassCastException.
                val cancelLayoutParams = binding.ivCancel.layoutParams as ViewGroup.MarginLayoutParams
                cancelLayoutParams.width = btnSize
                cancelLayoutParams.height = btnSize
                cancelLayoutParams.marginStart = btnMargin
                // Assigning the layout params back is what requests a new layout with the new
                // size.
                binding.ivCancel.layoutParams = cancelLayoutParams

                val confirmLayoutParams = binding.ivConfirm.layoutParams as ViewGroup.MarginLayoutParams
                confirmLayoutParams.width = btnSize
                confirmLayoutParams.height = btnSize
                confirmLayoutParams.marginEnd = btnMargin
                binding.ivConfirm.layoutParams = confirmLayoutParams

            }
        }
    }

    fun updateName(maiBit: MaiBitViewBean) {
        binding.tvName.text = maiBit.nickName
        // Forces a re-measure so the name view fits the new text.
        binding.tvName.requestLayout()
    }

    // 显示指定的视图元素
    fun showViews(vararg views: View) {
        binding.root.setChildrenGoneExceptResetAlpha(true, *views)
    }

    /**
     * Chooses the visible children by state and role. Example: in APPLY, Host and Admin get both
     * cancel and confirm, Self gets only cancel, and Audience gets neither. CONNECTION adds the
     * gift view, while NORMAL and LOCK pass no views.
     */
    private fun setupUiState(maiBit: MaiBitViewBean) {
        when (maiBit.uiState) {
            BelraTraMaiBitUIState.NORMAL -> {
                showViews()
            }

            BelraTraMaiBitUIState.LOCK -> {
                showViews()
            }

            BelraTraMaiBitUIState.APPLY -> {
                when (maiBit.role) {
                    is BelraTraMaiBitRole.Host,
                    is BelraTraMaiBitRole.Admin -> {
                        showViews(
                            binding.vUserInfo, binding.vBottomShadow, binding.vTopShadow,
                            binding.ivCancel, binding.ivConfirm
                        )
                    }

                    is BelraTraMaiBitRole.Self -> {
                        showViews(
                            binding.vUserInfo, binding.vBottomShadow, binding.vTopShadow,
                            binding.ivCancel
                        )
                    }

                    is BelraTraMaiBitRole.Audience -> {
                        showViews(binding.vUserInfo, binding.vBottomShadow, binding.vTopShadow)
                    }
                }
            }

            BelraTraMaiBitUIState.CONNECTION -> {
                showViews(binding.vGift, binding.vUserInfo, binding.vBottomShadow, binding.vTopShadow)
            }
        }
    }


    fun refreshGiftCount() {
        binding.tvGiftCount.text = giftShowText
    }

    fun updateMicIcons(isMicClose: Boolean) {
        // Same rules as in the host seat view: the speak icon needs CONNECTION state, open video
        // and an open mic.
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
        // Seat number text comes from the base class on every setup.
        binding.tvSeatNum.text = maiBitNumByShow

        // 根据连接状态设置 UI
        setupUiState(maiBitData)
        refreshGiftCount()
        // Runs after setupUiState, so the mic icons are set against the children that state has
        // just chosen.
        updateMicIcons(!maiBitData.isMicOpen)
        // When canResetSpeakerTimer is false, tvName keeps its earlier text.
        if (canResetSpeakerTimer()) {
            updateName(maiBitData)
        }
        updateZoomView()
    }


}
