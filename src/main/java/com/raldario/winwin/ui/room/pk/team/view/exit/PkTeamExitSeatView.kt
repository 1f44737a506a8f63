/*
 * Shows one anchor seat in the team exit layouts, with a header image and a nickname label filled
 * from a PkTeamInviteAnchorBo through ViewData. Callers set styleType and red, then call
 * refreshStyle to apply them; setData can follow at any time and changes only the image and text.
 */
package com.raldario.winwin.ui.room.pk.team.view.exit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadImage
import com.raldario.winwin.databinding.LiveRoomPkTeamExitSeatViewBinding
import com.raldario.winwin.model.room.pk.team.PkTeamInviteAnchorBo

/**
 * 组队 -- 退出中间座位view
 */
class PkTeamExitSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    val mBinding: LiveRoomPkTeamExitSeatViewBinding =
        LiveRoomPkTeamExitSeatViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * This is read only by refreshStyle, so a new value has no effect until refreshStyle runs
     * again.
     */
    var styleType = STYLE_DEFAULT

    /** 红色主播标识 **/
    var red: Boolean = false

    fun bindViewData(viewData: ViewData) {
        mBinding.run {
            ivHeader.run {
                loadImage(viewData.avatar)
            }
            tvTip.run {
                text = viewData.nickName
                requestLayout()
            }
        }
    }

    /**
     * Only STYLE_COMPACT resizes the header, to 42 dp square; any other value keeps the size from
     * the layout. The header's selected state is set from red for every style.
     */
    fun setupStyleView(style: Int) {
        when (style) {
            STYLE_COMPACT -> { // 3v3
                mBinding.ivHeader.run {
                    val layoutParams = this.layoutParams as ViewGroup.LayoutParams
                    layoutParams.width = dpToPxInt(42)
                    layoutParams.height = dpToPxInt(42)
                    this.layoutParams = layoutParams
                }
            }
        }
        mBinding.ivHeader.isSelected = red
    }

    fun refreshStyle() {
        setupStyleView(styleType)
    }

    /**
     * A null model gives a ViewData whose avatar and nickName are both null, and that is how empty
     * seats are passed down.
     */
    fun setData(model: PkTeamInviteAnchorBo?) {
        bindViewData(ViewData(model))
    }

    data class ViewData(val pkTeamInviteAnchorBo: PkTeamInviteAnchorBo?) {
        val avatar: String?
            get() = pkTeamInviteAnchorBo?.avatar

        val nickName: String?
            get() = pkTeamInviteAnchorBo?.nickName
    }

    companion object {
        const val STYLE_DEFAULT = 0
        const val STYLE_COMPACT = 0x10
    }
}
