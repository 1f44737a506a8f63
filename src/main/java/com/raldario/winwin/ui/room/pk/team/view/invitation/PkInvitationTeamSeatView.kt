/*
 * Draws one seat of a PK team invitation board: an avatar, a tip line, an optional invitation
 * count and a selection background. All of these come from an InvitationSeatData plus two flags,
 * select and confirmStyle. changeSelect, updateViewData, updateData, setInviteAnchor and
 * applyStyle all end in setupView, which loads the header and then picks setupConfirmView or
 * setupNormalView by confirmStyle. Writing select, confirmStyle or styleType directly changes
 * nothing on screen until one of those refresh paths runs.
 */
package com.raldario.winwin.ui.room.pk.team.view.invitation

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.graphics.toColorInt
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkInvitationTeamSeatViewBinding
import com.raldario.winwin.model.room.pk.team.PkTeamInviteAnchorBo

public class PkInvitationTeamSeatView : FrameLayout, SeatSelectable {
    public val mBinding: LiveRoomPkInvitationTeamSeatViewBinding

    public companion object {
        public const val STYLE_DEFAULT: Int = 0
        public const val STYLE_HEADER_LARGE: Int = 16
    }

    /**
     * Current seat state. updateViewData replaces it whole and updateData mutates it in place, and
     * every isOccupied and hasInvitations check during a redraw reads it.
     */
    public var viewData: InvitationSeatData

    /**
     * Header size style, read from the style_type attribute in the constructor; only
     * STYLE_HEADER_LARGE changes anything, in setupStyleView.
     */
    public var styleType: Int = 0
    /**
     * When true, setupView draws the confirm variant; RoomPkTeamInvitationConfirm1V2View sets it
     * and then calls applyStyle so the seat is redrawn.
     */
    public var confirmStyle: Boolean = false
    /**
     * Java sees this setter as setSelectFlag; changeSelect sets it and also redraws the seat.
     */
    @set:JvmName("setSelectFlag")
    public var select: Boolean = false

    @JvmOverloads
    public constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        // Inflated with attachToParent set to true, so the layout's views become children of this
        // FrameLayout.
        mBinding = LiveRoomPkInvitationTeamSeatViewBinding.inflate(LayoutInflater.from(context), this, true)
        viewData = InvitationSeatData()

        // The typed array is recycled right after its single read; style_type falls back to
        // STYLE_DEFAULT when the attribute is absent.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.PkInvitationTeamSeatView)
        styleType = typedArray.getInt(R.styleable.PkInvitationTeamSeatView_style_type, STYLE_DEFAULT)
        typedArray.recycle()

        applyStyle()
    }

    override fun isOccupied(): Boolean {
        return viewData.hasAnchor()
    }

    override fun changeSelect(select: Boolean) {
        this.select = select
        setupView()
    }

    public fun updateViewData(viewData: InvitationSeatData) {
        this.viewData = viewData

        setupView()
    }

    public fun hasInvitations(): Boolean {
        return viewData.invitationCount() > 0
    }

    /**
     * @param invite 是否邀请
     * @param anchor 邀请的主播信息（可选）
     */
    public fun setInviteAnchor(invite: Boolean, anchor: PkTeamInviteAnchorBo? = null) {
        // With invite false the anchor argument is ignored and the seat resets to an empty
        // InvitationSeatData; with invite true the data is built from anchor, which may be null.
        if (invite) {
            updateViewData(InvitationSeatData(anchor))
        } else {
            updateViewData(InvitationSeatData())
        }
    }

    public fun applyStyle() {
        setupStyleView(styleType)
        setupView()
    }

    public fun isConfirmStyle(): Boolean {
        return confirmStyle
    }

    public fun isConfirmReady(): Boolean {
        // Drives the tvInviter label in setupConfirmView: it is shown only in confirm style when
        // the seat data reports an inviter.
        return isConfirmStyle() && viewData.hasInviter()
    }

    public fun isSelect(): Boolean {
        return select
    }

    public fun updateHeader() {
        // isInvisible keeps the avatar's space in the layout while the seat is empty; the URL is
        // loaded either way.
        mBinding.ivHeader.isInvisible = isOccupied().not()
        mBinding.ivHeader.loadWithPlaceholder(viewData.avatarUrl())
    }

    /**
     * 更新配置
     */
    public fun updateData(block: (InvitationSeatData) -> Unit) {
        // The block mutates the same viewData instance, and the change reaches the screen only
        // because setupView follows.
        block.invoke(viewData)

        setupView()
    }

    public fun setupConfirmView() {
        // Confirm style never shows the invitation count, however many invitations exist.
        mBinding.tvInvitationCount.isGone = true
        mBinding.tvInviter.isGone = isConfirmReady().not()

        // Occupied seats show the anchor name in white with no selection image; empty seats switch
        // image and tip between tip5 when selected and tip1 otherwise.
        if (isOccupied()) {
            mBinding.ivSelect.setImageDrawable(null)
            mBinding.tvTip.setTextColor("#FFFFFF".toColorInt())
            mBinding.tvTip.text = viewData.anchorName()
        } else {
            if (isSelect()) {
                mBinding.ivSelect.setImageResource(R.mipmap.live_room_pk_invitation_team_seat_select_confirm_bg)
                mBinding.tvTip.setTextColor("#FFD152".toColorInt())
                mBinding.tvTip.text = ResourcesHelper.getString(R.string.str_room_pk_initiate_tab_team_tip5)
            } else {
                mBinding.ivSelect.setImageResource(R.mipmap.live_room_pk_invitation_team_seat_select_un_confirm_bg)

                mBinding.tvTip.setTextColor("#66FFFFFF".toColorInt())
                mBinding.tvTip.text = ResourcesHelper.getString(R.string.str_room_pk_initiate_tab_team_tip1)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    public fun updateInvitationCount() {
        // Example: an empty seat with 3 invitations shows "3", while an occupied seat or zero
        // invitations hides the count and clears its text. The color follows select even while
        // hidden.
        if (isOccupied() || hasInvitations().not()) {
            mBinding.tvInvitationCount.isGone = true
            mBinding.tvInvitationCount.text = ""
        } else {
            mBinding.tvInvitationCount.isGone = false
            mBinding.tvInvitationCount.text = "${viewData.invitationCount()}"
        }
        mBinding.tvInvitationCount.setTextColor(if (isSelect()) "#FFD152".toColorInt() else "#80FFFFFF".toColorInt())
    }

    public fun setupNormalView() {
        updateInvitationCount()

        // Selection wins over occupancy, so an occupied, selected seat gets #FFD152, not white.
        mBinding.tvTip.setTextColor(
            if (isSelect()) {
                "#FFD152".toColorInt()
            } else {
                if (isOccupied()) {
                    "#FFFFFF".toColorInt()
                } else {
                    "#80FFFFFF".toColorInt()
                }
            }
        )
        mBinding.tvTip.text =
            if (isOccupied()) {
                viewData.anchorName()
            } else {
                if (hasInvitations()) {
                    ResourcesHelper.getString(R.string.str_room_pk_initiate_tab_team_tip2)
                } else {
                    ResourcesHelper.getString(R.string.str_room_pk_initiate_tab_team_tip1)
                }
            }

        // The background depends on occupied, has invitations and selected. For example, an empty
        // seat with 2 invitations that is not selected uses select_3_bg, and an occupied,
        // unselected seat has no image.
        if (isOccupied()) {
            if (isSelect()) {
                mBinding.ivSelect.setImageResource(R.drawable.live_room_pk_invitataion_team_seat_select_1_bg)
            } else {
                mBinding.ivSelect.setImageDrawable(null)
            }
        } else {
            if (hasInvitations()) {
                if (isSelect()) {
                    mBinding.ivSelect.setImageResource(R.drawable.live_room_pk_invitataion_team_seat_select_2_bg)
                } else {
                    mBinding.ivSelect.setImageResource(R.drawable.live_room_pk_invitataion_team_seat_select_3_bg)
                }
            } else {
                if (isSelect()) {
                    mBinding.ivSelect.setImageResource(R.mipmap.live_room_pk_invitation_team_seat_select_bg)
                } else {
                    mBinding.ivSelect.setImageResource(R.mipmap.live_room_pk_invitation_team_seat_select_un_bg)
                }
            }
        }
    }

    public fun setupStyleView(styleType: Int) {
        // Style values other than the two constants fall through with no change.
        when (styleType) {
            PkInvitationTeamSeatView.STYLE_DEFAULT -> {
                // 默认样式，不需要特殊处理
            }

            STYLE_HEADER_LARGE -> {
                mBinding.ivHeader.updateLayoutParams {
                    width = 40.dpToPxInt()
                    height = 40.dpToPxInt()
                }
            }
        }
    }

    public fun setupView() {
        // The header is drawn first, then the text and images of the active variant; the tip is
        // laid out again last because its text may have changed.
        updateHeader()

        if (isConfirmStyle()) {
            setupConfirmView()
        } else {
            setupNormalView()
        }

        mBinding.tvTip.requestLayout()
    }
}
