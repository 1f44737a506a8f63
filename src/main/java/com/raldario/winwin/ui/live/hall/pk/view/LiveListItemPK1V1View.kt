/*
 * A PK cell with one avatar per side. It inflates its own layout and gives the base one red view
 * and one blue view to fill from userGroup.
 */
package com.raldario.winwin.ui.live.hall.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import com.raldario.winwin.databinding.LiveRoomPkListItemPk1v1ViewBinding

class LiveListItemPK1V1View @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BaseLiveListItemPkView(context, attrs) {

    /**
     * attachToRoot is true, so the inflated layout becomes this FrameLayout's child.
     */
    private val binding = LiveRoomPkListItemPk1v1ViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    val mBinding: LiveRoomPkListItemPk1v1ViewBinding
        get() = binding

    /**
     * Builds new lists on each call; the base reads this once and keeps the result. Members past
     * the first in either group have no view.
     */
    override fun getImageViews(): List<List<ImageView>> {
        return arrayListOf(
            // 红方
            arrayListOf(
                mBinding.icPkRed
            ),
            // 蓝方
            arrayListOf(
                mBinding.icPkBlue
            )
        )
    }

    /**
     * Empty, like the base hook.
     */
    override fun onDataPrepared(animate: Boolean) {
    }
}
