/*
 * Shows a bottom-anchored panel of actions for a room seat, built from the seat passed to show and
 * the viewer's role. initData turns that seat into an ordered list of operations with
 * buildOperations and hands it to the inner adapter, which draws each one. The click handler turns
 * each operation into a call on the seat view model or an event on the activity-scoped room view
 * model, then dismisses the panel. The follow item is the exception: it stays open and is patched
 * in place through updateItem, first by the initial attention check and then by each follow or
 * unfollow result.
 */
package com.raldario.winwin.ui.room.seat

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import app.base.dialog.BaseBindingDialogFragment
import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import app.room.panel.RoomPanelEvent
import app.ui.dialogs.booleanToInt
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomSeatManagerItemBinding
import com.raldario.winwin.databinding.LiveRoomSeatManagerPanelDialogFragmentBinding
import com.raldario.winwin.model.room.LiveRoomGiftRecipientBean
import com.raldario.winwin.model.room.LiveRoomSeatBean
import com.raldario.winwin.model.room.LiveRoomSeatManagerBean
import com.raldario.winwin.model.room.LiveRoomSeatManagerBean.LiveRoomSeatOperationType
import com.raldario.winwin.model.room.ReplyUserInfoBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.ViewModelOwners.OwnerProvider
import click.setOnThrottledItemClick as bindAdapterEvent

class LiveRoomSeatManagerPanelDialogFragment : BaseBindingDialogFragment<LiveRoomSeatManagerPanelDialogFragmentBinding>() {
    companion object Launcher {
        fun show(
            seatInfo: LiveRoomSeatBean,
            manager: FragmentManager,
            cancel: Boolean = true,
            tag: String = "LiveRoomSeatManagerPanelDialogFragment"
        ) {
            // The seat goes into the arguments under "seatInfo", the same key the seatInfo getter
            // reads, so the two strings must stay equal.
            val fragment = LiveRoomSeatManagerPanelDialogFragment().apply {
                this.arguments = Bundle().apply {
                    putParcelable("seatInfo", seatInfo)
                }
            }
            showDialog(fragment, manager, cancel, tag)
        }
    }

    /**
     * Scoped to the host activity, so panel events sent here reach whatever else observes the same
     * activity view model.
     */
    private val roomManViewModel: LiveRoomManViewModel by activityViewModels()

    /**
     * Built on first access without synchronization, and reused by the click handler, initData and
     * buildOperations.
     */
    private val seatViewModel: LiveRoomSeatViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val ownerProducer = OwnerProvider(this)
        val owner = ownerProducer.invoke() as ViewModelStoreOwner
        // Walk up from the produced owner until the enclosing LiveRoomFragment is found
        var current: Any? = owner
        // Climbs from the produced owner: a View resolves to its fragment, and a Fragment to its
        // parent, or to its activity at the top. Any other object, an activity included, ends the
        // walk with null, so the loop stops either on a LiveRoomFragment or on null.
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // When no LiveRoomFragment was reached, current is null and the store falls back to the
        // owner from OwnerProvider.
        val storeOwner = current as? ViewModelStoreOwner ?: owner
        var factory: ViewModelProvider.Factory = ViewModelProvider.NewInstanceFactory()
        var extras: CreationExtras = CreationExtras.Empty
        // The owner's default factory and extras are used when it is a Fragment or
        // ComponentActivity; for any other owner NewInstanceFactory and empty extras stay in
        // place.
        if (storeOwner is Fragment) {
            factory = storeOwner.defaultViewModelProviderFactory
            extras = storeOwner.defaultViewModelCreationExtras
        } else if (storeOwner is ComponentActivity) {
            factory = storeOwner.defaultViewModelProviderFactory
            extras = storeOwner.defaultViewModelCreationExtras
        }
        // Owners implementing ViewModelHost supply the provider, key and instance themselves, so
        // the view model comes from their own lookup rather than a plain ViewModelProvider.
        if (storeOwner is ViewModelHost) {
            val provider = storeOwner.createProvider(storeOwner, factory, extras)
            storeOwner.getViewModel(
                provider,
                LiveRoomSeatViewModel::class,
                storeOwner.createKey(provider, LiveRoomSeatViewModel::class)
            ) as LiveRoomSeatViewModel
        } else {
            // This branch builds its provider with NewInstanceFactory and empty extras, whatever
            // was picked above.
            ViewModelProvider.create(storeOwner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
                .get(LiveRoomSeatViewModel::class)
        }
    }

    val adapter by lazy { LiveRoomSeatManagerAdapter() }

    override fun getSecondaryViews(): List<View>? {
        // Returns the user header and the operation list to the base dialog, which decides what to
        // do with them.
        return listOf(binding.llUserInfo, binding.rv)
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Pins the dialog to the bottom edge of the window.
        window?.setGravity(Gravity.BOTTOM)
    }

    override fun onSetupViews() {
        super.onSetupViews()

        adapter.bindAdapterEvent { baseAdapter, _, position ->
            val seatInfo = this.seatInfo ?: return@bindAdapterEvent
            val userInfoBean = seatInfo.userInfo ?: return@bindAdapterEvent
            // The list only ever holds LiveRoomSeatManagerBean items, because buildOperations is
            // the sole source passed to submitList.
            val bean = baseAdapter.items[position] as LiveRoomSeatManagerBean
            when (bean.type) {
                LiveRoomSeatOperationType.OPEN_USERINFO -> {
                    roomManViewModel.sendEvent(
                        RoomPanelEvent.OpenUserInfoPanel(
                            userId = this.seatInfo?.userId
                        )
                    )
                    dismissAllowingStateLoss()
                }

                LiveRoomSeatOperationType.SET_MIC -> {
                    // Only isMuted == 0 counts as open; any other value, null included, leads to
                    // unmute. convert uses the same test, so the label shown matches the action
                    // taken. A missing position is sent as -1.
                    if (this.seatInfo?.isMuted == 0) {
                        seatViewModel.muteMic(this.seatInfo?.position ?: -1)
                    } else {
                        seatViewModel.unmuteMic(this.seatInfo?.position ?: -1)
                    }
                    dismissAllowingStateLoss()
                }

                LiveRoomSeatOperationType.DOWN_MIC -> {
                    seatViewModel.downRoomSeat(this.seatInfo?.position ?: -1)
                    dismissAllowingStateLoss()
                }

                LiveRoomSeatOperationType.SILENCE -> {
                    // A null forbidden flag is treated as not forbidden, so the click adds a mute,
                    // which matches the label convert shows for that case.
                    val enabled = this.seatInfo?.isTypingForbidden == true
                    val roomId = seatViewModel.liveRoomViewModel?.roomId
                    val userId = userInfoBean.userId
                    if (enabled) {
                        // 关闭禁言
                        seatViewModel.removeRoomMute(roomId, userId)
                    } else {
                        // 开启禁言
                        seatViewModel.addRoomMute(roomId, userId)
                    }
                    dismissAllowingStateLoss()
                }

                LiveRoomSeatOperationType.KICK_OUT -> {
                    val roomId = seatViewModel.liveRoomViewModel?.roomId
                    val userId = userInfoBean.userId
                    //踢出房间
                    seatViewModel.kickOutFromRoom(roomId, userId)
                    dismissAllowingStateLoss()
                }

                LiveRoomSeatOperationType.SEND_GIFT -> {
                    //发礼物
                    roomManViewModel.sendEvent(
                        RoomPanelEvent.OpenGiftPanel(
                            recipient = LiveRoomGiftRecipientBean(
                                userId = userInfoBean.userId,
                                avatar = userInfoBean.avatar,
                                -1,
                                isSelect = true
                            )
                        )
                    )
                    dismissAllowingStateLoss()
                }

                LiveRoomSeatOperationType.TA -> {
                    val replyUserInfo = ReplyUserInfoBean(
                        userId = userInfoBean.userId,
                        sex = userInfoBean.sex,
                        nickname = userInfoBean.nickname
                    )
                    //at他
                    roomManViewModel.sendEvent(
                        RoomPanelEvent.OpenChatPanel(
                            reply = replyUserInfo
                        )
                    )
                    dismissAllowingStateLoss()
                }

                // The panel is not dismissed here; the item flips in place once the callback runs,
                // and a FollowUsers event carries 0 after unfollow and 1 after the other call
                // succeeds.
                LiveRoomSeatOperationType.USER_FOLLOW -> {
                    if (bean.isFollow == true) {
                        val userId = this.seatInfo?.userId ?: ""
                        seatViewModel.unfollowUser(userId) {
                            adapter.updateItem(LiveRoomSeatOperationType.USER_FOLLOW) {
                                it.isFollow = false
                            }
                            roomManViewModel.sendEvent(RoomPanelEvent.FollowUsers(this.seatInfo?.userId, 0))
                        }
                    } else {
                        val userId = this.seatInfo?.userId ?: ""
                        val roomId = seatViewModel.liveRoomViewModel?.roomId ?: ""
                        seatViewModel.requestSeatForUser(userId, roomId) {
                            adapter.updateItem(LiveRoomSeatOperationType.USER_FOLLOW) {
                                it.isFollow = true
                            }
                            roomManViewModel.sendEvent(RoomPanelEvent.FollowUsers(this.seatInfo?.userId, 1))
                        }
                    }
                }
            }
        }
    }

    override fun onRestoreViewState(savedInstanceState: Bundle?) {
        super.onRestoreViewState(savedInstanceState)
        // The adapter is attached here, before initData submits the list.
        binding.rv.adapter = adapter
    }

    /**
     * Does nothing when the arguments carry no seat, leaving the list empty.
     */
    override fun initData() {
        super.initData()
        val seatInfo = this.seatInfo
        if (seatInfo != null) {
            // The header is hidden on the viewer's own seat and shown only to a streamer. For
            // other viewers its visibility is left as the layout sets it.
            if (seatInfo.userId == ProfileServiceProvider.getUserId()) {
                binding.llUserInfo.visibility = View.GONE
            } else if (seatViewModel.liveRoomViewModel?.isStreamer() == true) {
                binding.llUserInfo.visibility = View.VISIBLE
                binding.ivAvatar.loadWithPlaceholder(seatInfo.userInfo?.avatar)
                binding.tvNikename.text = seatInfo.userInfo?.nickname
            }
            // The follow state is unknown at this point, so the list is drawn first and the follow
            // item is corrected when checkAttention answers.
            adapter.submitList(buildOperations(seatInfo))
            // The check runs only when USER_FOLLOW is present, which buildOperations allows only
            // for another user's seat with a non-null user id.
            if (adapter.items.any { it.type == LiveRoomSeatOperationType.USER_FOLLOW }) {
                seatViewModel.checkAttention(seatInfo.userId ?: "") { isFollowed ->
                    adapter.updateItem(LiveRoomSeatOperationType.USER_FOLLOW) { it.isFollow = isFollowed }
                    roomManViewModel.sendEvent(RoomPanelEvent.FollowUsers(seatInfo.userId, isFollowed.booleanToInt()))
                }
            }
        }
    }

    /**
     * Builds the list in display order, so the order of the adds is the order of the rows.
     * Example: an admin opening someone else's non-host seat gets OPEN_USERINFO, SET_MIC, SILENCE,
     * USER_FOLLOW, TA, SEND_GIFT, DOWN_MIC and KICK_OUT, eight rows. The viewer's own non-host
     * seat gives SET_MIC, then SEND_GIFT only if self gifts are allowed, then DOWN_MIC.
     */
    fun buildOperations(seatInfo: LiveRoomSeatBean): List<LiveRoomSeatManagerBean> {
        val result = mutableListOf<LiveRoomSeatManagerBean>()
        // A seat with no user or no user id produces an empty list, which also skips the follow
        // check in initData.
        val userInfoBean = seatInfo.userInfo ?: return emptyList()
        val userId = userInfoBean.userId ?: return emptyList()
        val isHostSeat = seatInfo.isHostSeat()
        // Without a room view model the viewer counts as neither streamer nor admin, and self
        // gifts count as not allowed.
        val isStreamer = seatViewModel.liveRoomViewModel?.isStreamer() ?: false
        val isAdmin = seatViewModel.liveRoomViewModel?.isAdmin() ?: false
        val isMe = userId == ProfileServiceProvider.getUserId()
        // Silence and kick share this condition: a streamer or admin, acting on another user who
        // is not on the host seat.
        val showDisableTyping =
            (isStreamer || isAdmin) && !isHostSeat && !isMe
        val selfGiftAllowed = seatViewModel.liveRoomViewModel?.selfGiftAllowed() ?: false
        if (!isMe) {
            result.add(LiveRoomSeatManagerBean(LiveRoomSeatOperationType.OPEN_USERINFO))
        }
        // && binds tighter than ||, so the viewer always gets SET_MIC on their own seat, host seat
        // included, while a streamer or admin gets it on anyone else's seat except the host seat.
        if ((isStreamer || isAdmin) && !isHostSeat || isMe) {
            result.add(LiveRoomSeatManagerBean(LiveRoomSeatOperationType.SET_MIC))
        }
        if (showDisableTyping) {
            result.add(LiveRoomSeatManagerBean(LiveRoomSeatOperationType.SILENCE))
        }
        if (!isMe) {
            result.add(LiveRoomSeatManagerBean(LiveRoomSeatOperationType.USER_FOLLOW, true))
            result.add(LiveRoomSeatManagerBean(LiveRoomSeatOperationType.TA))
        }
        // Another user can always receive a gift; the viewer's own seat needs selfGiftAllowed.
        if ((selfGiftAllowed || !isMe)) {
            result.add(LiveRoomSeatManagerBean(LiveRoomSeatOperationType.SEND_GIFT))
        }
        // Nobody can be taken off the host seat, not even by the host; elsewhere a streamer, an
        // admin or the seat's own user can.
        if ((isStreamer || isAdmin || isMe) && !isHostSeat) {
            result.add(LiveRoomSeatManagerBean(LiveRoomSeatOperationType.DOWN_MIC))
        }
        if (showDisableTyping) {
            result.add(LiveRoomSeatManagerBean(LiveRoomSeatOperationType.KICK_OUT))
        }
        return result
    }

    /**
     * Read from the arguments on every access, so the mute and typing flags used by the click
     * handler and convert are those passed to show, not later changes to the seat.
     */
    private val seatInfo: LiveRoomSeatBean?
        get() = arguments?.getParcelable("seatInfo")

    /**
     * An inner class, so convert can read the outer seatInfo to choose labels for the mic and
     * silence rows.
     */
    inner class LiveRoomSeatManagerAdapter : BindingQuickAdapter<LiveRoomSeatManagerBean, LiveRoomSeatManagerItemBinding>(
        LiveRoomSeatManagerItemBinding::inflate
    ) {
        // indexOfFirst gives -1 when no item has the type, getOrNull then gives null, and the call
        // does nothing. Otherwise the item is changed in place and only its row is redrawn.
        fun updateItem(itemType: LiveRoomSeatOperationType, updateAction: (LiveRoomSeatManagerBean) -> Unit) {
            val index = items.indexOfFirst { it.type == itemType }
            val item = items.getOrNull(index)
            if (item != null) {
                updateAction(item)
                notifyItemChanged(index)
            }
        }

        override fun convert(
            holder: QuickBindingViewHolder<LiveRoomSeatManagerItemBinding>,
            position: Int,
            item: LiveRoomSeatManagerBean?
        ) {
            val binding = holder.binding
            // A null item or an unlisted type matches the empty else branch and writes nothing to
            // the row.
            when (item?.type) {
                LiveRoomSeatOperationType.OPEN_USERINFO -> {
                    binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_user_card)
                    binding.tvName.text = ResourcesHelper.getString(R.string.str_room_high_chat_operate_seat_user_card)
                }

                LiveRoomSeatOperationType.SET_MIC -> {
                    if (seatInfo?.isMuted == 0) {
                        binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_mic_off)
                        binding.tvName.text = ResourcesHelper.getString(R.string.str_room_high_chat_operate_seat_mic_close)
                    } else {
                        binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_mic_open)
                        binding.tvName.text = ResourcesHelper.getString(R.string.str_room_high_chat_operate_seat_mic_open)
                    }
                }

                LiveRoomSeatOperationType.DOWN_MIC -> {
                    binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_down_mic)
                    binding.tvName.text = ResourcesHelper.getString(R.string.str_room_seat_down_mic)
                }

                LiveRoomSeatOperationType.USER_FOLLOW -> {
                    // Any isFollow other than true, null included, is drawn as not followed.
                    if (item.isFollow == true) {
                        binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_followed)
                        binding.tvName.text = ResourcesHelper.getString(R.string.str_live_followed)
                    } else {
                        binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_follow)
                        binding.tvName.text = ResourcesHelper.getString(R.string.str_live_follow)
                    }
                }

                LiveRoomSeatOperationType.TA -> {
                    // Unlike the other rows, this icon is the seat user's avatar, loaded through
                    // loadWithPlaceholder.
                    val botMaskBean = this@LiveRoomSeatManagerPanelDialogFragment.seatInfo?.userInfo
                    binding.ivIc.loadWithPlaceholder(botMaskBean?.avatar)
                    binding.tvName.text = ResourcesHelper.getString(R.string.str_room_high_chat_operate_seat_ta)
                }

                LiveRoomSeatOperationType.SEND_GIFT -> {
                    binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_send_gift)
                    binding.tvName.text = ResourcesHelper.getString(R.string.str_room_send_gift)
                }

                LiveRoomSeatOperationType.SILENCE -> {
                    // Uses the same null-as-false test as the click handler, so the label always
                    // names the action a click will take.
                    if (seatInfo?.isTypingForbidden == true) {
                        binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_unsilence)
                        binding.tvName.text = ResourcesHelper.getString(R.string.str_room_unsilence)
                    } else {
                        binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_silence)
                        binding.tvName.text = ResourcesHelper.getString(R.string.str_room_silence)
                    }
                }

                LiveRoomSeatOperationType.KICK_OUT -> {
                    binding.ivIc.setImageResource(R.mipmap.ic_room_high_chat_seat_kick_out)
                    binding.tvName.text = ResourcesHelper.getString(R.string.str_room_kick_out)
                }

                else -> {

                }
            }
        }

    }
}
