package com.raldario.winwin.ui.room.seat

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.blankj.utilcode.util.PermissionUtils
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.countDown
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showFragment
import com.raldario.base.view.span.text.build
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomSeatInvitationDialogFragmentBinding
import com.raldario.winwin.model.room.LiveRoomSeatInvitation
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.OwnerProvider
import app.base.dialog.BaseBindingDialogFragment
import kotlinx.coroutines.launch

class LiveRoomSeatInvitationDialogFragment :
    BaseBindingDialogFragment<LiveRoomSeatInvitationDialogFragmentBinding>() {
    companion object {
        fun show(
            invitation: LiveRoomSeatInvitation?,
            manager: FragmentManager,
            cancelable: Boolean = true,
            tag: String = "LiveRoomSeatInvitationDialogFragment"
        ) {
            val fragment = LiveRoomSeatInvitationDialogFragment()
            val bundle = Bundle()
            // This key must match readInvitationArgument. A null invitation is allowed, and its
            // inviteId then goes through as null.
            bundle.putParcelable("roomSeatInvitation", invitation)
            fragment.arguments = bundle

            showFragment(fragment, manager, cancelable, tag)
        }
    }

    /**
     * The argument is read once, on first use.
     */
    private val invitation: LiveRoomSeatInvitation? by lazy {
        readInvitationArgument()
    }
    private val viewModel: LiveRoomSeatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = OwnerProvider(this)()
        // Walk up to the enclosing LiveRoomFragment so the seat view model is shared with the room
        var current: Any? = owner
        // Climb from a View to its owning fragment, and from a fragment to its parent or else its
        // activity, stopping at the first LiveRoomFragment so the dialog shares the room's seat
        // view model.
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // If no LiveRoomFragment is found, the loop ends at null and the dialog's own owner is
        // used instead.
        val storeOwner: ViewModelStoreOwner = current as? ViewModelStoreOwner ?: owner
        val factory: ViewModelProvider.Factory
        val extras: CreationExtras
        when (storeOwner) {
            is Fragment -> {
                factory = storeOwner.defaultViewModelProviderFactory
                extras = storeOwner.defaultViewModelCreationExtras
            }
            is ComponentActivity -> {
                factory = storeOwner.defaultViewModelProviderFactory
                extras = storeOwner.defaultViewModelCreationExtras
            }
            else -> {
                factory = ViewModelProvider.NewInstanceFactory()
                extras = CreationExtras.Empty
            }
        }
        val modelClass = LiveRoomSeatViewModel::class
        // ViewModelHost owners create and key the model themselves. Other owners get it from a
        // plain provider built on NewInstanceFactory.
        if (storeOwner is ViewModelHost) {
            val provider = storeOwner.createProvider(storeOwner, factory, extras)
            storeOwner.getViewModel(
                provider,
                modelClass,
                storeOwner.viewModelKey(provider, modelClass)
            ) as LiveRoomSeatViewModel
        } else {
            ViewModelProvider.create(
                storeOwner,
                ViewModelProvider.NewInstanceFactory(),
                CreationExtras.Empty
            ).get(modelClass)
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // The width is fixed at 499dp and the height follows the content.
        window?.setLayout(dpToPxInt(499), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onSetupViews() {
        super.onSetupViews()
        binding.tvCancel.setOnClick {
            onCancelClicked()
        }
        binding.tvAccept.setOnClick {
            onAcceptClicked()
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        binding.tvCancel.text = ResourcesHelper.getString(R.string.str_room_seat_invitation_cancel).build(
            Color.parseColor("#8000B3"), dpToPx(2f)
        )
        binding.tvAccept.text = ResourcesHelper.getString(R.string.str_room_seat_invitation_accept).build(
            Color.parseColor("#813E07"), dpToPx(2f)
        )
    }

    override fun initData() {
        super.initData()
        binding.ivAvatar.loadWithPlaceholder(invitation?.ownerUserInfo?.avatar)
        binding.tvNikeName.text = invitation?.ownerUserInfo?.nickname
        lifecycleScope.launch {
            countDown(
                scope = this,
                totalSeconds = 15,
                onStart = {
                    binding.tvInvitationTip.text = getString(
                        R.string.str_room_seat_invitation_countdown,
                        15
                    )
                },
                onFinish = {
                    viewModel.micHandleInvite(
                        inviteId = invitation?.inviteId,
                        operation = 0
                    ) {
                        dismissFragment()
                    }
                },
                onTick = {
                    binding.tvInvitationTip.text = getString(
                        R.string.str_room_seat_invitation_countdown,
                        it
                    )
                }
            )
        }
        // The duration is the countdown's 15 in milliseconds (15 * 1000 = 15000). Change both
        // together so the bar and the text finish at the same time.
        binding.progressBarView.setProgress(100, 15 * 1000)
    }

    private fun readInvitationArgument(): LiveRoomSeatInvitation? {
        return arguments?.getParcelable<LiveRoomSeatInvitation>("roomSeatInvitation")
    }

    private fun onCancelClicked(){
        viewModel.micHandleInvite(
            inviteId = invitation?.inviteId,
            operation = 0
        ) {
            dismissFragment()
        }
    }

    private fun dismissFragment() {
        // These dismissals run from async callbacks that may arrive after the state is saved.
        // Plain dismiss would throw in that case.
        dismissAllowingStateLoss()
    }

    private fun onAcceptClicked() {
        // Accepting needs microphone access. If it is denied, only a toast is shown, no request is
        // sent and the dialog stays open.
        val permissionTask = PermissionUtils.permission(Manifest.permission.RECORD_AUDIO)
        permissionTask.callback(object : PermissionUtils.SimpleCallback {
            override fun onDenied() {
                showToast(ResourcesHelper.getString(R.string.str_common_permission_audio))
            }

            override fun onGranted() {
                viewModel.micHandleInvite(
                    inviteId = invitation?.inviteId,
                    operation = 1
                ) {
                    dismissFragment()
                }
            }
        }).request()
    }
}
