/*
 * Switches between the invitation layouts for three team PK types, keyed by PkTypeEnum, and
 * reports the picked team and whether it is ready. Every layout is added during init. After a
 * caller selects one by type, setData, selectTeam and isSelectionValid act only on that current
 * layout. Until then, the team is "1" and the selection is never valid.
 */
package com.raldario.winwin.ui.room.pk.team.view.invitation

import android.content.Context
import android.util.AttributeSet
import android.widget.ViewFlipper
import com.raldario.base.ext.setChildrenGone
import com.raldario.base.ext.setChildrenGoneExceptResetAlpha
import com.raldario.winwin.model.room.pk.PkTypeEnum
import com.raldario.winwin.model.room.pk.team.PkInviteImMessage

/**
 * 多人PK邀请对战View
 */
class RoomPkTeamInvitationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ViewFlipper(context, attrs) {

    private val childViews = lazy { createChildViews(context) }
    private var currentChild: PkInvitationView? = null
    val selectTeam: String
        get() = currentChild?.getSelectTeam() ?: "1"

    private val childViewList: Map<PkTypeEnum, PkInvitationView>
        get() = childViews.value

    init {
        childViewList.forEach { (_, child) -> child.addChildView() }
    }

    fun isSelectionValid(): Boolean {
        return currentChild?.isTeamReady(selectTeam) ?: false
    }

    /**
     * 重置所有子View
     */
    fun resetAllChildViews() {
        childViewList.forEach { (_, child) -> child.reset() }
    }

    /**
     * 选择显示的子View
     */
    fun selectChildIfNotNull(pkType: PkTypeEnum?) {
        // Unlike selectChild, a null type keeps the current layout instead of clearing it.
        pkType ?: return

        selectChild(pkType)
    }

    /**
     * 选择显示的子View
     */
    fun selectChild(pkType: PkTypeEnum?) {
        currentChild = pkType?.let { childViewList[it] }
        if (currentChild != null) {
            setChildrenGoneExceptResetAlpha(true, currentChild!!.getView())
        } else {
            setChildrenGone(false)
        }
    }

    fun setData(message: PkInviteImMessage?) {
        // A message reaches only the selected layout. A null message resets every layout, selected
        // or not, and keeps the selection.
        if (message != null) {
            currentChild?.setInvitationData(message)
        } else {
            this.resetAllChildViews()
        }
    }

    private fun PkInvitationView.addChildView() {
        val child = this.getView()
        // Unlike in the confirm view, children are not set to GONE here, so their visibility
        // changes only once selectChild runs.
        addView(child, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    companion object {
        private fun createChildViews(context: Context): Map<PkTypeEnum, PkInvitationView> {
            return mutableMapOf<PkTypeEnum, PkInvitationView>().apply {
                put(PkTypeEnum.V12PK, RoomPkTeamInvitation1V2View(context))
                put(PkTypeEnum.V22PK, RoomPkTeamInvitation2V2View(context))
                put(PkTypeEnum.V33PK, RoomPkTeamInvitation3V3View(context))
            }
        }
    }
}
