/*
 * Operation-mode view. Bit number 0 gets a MaiBitOperationHostView and every other number gets a
 * MaiBitOperationUserView, each built with this view as its owner.
 */
package com.raldario.winwin.ui.room.belratra.widgit.belratra.view

import android.content.Context
import android.view.ViewGroup
import com.raldario.winwin.ui.room.belratra.helper.RoomVideoBelraTraHelper
import com.raldario.winwin.ui.room.belratra.widgit.belratra.maibit.operation.MaiBitOperationHostView
import com.raldario.winwin.ui.room.belratra.widgit.belratra.maibit.operation.MaiBitOperationUserView
import app.belratra.view.BelraTraView

/**
 * 给操作模式下创建的View
 */
class OperationBelraTraView(
    context: Context,
    helper: RoomVideoBelraTraHelper
) : BaseBelraTraView(
    context,
    helper
) {
    /**
     * This is called lazily by the base class, once for each number from 0 up to maxMaiBitCount()
     * minus 1.
     */
    override fun createMaiBit(parent: ViewGroup, maiBitNum: Int): BelraTraView.Bit {
        return if (maiBitNum == 0) MaiBitOperationHostView(
            parent.context, maiBitNum, this
        )
        else MaiBitOperationUserView(
            parent.context, maiBitNum, this
        )
    }
}
