/*
 * Holds one confirmation layout per team PK type and shows only the one matching an invite
 * message. All three layouts are built in the companion and added hidden during init. setData
 * selects a layout by type first and then passes the message to it, so a type without a layout
 * leaves nothing shown.
 */
package com.raldario.winwin.ui.room.pk.team.view.invitation

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.raldario.base.ext.setChildrenGone
import com.raldario.base.ext.setChildrenGoneExceptResetAlpha
import com.raldario.winwin.model.room.pk.PkTypeEnum
import com.raldario.winwin.model.room.pk.team.PkInviteImMessage

class RoomPkTeamInvitationConfirmView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    /**
     * Although this is lazy, init reads it, so all three layouts are created when this view is
     * constructed.
     */
    private val childViews = lazy { createChildViews(context) }
    private var currentChild: PkInvitationView? = null

    private val childViewList: Map<PkTypeEnum, PkInvitationView>
        get() = childViews.value

    init {
        childViewList.forEach { (_, child) -> child.addHiddenChild() }
    }

    /**
     * 选择显示的子View
     */
    fun selectChild(pkType: PkTypeEnum?) {
        // A null type, or one other than V12PK, V22PK or V33PK, leaves currentChild null and hides
        // every child.
        currentChild = pkType?.let { childViewList[it] }
        if (currentChild != null) {
            setChildrenGoneExceptResetAlpha(true, currentChild!!.getView())
        } else {
            setChildrenGone(false)
        }
    }

    private fun PkInvitationView.addHiddenChild() {
        val child = this.getView()
        child.visibility = View.GONE
        addView(child, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    fun setData(pkInviteImMessage: PkInviteImMessage){
        selectChild(pkInviteImMessage.getPkTeamTypeEnum())
        // If the type had no layout, currentChild is null here and the message is dropped.
        currentChild?.setConfirmData(pkInviteImMessage)
    }

    companion object {
        private fun createChildViews(context: Context): Map<PkTypeEnum, PkInvitationView> {
            return mutableMapOf<PkTypeEnum, PkInvitationView>().apply {
                put(PkTypeEnum.V12PK, RoomPkTeamInvitationConfirm1V2View(context))
                put(PkTypeEnum.V22PK, RoomPkTeamInvitationConfirm2V2View(context))
                put(PkTypeEnum.V33PK, RoomPkTeamInvitationConfirm3V3View(context))
            }
        }
    }

}
