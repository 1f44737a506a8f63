/*
 * A FrameLayout that inflates one PK bar per PK type and, for a given RoomLivePKBean, shows only
 * the bar that matches its pkTypeEnum and passes the data on to it. The type-to-bar map is built
 * lazily from the binding, so it reads views that the constructor has already inflated. A type
 * with no entry in the map is ignored: setData does nothing and showChildView returns null.
 */
package com.raldario.winwin.ui.live.hall.pk.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.raldario.base.ext.setChildrenGoneExceptResetAlpha
import com.raldario.winwin.databinding.LiveRoomPkListItemPkViewBinding
import com.raldario.winwin.model.live.RoomLivePKBean
import com.raldario.winwin.model.room.pk.PkTypeEnum
import kotlin.jvm.JvmOverloads

/**
 * 给直播间列表提供的pk条样式控制view
 */
class LiveListItemPkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding: LiveRoomPkListItemPkViewBinding = LiveRoomPkListItemPkViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    val mBinding: LiveRoomPkListItemPkViewBinding
        get() = binding

    /**
     * Lazy, so the map is built only after the binding property has been set during construction.
     */
    private val childViewMap by lazy {
        buildChildViewMap(this)
    }

    fun setData(data: RoomLivePKBean, force: Boolean = false) {
        // The force flag is passed to the chosen bar unchanged.
        showChildView(data.pkTypeEnum)?.setData(data, force)
    }

    /**
     * 显示指定类型的子视图，未配置该类型时返回 null
     */
    fun showChildView(pkTypeEnum: PkTypeEnum): BaseLiveListItemPkView? {
        // The root's children are updated only when a bar is found, so an unmapped type leaves the
        // current display as it was.
        return childViewMap[pkTypeEnum]?.also { targetView ->
            mBinding.root.setChildrenGoneExceptResetAlpha(true, targetView)
        }
    }

    companion object {
        private fun buildChildViewMap(view: LiveListItemPkView) = mutableMapOf<PkTypeEnum, BaseLiveListItemPkView>().apply {
            // ALL_PK is shown with the 1v1 bar.
            put(PkTypeEnum.ALL_PK, view.mBinding.mPK1V1View)
            put(PkTypeEnum.V12PK, view.mBinding.mPK1V2View)
            put(PkTypeEnum.V22PK, view.mBinding.mPK2V2View)
            put(PkTypeEnum.V33PK, view.mBinding.mPK3V3View)
        }
    }
}
