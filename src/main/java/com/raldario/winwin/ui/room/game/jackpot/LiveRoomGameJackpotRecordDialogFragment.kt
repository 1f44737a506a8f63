/*
 * A bottom dialog that requests today's draw times in initData and listens to two flows from the
 * game view model. The times event stores the list and selects the latest draw. The winners event
 * fills the list. Every selection, automatic or from the drop-down, goes through selectTime, which
 * updates the label and requests that draw's winners.
 */
package com.raldario.winwin.ui.room.game.jackpot

import android.view.Gravity
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.base.dialog.BaseBindingDialogFragment
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGameJackpotRecordDialogFragmentBinding
import com.raldario.winwin.ui.room.game.LiveRoomGameViewModel
import com.raldario.winwin.ui.room.game.panel.LiveRoomGameViewModelInitializer
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

/**
 * 游戏奖池开奖记录: today's draws of the room's jackpot. The latest draw's winners show first; the
 * time row opens the list of today's draw times, and picking one loads that draw's winners.
 */
class LiveRoomGameJackpotRecordDialogFragment :
    BaseBindingDialogFragment<LiveRoomGameJackpotRecordDialogFragmentBinding>() {

    // 在父级 LiveRoomFragment 作用域内获取 ViewModel
    private val gameViewModel: LiveRoomGameViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LiveRoomGameViewModelInitializer(null, null) { this }
    )

    private val adapter by lazy { LiveRoomGameJackpotListAdapter() }

    /**
     * Created on first use. selectTime also uses its formatTime for the label, so the first
     * selection creates it even if the drop-down never opens.
     */
    private val timeSelect by lazy {
        LiveRoomGameJackpotRecordTimeSelectDialog(requireContext()).apply {
            onTimeSelectedListener = { selectTime(it) }
        }
    }

    /** Today's draw times in seconds, in the order the server sends them. */
    private var recordTimes: List<Long> = emptyList()

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        window?.setGravity(Gravity.BOTTOM)
        window?.setWindowAnimations(R.style.DialogBottomSlideAnim)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.rv.adapter = adapter
        binding.ivClose.setOnClick { dismissAllowingStateLoss() }
        binding.tvRecordTime.setOnClick { showTimeSelect() }
    }

    override fun initObserve() {
        super.initObserve()
        // Both collectors run in the fragment's lifecycleScope, so they last until the fragment is
        // destroyed.
        lifecycleScope.launch {
            gameViewModel.todayTimesEvents.collect { bean ->
                recordTimes = bean.recordTimes.orEmpty()
                // The latest draw is shown first; with none today the list stays empty.
                val latest = bean.latestTime ?: recordTimes.firstOrNull() ?: return@collect
                // For example, with latestTime null and times [300, 200], 300 is selected. With
                // latestTime set, that value wins even if it is not in the list.
                selectTime(latest)
            }
        }
        lifecycleScope.launch {
            gameViewModel.openUsersEvents.collect { users ->
                adapter.submitList(users)
            }
        }
    }

    override fun initData() {
        super.initData()
        gameViewModel.requestTodayTimes()
    }

    private fun selectTime(time: Long) {
        binding.tvRecordTime.text = timeSelect.formatTime(time)
        // The request takes the seconds as a decimal string, so 300 becomes "300".
        gameViewModel.requestJackpotHistory(time.toString())
    }

    private fun showTimeSelect() {
        if (recordTimes.isEmpty()) return
        // The data is set again on every open, so the drop-down shows the latest list of times.
        timeSelect.setData(recordTimes)
        timeSelect.showAsDropDown(binding.tvRecordTime)
    }

    companion object {
        fun show(manager: FragmentManager) {
            showDialog(
                LiveRoomGameJackpotRecordDialogFragment(),
                manager,
                tag = "LiveRoomGameJackpotRecordDialogFragment"
            )
        }
    }
}
