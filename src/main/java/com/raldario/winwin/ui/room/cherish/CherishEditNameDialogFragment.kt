/*
 * Shows a full-screen rename dialog that starts out filled with the name passed to newInstance.
 * Save sends the edited text to the RoomCherishViewModel it shares with its parent fragment. The
 * dialog closes itself when that view model emits on refreshEvents. The dialog must be added as a
 * child fragment, because the view model is looked up through the parent fragment.
 */
package com.raldario.winwin.ui.room.cherish

import android.os.Bundle
import android.text.InputFilter
import android.view.Gravity
import android.view.Window
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomCherishEditNameDialogFragmentBinding
import com.raldario.winwin.ui.room.cherish.vm.RoomCherishViewModel
import app.base.dialog.BaseBindingDialogFragment
import kotlinx.coroutines.launch

class CherishEditNameDialogFragment:BaseBindingDialogFragment<LiveRoomCherishEditNameDialogFragmentBinding>() {

    companion object {
        /**
         * 修改名字界面
         */
        fun newInstance(name: String): CherishEditNameDialogFragment {
            return CherishEditNameDialogFragment().apply {
                arguments = Bundle().apply {
                    // The same "name" key is read back by the lazy name property below.
                    putString("name", name)
                }
            }
        }
    }

    /**
     * Scoped to the parent fragment so the dialog and its host share one instance;
     * requireParentFragment throws if the dialog has no parent fragment.
     */
    private val viewModel by viewModels<RoomCherishViewModel>({requireParentFragment()})

    private val name by lazy {
        requireArguments().getString("name")
    }

    override fun isFullScreen() = true
    override fun initData() {

    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // In portrait the dialog fills the screen from the bottom; in landscape it becomes a
        // 375dp-wide panel on the right edge.
        if(isPortrait()){
            window?.setLayout(-1,-1)
            window?.setGravity(Gravity.BOTTOM)
        }else{
            window?.setLayout(375.dpToPxInt(),-1)
            window?.setGravity(Gravity.END)
        }
        window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.ivBack.setOnClick { dismissAllowingStateLoss() }
        binding.tvSave.setOnClick {
            // Empty input is ignored, so the dialog stays open.
            if(!binding.etName.text.isNullOrEmpty()){
                viewModel.editCherish(binding.etName.text.toString())
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Any emission on refreshEvents dismisses the dialog, whether or not it came from this
        // save.
        lifecycleScope.launch {
            viewModel.refreshEvents.collect {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // 不允许输入空格和换行
        binding.etName.filters = arrayOf(InputFilter {cs,start,end,dest,dstart,dend ->
           if(cs.contains(" ") || cs.contains("\n")){
               ""
           }else{
               // Returning null keeps the input, while "" drops the whole inserted chunk, so
               // pasting "ab c" inserts nothing.
               null
           }
        }, InputFilter.LengthFilter(8))
        // Set after the filters are installed, so the initial name is filtered too: text longer
        // than 8 characters is cut to 8, and a name containing a space ends up empty.
        binding.etName.setText(name)
    }

}
