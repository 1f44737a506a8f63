/*
 * Show-mode view. Bit number 0 becomes a MaiBitShowHostView and all higher numbers become
 * MaiBitShowUserView instances, each given this view.
 */
package com.raldario.winwin.ui.room.belratra.widgit.belratra.view

import android.content.Context
import android.view.ViewGroup
import com.raldario.winwin.ui.room.belratra.helper.RoomVideoBelraTraHelper
import com.raldario.winwin.ui.room.belratra.widgit.belratra.maibit.show.MaiBitShowHostView
import com.raldario.winwin.ui.room.belratra.widgit.belratra.maibit.show.MaiBitShowUserView
import app.belratra.view.BelraTraView

/**
 * 秀场下创建的View
 */
class ShowBelraTraView(
    context: Context,
    helper: RoomVideoBelraTraHelper
) : BaseBelraTraView(
    context,
    helper
) {
    /**
     * The base class calls this once per bit number, on first access to the bit list.
     */
    override fun createMaiBit(parent: ViewGroup, maiWeiNum: Int): BelraTraView.Bit {
        return if (maiWeiNum == 0) MaiBitShowHostView(
            parent.context, maiWeiNum, this
        )
        else MaiBitShowUserView(
            parent.context, maiWeiNum, this
        )
    }
}
