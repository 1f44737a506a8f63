/*
 * A PK cell with three avatars per side. It inflates its own layout and returns the six views,
 * grouped red then blue, for the base setData to load from userGroup by matching indices.
 */
package com.raldario.winwin.ui.live.hall.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.raldario.winwin.databinding.LiveRoomPkListItemPk3v3ViewBinding

class LiveListItemPK3V3View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseLiveListItemPkView(context, attrs) {

    private val binding = LiveRoomPkListItemPk3v3ViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    val mBinding: LiveRoomPkListItemPk3v3ViewBinding
        get() = binding

    /**
     * The order within each list sets which member goes where: ivRed1 takes userGroup[0][0], and
     * ivBlue3 takes userGroup[1][2]. Slots without a member get a null load.
     */
    override fun getImageViews(): List<List<ImageView>> {
        return arrayListOf(
            // 红方
            arrayListOf(
                mBinding.ivRed1,
                mBinding.ivRed2,
                mBinding.ivRed3
            ),
            // 蓝方
            arrayListOf(
                mBinding.ivBlue1,
                mBinding.ivBlue2,
                mBinding.ivBlue3
            )
        )
    }
}
