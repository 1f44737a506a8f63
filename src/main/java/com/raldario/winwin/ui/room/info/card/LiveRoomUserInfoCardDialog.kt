/*
 * Shows a live-room user profile card as a dialog. The companion `show` stores a UserInfoBean in
 * the arguments. `initData` passes it, with the room id, to LiveRoomUserInfoViewModel. Each user
 * info delivered through `withUserInfo` fills the header, builds the tab pager once and picks the
 * bottom buttons. Button actions mostly send RoomPanelEvent values to the activity-scoped
 * LiveRoomManViewModel and then dismiss. Follow changes from the view model update the follow
 * button and are sent on to the room panel as well.
 */
package com.raldario.winwin.ui.room.info.card

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.base.dialog.BaseBindingDialogFragment
import app.room.panel.RoomPanelEvent
import app.ui.dialogs.booleanToInt
import app.ui.dialogs.setShadow
import app.ui.dialogs.showImageViewer
import pager.TabPagerBinder
import coil3.load
import com.angcyo.tablayout.DslTabLayoutConfig
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.setChildrenGoneExcept
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setPagerOffscreenLimit
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomUserInfoCardDialogBinding
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.room.LiveRoomGiftRecipientBean
import com.raldario.winwin.model.room.ReplyUserInfoBean
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.RoomManager
import com.raldario.winwin.ui.room.info.LiveRoomUserInfoViewModel
import com.raldario.winwin.ui.room.info.card.tab.UserInfoCardTabAlbumFragment
import com.raldario.winwin.ui.room.info.card.tab.UserInfoCardTabFollowingFragment
import com.raldario.winwin.ui.room.info.card.tab.UserInfoCardTabHonorFragment
import com.raldario.winwin.ui.room.info.card.tab.UserInfoCardTabProfileFragment

class LiveRoomUserInfoCardDialog : BaseBindingDialogFragment<LiveRoomUserInfoCardDialogBinding>() {

    /**
     * Scoped to this dialog; only its DismissPage event is consumed here.
     */
    private val cardViewModel: LiveRoomUerInfoCardVM by viewModels()
    /**
     * Activity-scoped, so the events sent here reach room UI that lives outside this dialog.
     */
    private val manViewModel: LiveRoomManViewModel by activityViewModels()
    /**
     * Dialog-scoped holder of the shown user, the follow state and the identity fields used by the
     * chat and @ actions.
     */
    private val userInfoViewModel: LiveRoomUserInfoViewModel by viewModels()
    /**
     * NONE skips synchronization; the owner lookup below runs on first access, which happens in
     * initData or in a click handler.
     */
    private val roomViewModel: LiveRoomViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Share the view model of the enclosing LiveRoomFragment; fall back to this dialog when there is none
        var current: Any? = this@LiveRoomUserInfoCardDialog
        // Walks up from this dialog: a Fragment steps to its parent fragment, or to its activity
        // at the top; an activity matches no branch and ends the walk with null. Shown from
        // LiveRoomFragment's child manager, the first step stops at LiveRoomFragment; shown from
        // the activity's manager, the walk ends null.
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // Without an enclosing LiveRoomFragment the view model is private to this dialog, so its
        // roomId is that of a fresh instance.
        val owner: ViewModelStoreOwner = (current as? LiveRoomFragment) ?: this@LiveRoomUserInfoCardDialog

        val factory: ViewModelProvider.Factory
        val extras: CreationExtras
        when (owner) {
            is Fragment -> {
                // The default Fragment extras carry the owner's arguments, so a
                // SavedStateHandle-based view model sees them.
                factory = owner.defaultViewModelProviderFactory
                extras = owner.defaultViewModelCreationExtras
            }
            is ComponentActivity -> {
                factory = owner.defaultViewModelProviderFactory
                extras = owner.defaultViewModelCreationExtras
            }
            else -> {
                factory = ViewModelProvider.NewInstanceFactory()
                extras = CreationExtras.Empty
            }
        }

        // A ViewModelHost owner supplies its own provider and key, so the returned instance is the
        // one that owner stores for LiveRoomViewModel.
        if (owner is ViewModelHost) {
            val provider = owner.createProvider(owner, factory, extras)
            owner.getViewModel(
                provider,
                LiveRoomViewModel::class,
                owner.keyOf(provider, LiveRoomViewModel::class)
            ) as LiveRoomViewModel
        } else {
            // Uses the owner's store with the default key, returning an existing instance if
            // present; creating one needs a no-argument constructor because of NewInstanceFactory.
            ViewModelProvider.create(
                owner,
                ViewModelProvider.NewInstanceFactory(),
                CreationExtras.Empty
            )[LiveRoomViewModel::class]
        }
    }

    companion object {
        /**
         * isPortrait and tag go straight to showDialog; only the user info is put into the
         * arguments.
         */
        fun show(
            userInfo: UserInfoBean,
            manager: FragmentManager?,
            isPortrait: Boolean = true,
            tag: String = "LiveRoomUserInfoCardDialog"
        ) {
            LiveRoomUserInfoCardDialog().apply {
                arguments = Bundle().apply {
                    // Read back in initData under the same key, which requires UserInfoBean to be
                    // Parcelable.
                    putParcelable("userInfo", userInfo)
                }
            }.showDialog(manager, isPortrait, tag)
        }
    }

    private fun configTabLayout(config: DslTabLayoutConfig) {
        // Restyles the view passed first to the normal background (the safe cast tolerates null or
        // non-text views) and only the first selected view to the selected background.
        config.onSelectViewChange = { itemView, selectViewList, fromUser, reselect ->
            (itemView as? TextView)?.setBackgroundResource(R.drawable.bg_tab_user_info_card_n)
            (selectViewList.first() as? TextView)?.setBackgroundResource(R.drawable.bg_tab_user_info_card_select)
        }
    }

    override fun configureWindow(window: Window?) {
        super.configureWindow(window)
        // Fixed 375×352 dp window, centred horizontally.
        window?.setLayout(dpToPxInt(375), dpToPxInt(352))
        window?.setGravity(Gravity.CENTER_HORIZONTAL)
    }

    override fun onSetupViews() {
        super.onSetupViews()

        binding.tab.configTabLayoutConfig {
            configTabLayout(this)
        }

        // Tapping the avatar opens the image viewer on the current avatar.
        binding.avatarFrame.setOnClick {
            showAvatar()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onInitListeners() {
        super.onInitListeners()
        launchInLifecycle {
            cardViewModel.eventFlow.collect { event ->
                when (event) {
                    LiveRoomUerInfoCardVM.Event.DismissPage -> {
                        // Allowing state loss keeps the dismiss from throwing if it arrives after
                        // the dialog's state was saved.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }

        launchInLifecycle { 
            // Each delivered user info rebinds header and buttons; setupTabs' child-count check
            // keeps tabs from being built twice.
            userInfoViewModel.withUserInfo { 
                bindUserInfo(it)
            }
        }

        launchInLifecycle {
            // Every follow value, including ones caused by onFollowClick, reselects the button and
            // notifies the room panel.
            userInfoViewModel.followFlow.collect { newIsFollow ->
                binding.ivFollowBnt.isSelected = newIsFollow

                // isFollow is sent as the int produced by booleanToInt, tagged with the view
                // model's userId.
                manViewModel.sendEvent(
                    RoomPanelEvent.FollowUsers(
                        userId = userInfoViewModel.userId,
                        isFollow = newIsFollow.booleanToInt()
                    )
                )
            }
        }
    }

    override fun initData() {
        super.initData()
        // The userId argument is null when the dialog comes from show, which stores only userInfo;
        // reading roomId here triggers the lazy owner lookup.
        userInfoViewModel.loadInfo(
            arguments?.getString("userId"),
            roomViewModel.roomId,
            arguments?.getParcelable("userInfo")
        )
    }

    private fun setupTabs(userInfo: UserInfoBean) {
        // Tabs already present means a previous bind built them; returning keeps titles and pages
        // from duplicating.
        if (binding.tab.childCount != 0) return
        
        val tabs = buildList {
            add(ResourcesHelper.getString(R.string.str_profile_user_profile) to UserInfoCardTabProfileFragment.createInstance())
            add(ResourcesHelper.getString(R.string.str_profile_user_honor) to UserInfoCardTabHonorFragment.newInstance())
            add(ResourcesHelper.getString(R.string.str_profile_user_relationship) to UserInfoCardTabFollowingFragment.newInstance(roomViewModel.roomId))
            // An album tab is added only for a non-null, non-empty album: an empty list gives
            // three tabs, one photo gives four.
            val album = userInfo.album.takeIf { !it.isNullOrEmpty() }
            if (album != null) {
                add(ResourcesHelper.getString(R.string.str_profile_album) to UserInfoCardTabAlbumFragment.newInstance())
            }
        }
        
        // Titles become tab views in list order; the paired fragments are kept for the adapter so
        // positions match.
        tabs.forEach { (title, _) ->
            binding.tab.addView(TextView(binding.tab.context).apply {
                text = title
                gravity = Gravity.CENTER
                textSize = 12.0f
                setBackgroundResource(R.drawable.bg_tab_user_info_card_n)
                typeface = Typeface.create(
                    ResourcesCompat.getFont(context, com.raldario.base.R.font.asap_black),
                    Typeface.NORMAL
                )
                setTextColor(Color.WHITE)
                setShadow(color = Color.parseColor("#ff2f0069"))
                setPadding(0,0,0, dpToPxInt(1))
            }, ViewGroup.LayoutParams.MATCH_PARENT, dpToPxInt(32))
        }
        
        binding.vp.apply {
            // Swiping is off, so pages change only through the tab layout bound below.
            isUserInputEnabled = false
            setPagerOffscreenLimit(tabs.size)
            // Tied to this dialog, so pages live in its child fragment manager and follow its
            // lifecycle.
            adapter = object : FragmentStateAdapter(this@LiveRoomUserInfoCardDialog) {
                override fun getItemCount(): Int = tabs.size
                // Returns the instance built in the list above rather than a new one.
                override fun createFragment(position: Int): Fragment = tabs[position].second
            }
        }
        TabPagerBinder.bind(binding.vp, binding.tab, false)
    }

    private fun bindOtherUserButtons(userInfo: UserInfoBean) {
        // Follow and chat (with its divider) are always shown for another user; @ and gift buttons
        // with their dividers only inside a room. Without a room id the list holds just follow,
        // chat line and chat.
        buildList {
            add(binding.ivFollowBnt)
            binding.ivFollowBnt.setOnClick {
                onFollowClick()
            }

            add(binding.ivToChatBntLine)
            add(binding.ivToChatBnt)
            binding.ivToChatBnt.setOnClick {
                onChatClick()
            }

            if (hasRoomId()) {
                add(binding.ivATBntLine)
                add(binding.ivATBnt)
                binding.ivATBnt.setOnClick {
                    onAtClick()
                }

                add(binding.ivSendGiftBntLine)
                add(binding.ivSendGiftBnt)
                binding.ivSendGiftBnt.setOnClick {
                    onSendGiftClick(userInfo)
                }
            }
        }.let {
            // Every other child of the bottom bar is hidden via setChildrenGoneExcept.
            binding.vBottomBnt.setChildrenGoneExcept(true, it)
        }
    }

    private fun bindUserInfo(userInfo: UserInfoBean) {
        binding.avatarFrame.setAvatarAndFrame(userInfo.avatar, userInfo.avatarFrameUrl)

        val ivCardSkin = binding.ivCardSkin
        // The skin is shown only for a non-empty border URL, and loading happens only then, so
        // nothing is requested for an empty URL.
        ivCardSkin.visibility = if (userInfo.profileBorderUrl.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        if (ivCardSkin.isVisible) {
            ivCardSkin.load(userInfo.profileBorderUrl)
        }

        // Only the value 1 shows the coin seller badge; any other value hides it.
        binding.ivCoinsSeller.visibility = if (userInfo.isCoinsSeller == 1) View.VISIBLE else View.GONE
        binding.ivFollowBnt.isSelected = userInfo.isFollow == 1

        setupTabs(userInfo)

        // The card of the current user gets a different button set from anyone else's.
        if (userInfo.isSelf) {
            bindSelfButtons(userInfo)
        } else {
            bindOtherUserButtons(userInfo)
        }
    }

    private fun bindSelfButtons(userInfo: UserInfoBean) {
        buildList {
            // Inside a room the self card offers chat (opens the chat panel with no reply target)
            // and gift; outside a room only info editing.
            if (hasRoomId()) {
                add(binding.ivToChatBnt)
                binding.ivToChatBnt.setOnClick {
                    onDismissAt()
                }

                add(binding.ivSendGiftBnt)
                add(binding.ivSendGiftBntLine)
                binding.ivSendGiftBnt.setOnClick {
                    onGiftClick(userInfo)
                }
            } else {
                add(binding.tvInfoEdit)
                binding.tvInfoEdit.setOnClick {
                    onEditInfoClick()
                }
            }
        }.let {
            binding.vBottomBnt.setChildrenGoneExcept(true, it)
        }
    }

    private fun hasRoomId(): Boolean {
        // A null or empty room id both count as not being in a room.
        return roomViewModel.roomId?.isNotEmpty() == true
    }

    private fun showAvatar() {
        // Uses the view model's latest user info, not the object bound earlier.
        userInfoViewModel.currentUserInfo?.avatar.showImageViewer(childFragmentManager)
    }

    private fun onEditInfoClick() {
        ProfileServiceProvider.startInfoEdit(requireContext())
        dismissAllowingStateLoss()
    }

    private fun onFollowClick() {
        // The reason is the global current room id from RoomManager, not roomViewModel.roomId.
        userInfoViewModel.reqChangeFollow(reason = RoomManager.currentRoomId)
    }

    private fun onChatClick() {
        IMServiceProvider.openChatFor(userInfoViewModel.userId, isPortrait())
        dismissAllowingStateLoss()
    }

    private fun onAtClick() {
        // The reply target is built from the view model's user fields so the chat panel opens
        // addressed to this user.
        manViewModel.sendEvent(
            RoomPanelEvent.OpenChatPanel(
                ReplyUserInfoBean(userInfoViewModel.userId, userInfoViewModel.sex, userInfoViewModel.nickname)
            )
        )
        dismissAllowingStateLoss()
    }

    private fun onSendGiftClick(userInfo: UserInfoBean) {
        // Presets this user as gift recipient with isNeedFilter set.
        manViewModel.sendEvent(RoomPanelEvent.OpenGiftPanel(
            LiveRoomGiftRecipientBean(userInfo.userId, userInfo.avatar, -1, isNeedFilter = true)
        ))
        dismissAllowingStateLoss()
    }

    private fun onDismissAt() {
        manViewModel.sendEvent(
            RoomPanelEvent.OpenChatPanel()
        )
        dismissAllowingStateLoss()
    }

    private fun onGiftClick(userInfo: UserInfoBean) {
        // selfGiftAllowed is nullable: only true presets the user as recipient; false or null
        // opens the gift panel without a recipient. Both paths dismiss.
        if (roomViewModel.selfGiftAllowed() == true) {
            manViewModel.sendEvent(RoomPanelEvent.OpenGiftPanel(
                LiveRoomGiftRecipientBean(userInfo.userId, userInfo.avatar, -1, isNeedFilter = true)
            ))
            dismissAllowingStateLoss()
        } else {
            manViewModel.sendEvent(RoomPanelEvent.OpenGiftPanel())
            dismissAllowingStateLoss()
        }
    }
}
