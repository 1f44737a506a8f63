/*
 * A PK cell with one red avatar and two blue avatars. It inflates its own layout and lists those
 * views by side for the base setData to fill.
 */
package com.raldario.winwin.ui.live.hall.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.raldario.winwin.databinding.LiveRoomPkListItemPk1v2ViewBinding

class LiveListItemPK1V2View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseLiveListItemPkView(context, attrs) {

    private val binding = LiveRoomPkListItemPk1v2ViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    val mBinding: LiveRoomPkListItemPk1v2ViewBinding
        get() = binding

    /**
     * userGroup[0][0] loads into ivRed, and userGroup[1][0] and [1][1] load into the blue views. A
     * missing member gives a null load, and a third blue member is ignored.
     */
    override fun getImageViews(): List<List<ImageView>> {
        return arrayListOf(
            // 红方
            arrayListOf(
                mBinding.ivRed
            ),
            // 蓝方
            arrayListOf(
                mBinding.ivBlue1,
                mBinding.ivBlue2
            )
        )
    }
}
