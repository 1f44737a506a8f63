/*
 * A dialog that lists the winners carried in its arguments. newInstance stores the bean under
 * KEY_DATA, and initData reads it back and passes its resultList to the adapter.
 */
package com.raldario.winwin.ui.room.game.jackpot

import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.LiveRoomGameJackpotOpenDialogFragmentBinding
import com.raldario.winwin.model.game.LiveRoomGameJackpotOpenBean

/** The winners list of one jackpot draw, opened through [GameJackpotDialogHelper]. */
class LiveRoomGameJackpotOpenDialogFragment :
    BaseBindingDialogFragment<LiveRoomGameJackpotOpenDialogFragmentBinding>() {

    private val adapter by lazy { LiveRoomGameJackpotListAdapter() }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Dims the screen behind the dialog.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.rv.adapter = adapter
        binding.ivClose.setOnClick { dismissAllowingStateLoss() }
    }

    override fun initData() {
        super.initData()
        // With no bean in the arguments, or a null resultList, null is what gets submitted.
        adapter.submitList(arguments?.getParcelable<LiveRoomGameJackpotOpenBean>(KEY_DATA)?.resultList)
    }

    companion object {
        private const val KEY_DATA = "data"

        fun newInstance(data: LiveRoomGameJackpotOpenBean) = LiveRoomGameJackpotOpenDialogFragment().apply {
            arguments = Bundle().apply { putParcelable(KEY_DATA, data) }
        }
    }
}
