/*
 * A bottom dialog shown during a hi chat battle that displays the two anchors' avatars and
 * nicknames and lets the user end the battle. newInstance stores the battle state bean in the
 * arguments, and initData reads it back to fill the two seats. The end button opens a tip dialog;
 * on confirm it calls battleExit on a view model scoped to this dialog and dismisses when the exit
 * callback runs. A second view model is resolved lazily from the store of the enclosing
 * LiveRoomFragment, giving access to the room owner's info.
 */
package com.raldario.winwin.ui.room.belratra.battle.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.fragment.app.findFragment
import com.raldario.base.ext.ViewModelProviderOwner
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHiChatInBattleDialogFragmentBinding
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.belratra.LiveRoomBelraTraViewModel
import com.raldario.winwin.ui.room.belratra.battle.LiveRoomHiChatBattleViewModel
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleStateBean
import app.base.dialog.BaseBindingDialogFragment
import app.ui.dialogs.loadImage
import tipdialog.showTipDialogWithFragment
import com.raldario.base.view.span.text.build

class LiveRoomHiChatInBattleDialogFragment :
    BaseBindingDialogFragment<LiveRoomHiChatInBattleDialogFragmentBinding>() {

    /**
     * Scoped to this dialog, so it is cleared when the dialog is destroyed.
     */
    private val battleViewModel: LiveRoomHiChatBattleViewModel by viewModels()

    /**
     * The NONE mode does no locking, so the first access must happen on a single thread.
     */
    private val belraTraViewModel: LiveRoomBelraTraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = this

        // Walk up the view/fragment hierarchy to the enclosing LiveRoomFragment, falling back to this fragment
        var current: Any? = owner
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        val storeOwner = (current as? ViewModelStoreOwner) ?: owner

        // These defaults are replaced when the store owner is a Fragment or a ComponentActivity.
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        if (storeOwner is Fragment) {
            factory = storeOwner.defaultViewModelProviderFactory
            extras = storeOwner.defaultViewModelCreationExtras
        } else if (storeOwner is ComponentActivity) {
            factory = storeOwner.defaultViewModelProviderFactory
            extras = storeOwner.defaultViewModelCreationExtras
        }

        val modelClass = LiveRoomBelraTraViewModel::class
        // ViewModelProviderOwner stores build the provider and key themselves. Other stores get a
        // plain NewInstanceFactory with empty extras.
        if (storeOwner is ViewModelProviderOwner) {
            val provider = storeOwner.createViewModelProvider(storeOwner, factory, extras)
            storeOwner.getViewModel(
                provider,
                modelClass,
                storeOwner.getViewModelKey(provider, modelClass)
            ) as LiveRoomBelraTraViewModel
        } else {
            ViewModelProvider.create(
                storeOwner,
                ViewModelProvider.NewInstanceFactory(),
                CreationExtras.Empty
            )[modelClass]
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // The window is full width and 330 dp tall, pinned to the bottom, and slides in.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(330))
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
    }

    override fun onSetupViews() {
        super.onSetupViews()

        binding.tvEnd.setOnClick {

            showEndTipDialog()
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)

        // The span builder receives a color and a 2 dp value converted to pixels.
        binding.tvEnd.text = ResourcesHelper.getString(R.string.str_room_hi_chat_in_battle_2).build(
            Color.parseColor("#8000B3"),
            2f.dpToPx(),
        )
    }


    /**
     * Returns null when there are no arguments or the key is absent.
     */
    fun getBattleState(): HiChatBattleStateBean? =
        arguments?.getParcelable("hiChatBattleStateBean")

    override fun initData() {
        super.initData()

        getBattleState()?.let {
            val currentUserId = getBelraTraViewModel()
                .liveRoomViewModel
                ?.getOwnerInfo()
                ?.userId

            // Fewer than two anchors leaves the seats unchanged. Anchors after the second are
            // ignored.
            it.teamFightAnchorDataList
                ?.takeIf { it.size >= 2 }
                ?.let { anchors ->
                    val anchor1 = anchors[0]
                    val anchor2 = anchors[1]

                    // When the room owner is the second anchor, the two are swapped so the owner
                    // takes seat 1. For example, with owner id 7 and anchors [3, 7], seat 1 shows
                    // 7 and seat 2 shows 3. If both ids are null, they compare equal and the swap
                    // also happens.
                    val (left, right) = if (currentUserId == anchor2.userId) {
                        anchor2 to anchor1
                    } else {
                        anchor1 to anchor2
                    }

                    binding.ivSeat1.loadImage(left.avatar)
                    binding.tvSeatName1.text = left.nickName

                    binding.ivSeat2.loadImage(right.avatar)
                    binding.tvSeatName2.text = right.nickName
                }
        }
    }

    private fun showEndTipDialog() = showTipDialogWithFragment {
        setMessage(ResourcesHelper.getString(R.string.str_room_hi_chat_in_battle_3))
        setConfirmButton {
            // The id is null when no state was passed. Dismissal waits for the exit callback and
            // still works after the state has been saved.
            getBattleViewModel().battleExit(getBattleState()?.teamFightId) {
                dismissAllowingStateLoss()
            }
        }
    }


    @JvmName("belraTraViewModelOf")
    private fun getBelraTraViewModel() = belraTraViewModel

    @JvmName("battleViewModelOf")
    private fun getBattleViewModel() = battleViewModel


    companion object {

        /**
         * The key must match the one read in getBattleState.
         */
        fun newInstance(hiChatBattleStateBean: HiChatBattleStateBean): LiveRoomHiChatInBattleDialogFragment {
            return LiveRoomHiChatInBattleDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("hiChatBattleStateBean", hiChatBattleStateBean)
                }
            }
        }
    }
}
