/*
 * A PK cell with two avatars per side. It inflates its own layout and hands the base the four
 * views, grouped red then blue, to fill from userGroup.
 */
package com.raldario.winwin.ui.live.hall.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.raldario.winwin.databinding.LiveRoomPkListItemPk2v2ViewBinding

class LiveListItemPK2V2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseLiveListItemPkView(context, attrs) {

    private val binding = LiveRoomPkListItemPk2v2ViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    val mBinding: LiveRoomPkListItemPk2v2ViewBinding
        get() = binding

    /**
     * Index 0 is the red group and index 1 is the blue group, each with two slots. A group of one
     * loads null into the second view, and a group of three drops its last member.
     */
    override fun getImageViews(): List<List<ImageView>> {
        return arrayListOf(
            // 红方
            arrayListOf(
                mBinding.ivRed1,
                mBinding.ivRed2
            ),
            // 蓝方
            arrayListOf(
                mBinding.ivBlue1,
                mBinding.ivBlue2
            )
        )
    }
}
