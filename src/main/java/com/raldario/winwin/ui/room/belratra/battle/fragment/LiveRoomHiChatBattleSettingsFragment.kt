/*
 * Lets the user change two battle settings, whether team fights are accepted and how long they
 * last. Both live in the battleConfigState of a LiveRoomBelraTraViewModel looked up through the
 * hosting LiveRoomFragment. Clicks and the duration picker only rewrite the Success value of that
 * flow, and a collector started in onPostViewCreated redraws the switch and time label from it.
 * The first non-null Success value is kept as a baseline. When the view is destroyed,
 * updateSeatState is called only if either field differs from it.
 */
package com.raldario.winwin.ui.room.belratra.battle.fragment

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.BaseFragment
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.LiveRoomHiChatBattleSettingsFragmentBinding
import com.raldario.winwin.model.room.pk.PickerDateBean
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.belratra.LiveRoomBelraTraViewModel
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleConfigBean
import com.raldario.winwin.ui.room.pk.dialog.PkTimeSelectDialog
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LiveRoomHiChatBattleSettingsFragment : BaseFragment<LiveRoomHiChatBattleSettingsFragmentBinding>() {

    private var battleConfig: HiChatBattleConfigBean? = null
    /**
     * The lazy value is not synchronized, so every read must come from one thread; all reads here
     * are in UI callbacks or the view lifecycle coroutine.
     */
    private val belraTraViewModel: LiveRoomBelraTraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = this
        // Walk up the view/fragment hierarchy to the hosting LiveRoomFragment, falling back to this fragment
        var current: Any? = owner
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // Reaching the activity does not end the walk, because the next step yields null. Without
        // a LiveRoomFragment ancestor, the view model is scoped to this fragment.
        val storeOwner = current as ViewModelStoreOwner? ?: owner
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        when (storeOwner) {
            is Fragment -> {
                factory = storeOwner.defaultViewModelProviderFactory
                extras = storeOwner.defaultViewModelCreationExtras
            }
            is ComponentActivity -> {
                factory = storeOwner.defaultViewModelProviderFactory
                extras = storeOwner.defaultViewModelCreationExtras
            }
        }
        val modelClass = LiveRoomBelraTraViewModel::class
        // A host implementing ViewModelHost chooses the provider and key itself; any other owner
        // gets a plain provider.
        val model = if (storeOwner is ViewModelHost) {
            val provider = storeOwner.createViewModelProvider(storeOwner, factory, extras)
            storeOwner.getViewModel(provider, modelClass, storeOwner.viewModelKey(provider, modelClass))
        } else {
            ViewModelProvider.create(storeOwner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)[modelClass]
        }
        model as LiveRoomBelraTraViewModel
    }

    override fun onViewsReady() = binding.run {
        ivBack.setOnClick { parentFragmentManager.popBackStack() }
        ivInitiate.setOnClickListener {
            // Flips the accept flag from the current selection: a selected switch writes 0 and an
            // unselected one writes 1. The collector then redraws the switch. States that are not
            // Success, and null data, are left as they are.
            belraTraViewModel.battleConfigState.update { state ->
                if (state is UiState.Success) {
                    state.copy(state.data?.copy(acceptTeamFightFlag = if (binding.ivInitiate.isSelected) 0 else 1))
                } else {
                    state
                }
            }
        }
        vTime.setOnClick { showTimePicker() }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        viewLifecycleOwner.lifecycleScope.launch {
            belraTraViewModel.battleConfigState.collect {
                val success = it as? UiState.Success ?: return@collect
                val result = success.data ?: return@collect

                binding.ivInitiate.isSelected = result.acceptTeamFightFlag == 1
                // The label shows the duration divided by 60 using integer division, so 300 gives
                // 5 and 90 gives 1.
                binding.tvPkTime.text = ResourcesHelper.getString(R.string.str_room_pk_settings_pk_time_tip1, (result.teamFightDurationTime / 60).toString())
                // Only the first usable value becomes the baseline. Later edits never move it.
                if (battleConfig==null){
                    battleConfig = result
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {}

    private fun showTimePicker() {
        val success = belraTraViewModel.battleConfigState.value as? UiState.Success ?: return
        val result = success.data ?: return
        // If the current duration is not in the list, indexOf returns -1 and the first entry is
        // preselected.
        val selectedIndex = result.teamFightDurationTimeList.indexOf(result.teamFightDurationTime).takeIf { it >= 0 } ?: 0
        showDialog(PkTimeSelectDialog(result.teamFightDurationTimeList.map {
            PickerDateBean(ResourcesHelper.getString(R.string.str_room_pk_settings_pk_time_tip1, (it.toInt() / 60).toString()))
        }, selectedIndex).apply {
            // The picker reports a position. It is mapped back through the list captured when the
            // picker opened, and written only while the state is Success.
            onTimeSelected = {
                val duration = result.teamFightDurationTimeList[it.toInt()].toInt()
                belraTraViewModel.battleConfigState.update { state ->
                    if (state is UiState.Success) {
                        state.copy(state.data?.copy(teamFightDurationTime = duration))
                    } else {
                        state
                    }
                }
            }
        })
    }

    private fun sendConfigIfChanged() {
        val success = belraTraViewModel.battleConfigState.value as? UiState.Success ?: return
        val newConfig = success.data ?: return
        // Without a baseline, meaning the state never reached Success with data, nothing is sent.
        val oldBattleConfig = battleConfig ?: return
        if (newConfig.acceptTeamFightFlag != oldBattleConfig.acceptTeamFightFlag
            || newConfig.teamFightDurationTime != oldBattleConfig.teamFightDurationTime
        ) {
            belraTraViewModel.updateSeatState(
                newConfig.acceptTeamFightFlag,
                newConfig.teamFightDurationTime
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Reads only view model state, so it can run after the view is torn down; leaving this
        // screen is what commits the changes.
        sendConfigIfChanged()
    }

    companion object {
        fun newInstance() = LiveRoomHiChatBattleSettingsFragment().apply {
            arguments = Bundle()
        }
    }
}
