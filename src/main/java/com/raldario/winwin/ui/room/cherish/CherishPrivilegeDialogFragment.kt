/*
 * Shows one of four privilege explanations in a fixed 343 by 244 dp dimmed dialog, taking the
 * title string and illustration from a type string that newInstance stores in the arguments. The
 * type is read lazily on first use, the views are filled in onRestoreViewState, and the single
 * button dismisses the dialog.
 */
package com.raldario.winwin.ui.room.cherish

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomCherishPrivilegeDialogFragmentBinding
import app.base.dialog.BaseBindingDialogFragment

class CherishPrivilegeDialogFragment : BaseBindingDialogFragment<LiveRoomCherishPrivilegeDialogFragmentBinding>() {

    companion object {
        const val KEY_TYPE = "type"
        val TYPE_MEDAL = "medal"
        val TYPE_JOIN_TIP = "join_tip"
        val TYPE_JOIN_SPECIAL = "join_special"
        val TYPE_GIFT = "gift"

        /**
         * Create instances through this factory, because typeArgument calls requireArguments,
         * which throws if the fragment has no arguments.
         */
        fun newInstance(type: String): CherishPrivilegeDialogFragment {
            return CherishPrivilegeDialogFragment().apply {
                arguments = Bundle().apply { putString(KEY_TYPE, type) }
            }
        }
    }

    val typeArgument: String? by lazy {
        requireArguments().getString(KEY_TYPE)
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Size is set in dp converted to pixels, after the base class has configured the window.
        window?.setLayout(343.dpToPxInt, 244.dpToPxInt)
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.tvGot.setOnClick { dismiss() }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // A null or unrecognised type matches no branch, so the title and image stay as the layout
        // defines them.
        when (typeArgument) {
            TYPE_MEDAL -> {
                binding.tvTitle.text = Utils.getApp().getString(R.string.str_cherish_medal)
                binding.ivContent.setImageResource(R.mipmap.live_room_cherish_show_medal_bg)
            }
            TYPE_JOIN_TIP -> {
                binding.tvTitle.text = Utils.getApp().getString(R.string.str_cherish_join_tip)
                binding.ivContent.setImageResource(R.mipmap.live_room_cherish_show_join_tip_bg)
            }
            TYPE_JOIN_SPECIAL -> {
                binding.tvTitle.text = Utils.getApp().getString(R.string.str_cherish_join_special)
                binding.ivContent.setImageResource(R.mipmap.live_room_cherish_show_join_special_bg)
            }
            TYPE_GIFT -> {
                binding.tvTitle.text = Utils.getApp().getString(R.string.str_cherish_gift)
                binding.ivContent.setImageResource(R.mipmap.live_room_cherish_show_gift_bg)
            }
        }
    }

    override fun initData() {

    }

}
