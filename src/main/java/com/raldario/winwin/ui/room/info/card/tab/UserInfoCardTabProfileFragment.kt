/*
 * Shows the profile tab of a live-room user info card and binds a UserInfoBean into it the first
 * time the tab becomes visible. Two view models are shared with the parent fragment. The room view
 * model is resolved through LiveRoomViewModelInitializer, so the tab shares the state of the
 * enclosing room screen. The room-info row can switch the current room and closes the card when
 * the switch succeeds. For users other than yourself, a menu button opens a drop-down menu dialog
 * anchored to it.
 */
package com.raldario.winwin.ui.room.info.card.tab

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import coil3.load
import app.ui.dialogs.setOnLongCopy as bindUserNo
import app.ui.dialogs.formatDate
import app.ui.dialogs.getIntroOrDefault
import app.ui.dialogs.loadImage
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.isRtlLayout
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.GradientTextSpan
import com.raldario.base.view.span.text.toGradientText
import com.raldario.base.view.span.text.toStrokeText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomUserInfoTabProfileFragmentBinding
import com.raldario.winwin.helper.UserIdentityLevelHelper
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.info.LiveRoomUserInfoViewModel
import com.raldario.winwin.ui.room.info.card.LiveRoomUerInfoCardVM
import com.raldario.winwin.ui.room.info.card.LiveRoomUserSetMenuNewDialog

class UserInfoCardTabProfileFragment : BaseFragment<LiveRoomUserInfoTabProfileFragmentBinding>() {

    companion object {
        fun createInstance(): UserInfoCardTabProfileFragment {
            return UserInfoCardTabProfileFragment()
        }
    }

    /**
     * Scoped to the parent fragment, so this tab reads the same user data and guild info as the
     * card that hosts it.
     */
    private val userInfoViewModel: LiveRoomUserInfoViewModel by viewModels(ownerProducer = { requireParentFragment() })
    /**
     * The initializer starts at this fragment and climbs to the enclosing LiveRoomFragment. NONE
     * skips synchronization, so first access has to happen on a single thread.
     */
    private val liveRoomViewModel: LiveRoomViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LiveRoomViewModelInitializer(null, null) { this }
    )
    private val cardViewModel: LiveRoomUerInfoCardVM by viewModels(ownerProducer = { requireParentFragment() })

    override fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * Binding waits until the tab is first shown. launchInLifecycle ties the work to the
     * fragment's lifecycle, and withUserInfo supplies the bean that gets bound.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()

        launchInLifecycle {
            userInfoViewModel.withUserInfo {
                bindUserInfo(it)
            }
        }
    }

    /**
     * Every section sets its own visibility and text from the bean. The UI therefore matches the
     * bean passed in, whatever was bound earlier.
     */
    private fun bindUserInfo(bean: UserInfoBean) {
        // Nickname
        binding.tvNikeName.text = bean.nickname?.run {
            // A null nickname leaves the text null. Otherwise the name is drawn with a horizontal
            // gradient in colors chosen by identityLevel.
            toGradientText(
                UserIdentityLevelHelper.getIdentityUserNameColors(bean.identityLevel),
                direction = GradientTextSpan.Direction.HORIZONTAL
            )
        }

        // HostLevel
        val clHostLevelVisible = if (bean.hostLevel.isNullOrEmpty()) {
            // A null or empty hostLevel hides the row and skips the image load.
            false
        } else {
            binding.ivHostLevel.load(bean.hostLevel)
            true
        }
        binding.clHostLevel.visibility = if (clHostLevelVisible) View.VISIBLE else View.GONE

        // Sex
        UserSexType.fromValue(bean.sex).let { sexType ->
            binding.tvSex.text = sexType.label()
            binding.ivSex.setImageResource(sexType.iconRes())
        }

        // Birthday
        binding.tvBirthday.text = bean.birthday?.formatDate()

        // Region
        binding.ivCountryFlag.loadImage(bean.countryFlagUrl)
        binding.tvCountryName.text = bean.countryName

        // Id
        binding.tvId.text = bean.userNo.toString()
        binding.tvId.bindUserNo(bean.userNo)

        // RoomInfo
        bean.roomBaseInfoVO?.let { roomInfo ->
            if (
                roomInfo.status == "LIVING"
                && liveRoomViewModel.canSwitchRoom(roomInfo.roomId)
            ) {
                binding.llRoomInfo.visibility = View.VISIBLE
                binding.ivRoomAnim.load(R.drawable.live_hot_anim)
                // The label gets a 1.5 dp stroke in the fixed color.
                binding.tvToRoom.text = ResourcesHelper.getString(R.string.str_room_user_info_card_to_room).toStrokeText(
                    Color.parseColor("#CB00C8"),
                    strokeWidth = dpToPx(1.5f)
                )

                binding.llRoomInfo.setOnClick {
                    handleJoinRoom()
                }
            }else{
                binding.llRoomInfo.visibility = View.GONE
            }
        } ?: let {
            binding.llRoomInfo.visibility = View.GONE
        }

        // GuildInfo
        binding.llAgencyInfo.visibility = if (userInfoViewModel.guildInfo != null) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.tvAgencyInfo.text = userInfoViewModel.guildInfo?.guildName

        // Introduction
        binding.tvIntroduction.text = bean.signature.getIntroOrDefault()

        // Your own card has no menu button and uses the background without the gouge.
        if (bean.isSelf()) {
            binding.vContent.setBackgroundResource(R.drawable.bg_user_info_dialog_card)
            binding.ivMenu.visibility = View.GONE
        } else {
            binding.vContent.setBackgroundResource(R.drawable.bg_user_info_dialog_card_gouge)
            binding.ivMenu.visibility = View.VISIBLE
            binding.ivMenu.setOnClick {
                showMenu()
            }
        }
    }

    fun handleJoinRoom() {
        // Uses the view model's roomId, not the roomId from the bean. With no id, nothing happens.
        val roomId = userInfoViewModel.roomId ?: return
        // Both outcomes keep the default callback behaviour, then close the card through the
        // shared card view model.
        val result = object : LiveServiceProvider.TryJoinRoomResult {
            override suspend fun onAlreadyInRoom(roomId: String) {
                super.onAlreadyInRoom(roomId)
                cardViewModel.sendDismissPage()
            }

            override suspend fun onEnterRoomSuccess(roomInfo: LiveRoomInfo) {
                super.onEnterRoomSuccess(roomInfo)
                cardViewModel.sendDismissPage()
            }
        }
        liveRoomViewModel.switchLiveRoom(
            roomId,
            result
        )
    }

    /**
     * Shows the menu right away only when the anchor is laid out and has no pending layout
     * request. Otherwise it defers to the anchor's next layout pass.
     */
    fun showMenu(anchor: View = binding.ivMenu) {
        if (anchor.isLaidOut && !anchor.isLayoutRequested) {
            LiveRoomUserSetMenuNewDialog(
                binding.ivMenu.context,
                userInfoViewModel.userId,
                userInfoViewModel,
                liveRoomViewModel,
                childFragmentManager
            ).showAsDropDown(anchor, (if (anchor.context.isRtlLayout()) -12 else 12).dpToPxInt, 2.dpToPxInt, Gravity.END)
        } else {
            // Wait for the anchor's layout before showing the menu
            anchor.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removing the listener first makes it fire once, so each deferred call opens
                    // a single dialog.
                    v.removeOnLayoutChangeListener(this)
                    LiveRoomUserSetMenuNewDialog(
                        binding.ivMenu.context,
                        userInfoViewModel.userId,
                        userInfoViewModel,
                        liveRoomViewModel,
                        childFragmentManager
                    ).showAsDropDown(anchor, (if (anchor.context.isRtlLayout()) -12 else 12).dpToPxInt, 2.dpToPxInt, Gravity.END)
                }
            })
        }
    }
}
