/*
 * Shows and edits a user's PK settings: whether PK invitations are accepted and how long a PK
 * lasts. The config arrives as a parcelable argument. initView wires the accept toggle and the
 * duration picker; both go through startReqUpdate, which builds a request from the current config
 * and sends it through LivePkViewModel, and its callback copies the request back into the config
 * and rebinds the views. A badge on the time row follows PkEventBus and is cleared when the picker
 * is opened.
 */
package com.raldario.winwin.ui.room.pk.fragment

import android.content.Context
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.raldario.base.BaseFragment
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkInvitationSettingsFragmentBinding
import com.raldario.winwin.model.room.pk.PKConfigBeans
import com.raldario.winwin.model.room.pk.PKUserConfigRequest
import com.raldario.winwin.model.room.pk.PickerDateBean
import com.raldario.winwin.ui.room.pk.dialog.PkTimeSelectDialog
import com.raldario.winwin.ui.room.pk.vm.LivePkViewModel
import app.pk.PkEventBus
import java.util.concurrent.TimeUnit

class LiveRoomPkSettingsFragment :
    BaseFragment<LiveRoomPkInvitationSettingsFragmentBinding>() {

    companion object {

        const val EXT_CONFIG_KEY = "ext_config"

        fun newInstance(
            pkConfig: PKConfigBeans
        ) = LiveRoomPkSettingsFragment().apply {
            arguments = Bundle().apply {
                putParcelable(EXT_CONFIG_KEY, pkConfig)
            }
        }

    }


    /**
     * Read lazily from the arguments; it is null when the fragment was not created through
     * newInstance, and initData then pops the page.
     */
    val configBeans: PKConfigBeans? by lazy {
        arguments?.getParcelable<PKConfigBeans>(EXT_CONFIG_KEY)
    }

    private val pkViewModel: LivePkViewModel by viewModels()

    override fun initView(savedInstanceState: Bundle?) {
        // A clickable root consumes taps on empty areas, so they do not reach views lying beneath
        // this fragment.
        binding.root.isClickable = true
        binding.ivBack.setOnClick {
            parentFragmentManager.popBackStack()
        }

        binding.ivPkInitiate.setOnClick {
            // Sends the inverse of the shown state; the toggle itself is redrawn only when the
            // update callback runs bindConfigToViews.
            updateAcceptPkFlag(!binding.ivPkInitiate.isSelected)
        }

        binding.vPkTime.setOnClick {
            showDurationPicker(binding.tvPkTime.context)
        }
        launchInLifecycle {
            PkEventBus.pkTimeNewsFlow().collect {
                binding.ivPkTimeNews.isVisible = it
            }
        }
        bindConfigToViews()

    }

    private fun bindConfigToViews() {
        val bean = configBeans ?: return

        binding.ivPkInitiate.apply {
            // Only a flag of 1 shows as selected; any other value shows as unselected.
            isSelected = bean.acceptPkFlag == 1
            isVisible = true
        }

        binding.tvPkTime.text = binding.tvPkTime.context.formatPkTime(bean.pkDurationTime)


    }


    override fun initData() {
        super.initData()
        if (configBeans == null) {
            // 参数为空，直接退出当前页
            parentFragmentManager.popBackStack()
        }
    }


    fun updateAcceptPkFlag(value: Boolean) {
        startReqUpdate {
            acceptPkFlag = if (value) 1 else 0
        }
    }

    fun updatePkDuration(value: Long?) {
        if (value != null) {
            startReqUpdate {
                pkDurationTime = value
            }
        }
    }

    /**
     * Converts seconds to whole minutes before formatting, and toMinutes truncates: 300 becomes 5,
     * and 90 becomes 1.
     */
    fun Context.formatPkTime(pkDurationTime: Long) =
        getString(R.string.str_room_pk_settings_pk_time_tip1).format(
            kotlin.runCatching {
                TimeUnit.SECONDS.toMinutes(pkDurationTime)
            }.getOrNull() ?: 0L
        )


    fun showDurationPicker(context: Context) {
        // The badge is cleared even when there are no options and no dialog opens.
        PkEventBus.updatePkTimeNews(false)
        val bean = configBeans ?: return
        val currentDuration = bean.pkDurationTime
        val optionSeconds = bean.pkDurationTimeList
        if (optionSeconds.isNullOrEmpty()) return

        val timeItems = optionSeconds.map { seconds ->
            PickerDateBean(context.formatPkTime(seconds))
        }

        // When the current duration is not among the options, indexOf gives -1, so the picker
        // starts on the first item.
        val initialPosition = optionSeconds.indexOf(currentDuration).coerceAtLeast(0)

        val dialog = PkTimeSelectDialog(
            timeItems,
            initialPosition,
        ).apply {
            onTimeSelected = { pos ->
                updatePkDuration(optionSeconds.getOrNull(pos.toInt()))
            }
        }
        showDialog(dialog)
    }

    fun startReqUpdate(applyRequest: PKUserConfigRequest.() -> Unit) {
        val bean = configBeans ?: return
        // The request starts from the bean's current values, so only the fields set by
        // applyRequest differ from them.
        val request = bean.toPKUserConfigRequest().apply(applyRequest)

        launchInLifecycle {
            pkViewModel.updateUserPkConfig(request) {
                // Writing the request back into the same bean makes later requests and the
                // rebinding start from the new values.
                bean.setupConfigRequest(request)
                bindConfigToViews()
            }
        }
    }

}
