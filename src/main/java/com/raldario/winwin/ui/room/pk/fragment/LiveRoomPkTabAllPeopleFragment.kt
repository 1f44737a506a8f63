/*
 * Builds the first PK screen. It has a header with the room owner in the host seat, and below it a
 * child invitation list whose invite events go to the listener. The view model is resolved lazily
 * by walking up from this fragment to the enclosing LiveRoomFragment, so the screen shares that
 * room's LiveRoomPkViewModel when one is found. initView reads the owner's info from that model to
 * fill the host seat. It also routes a tap on the random PK text to the listener.
 */
package com.raldario.winwin.ui.room.pk.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import com.raldario.base.BaseFragment
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.click
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPkTabAllPeopleFragmentBinding
import com.raldario.winwin.model.room.pk.PkInvitationUserBean
import com.raldario.winwin.model.room.pk.team.PkTeamInviteAnchorBo
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.pk.LiveRoomPkViewModel

/**
 * 进入PK界面时初始状态.
 * 界面分为头部展示和战队列邀请页面。
 */
class LiveRoomPkTabAllPeopleFragment :
    BaseFragment<LiveRoomPkTabAllPeopleFragmentBinding>() {

    /**
     * 回调
     */
    var listener: InvitationListener? = null

    companion object {
        fun newInstance(): LiveRoomPkTabAllPeopleFragment {
            val args = Bundle()
            val fragment = LiveRoomPkTabAllPeopleFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 这个viewModel是同一个，它的宿主是[LiveRoomFragment]
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Both producers are fixed to null, so the owner's defaults chosen below always supply the
        // factory and extras.
        val extrasProducer: (() -> CreationExtras)? = null
        val factoryProducer: (() -> ViewModelProvider.Factory)? = null
        val producedOwner: ViewModelStoreOwner = this
        // 从当前界面向上查找 LiveRoomFragment，用它作为 ViewModel 的宿主
        val hostClass = LiveRoomFragment::class
        // Each step maps a View to its fragment and a Fragment to its parent fragment, or to its
        // activity at the top. The walk stops at a LiveRoomFragment or at null. For example, if
        // this fragment is a child of a child of LiveRoomFragment, the walk is this, then the
        // parent, then LiveRoomFragment.
        var host: Any? = producedOwner
        while (host != null && !hostClass.isInstance(host)) {
            host = when (host) {
                is View -> host.findFragment<Fragment>()
                is Fragment -> host.parentFragment ?: host.activity
                else -> null
            }
        }
        // If no LiveRoomFragment is found, this fragment becomes the store owner and the model is
        // scoped to it alone.
        val owner: ViewModelStoreOwner =
            if (host != null) host as ViewModelStoreOwner else producedOwner

        // These values are used only when the owner is neither a Fragment nor a ComponentActivity.
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = extrasProducer?.invoke() ?: CreationExtras.Empty
        if (owner is Fragment) {
            factory = factoryProducer?.invoke()
                ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: owner.defaultViewModelProviderFactory
            extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
        } else if (owner is ComponentActivity) {
            factory = factoryProducer?.invoke()
                ?: (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
                ?: owner.defaultViewModelProviderFactory
            extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras
        }

        val viewModelClass = LiveRoomPkViewModel::class
        // An owner that implements ViewModelHost builds the provider and hands back the model
        // itself. Any other owner gets a plain provider with NewInstanceFactory.
        val model: ViewModel = if (owner is ViewModelHost) {
            val provider = owner.createViewModelProvider(owner, factory, extras)
            owner.provideViewModel(
                provider,
                viewModelClass,
                owner.prepareViewModel(provider, viewModelClass)
            )
        } else {
            ViewModelProvider.create(
                owner,
                ViewModelProvider.NewInstanceFactory(),
                extrasProducer?.invoke() ?: CreationExtras.Empty
            ).get(viewModelClass)
        }
        model as LiveRoomPkViewModel
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvRandomPk.text =
            ResourcesHelper.getString2(R.string.str_room_pk_random_tip).toSpanText(Color.parseColor("#8000B3"), dpToPx(2f))

        // Replace clears whatever is already in fragment_container, so the invitation list is the
        // only child placed there under that tag.
        childFragmentManager.beginTransaction()
            .replace(
                R.id.fragment_container,
                LiveRoomPkInvitationFragment.newInstance().apply {
                    this.invitationListener = object : LiveRoomPkInvitationFragment.InvitationListener {
                        override fun onInvite(
                            userBean: PkInvitationUserBean,
                            success: () -> Unit
                        ) {
                            // Only the invited user is passed on. The success callback is not
                            // invoked in this handler.
                            listener?.onUserInvited(userBean)
                        }
                    }
                },
                "LiveRoomPkCountDescFragment"
            ).commitAllowingStateLoss()

        // If the room owner info is null, every field of the host-seat anchor is null.
        val ownerInfo = viewModel.liveRoomViewModel?.ownerInfo
        binding.hostSeatView.setInviteAnchor(
            true,
            PkTeamInviteAnchorBo(
                userId = ownerInfo?.userId,
                userNo = ownerInfo?.userNo,
                nickname = ownerInfo?.nickname,
                avatar = ownerInfo?.avatar
            )
        )
        // select is set to true before setupView is called on the blue seat.
        binding.blueSeatView.select = true
        binding.blueSeatView.setupView()
        // This tap calls onBackRequested, not onRandomPkRequested.
        binding.tvRandomPk.click {
            listener?.onBackRequested()
        }
    }

    /**
     * 交互接口
     */
    interface InvitationListener {
        /**
         * 通知关闭本页面
         */
        fun onBackRequested()

        /**
         * 通知已邀请用户
         */
        fun onUserInvited(userInfo: PkInvitationUserBean)

        /**
         * 随机PK邀请
         */
        fun onRandomPkRequested()
    }
}
