/*
 * A bottom sheet for leaving a team PK. newInstance stores the PkTeamVo in the fragment arguments
 * and keeps the exit callback in a field. onRestoreViewState reads the team lazily, picks the
 * panel whose PkTypeEnum matches, flips to it, fills it and wires the exit button to the callback.
 * A missing team, a null type or a type with no panel dismisses the dialog at once. The callback
 * is not put in the arguments, so an instance recreated by the system has none.
 */
package app.pk.invite

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import app.base.dialog.BaseBindingDialogFragment
import app.pk.panel.PkTeamPanel
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkTeamExitDialogBinding
import com.raldario.winwin.model.room.pk.PkTypeEnum
import com.raldario.winwin.model.room.pk.team.PkTeamVo

class PkTeamExitDialog : BaseBindingDialogFragment<LiveRoomPkTeamExitDialogBinding>() {

    /**
     * Read once on first access; it is null when no arguments were set or the key is absent.
     */
    val pkTeamVo by lazy {
        arguments?.getParcelable<PkTeamVo>(KEY_TEAM)
    }

    // Each PK type is shown by its own panel inside the view flipper
    private val pkViews by lazy {
        // Pairs each supported type with its panel; only these three types can be shown.
        arrayListOf<Pair<PkTypeEnum, PkTeamPanel>>(
            PkTypeEnum.V12PK to binding.mRoomPkTeamExit1V2View,
            PkTypeEnum.V22PK to binding.mRoomPkTeamExit2V2View,
            PkTypeEnum.V33PK to binding.mRoomPkTeamExit3V3View,
        )
    }
    /**
     * Receives the dialog itself, so the caller decides whether and when to dismiss it; the exit
     * click does not dismiss on its own.
     */
    var onExitCall: ((dialog: DialogFragment) -> Unit)? = null

    companion object {
        private const val KEY_TEAM = "pkTeamVo"

        fun newInstance(pkTeamVo: PkTeamVo, onExitCall: ((dialog: DialogFragment) -> Unit)): PkTeamExitDialog {
            val bundle = Bundle()
            val dialog = PkTeamExitDialog()
            bundle.putParcelable(KEY_TEAM, pkTeamVo)
            dialog.onExitCall = onExitCall
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)

        // The dialog spans the full width and is 284dp tall. The attributes are written back so
        // the bottom gravity and slide animation take effect.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, dpToPxInt(284))
        val attributes = window?.attributes
        attributes?.gravity = Gravity.BOTTOM
        attributes?.windowAnimations = R.style.DialogBottomSlideAnim
        window?.attributes = attributes
    }

    override fun onRestoreViewState(bundle: Bundle?) {
        super.onRestoreViewState(bundle)
        // Set before the checks below, so the label is filled even on paths that dismiss.
        binding.tvExit.text = ResourcesHelper.getString2(R.string.str_room_pk_exit)
            .toSpanText(Color.parseColor("#8000B3"), dpToPx(2f))
        val teamVo = pkTeamVo
        if (teamVo == null) {
            dismissAllowingStateLoss()
            return
        }

        val teamType = pkTeamVo?.pkTypeEnum
        if (teamType == null) {
            dismissAllowingStateLoss()
            return
        }
        // For example, V22PK selects mRoomPkTeamExit2V2View; a type outside the three pairs yields
        // null and takes the dismiss branch.
        val itemView = pkViews.firstOrNull { it.first == teamType }?.second
        if (itemView != null) {
            binding.tvTip.text = ResourcesHelper.getFormattedString(R.string.str_room_pk_initiate_tab_team_tip10, teamType.typeName())
            // The flipper switches to the child that holds this panel's view, so that view must be
            // a direct child of the flipper for indexOfChild to find it.
            binding.viewFlipper.displayedChild = binding.viewFlipper.indexOfChild(itemView.getView())
            itemView.setData(teamVo)
            binding.tvExit.setOnClick {
                onExitCall?.invoke(this)
            }
        } else {
            dismissAllowingStateLoss()
            return
        }
    }

    override fun initData() {

    }

}
