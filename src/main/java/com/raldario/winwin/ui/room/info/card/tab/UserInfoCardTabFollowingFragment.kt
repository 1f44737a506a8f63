/*
 * Shows the following tab of a live-room user info card: follower, following, cherish and guard
 * avatar rows, with clicks that open relation screens or web pages. User data comes from a
 * LiveRoomUserInfoViewModel owned by the parent fragment, and the room id comes from a
 * LiveRoomViewModel found by walking up to the enclosing LiveRoomFragment. On first visibility the
 * tab binds the user info and requests the extra info. The guard row is then filled from
 * extraInfoState, which is collected in initObserve. Clicks and the guard row branch on
 * isValidTarget and on whether the live room id is empty.
 */
package com.raldario.winwin.ui.room.info.card.tab

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.dialogs.loadImage
import com.raldario.base.BaseFragment
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.LiveRoomUserInfoTabFollowingFragmentBinding
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.profile.relation.ProfileUserRelationActivity
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.info.LiveRoomUserInfoViewModel
import kotlinx.coroutines.launch

class UserInfoCardTabFollowingFragment :
    BaseFragment<LiveRoomUserInfoTabFollowingFragmentBinding>() {
    companion object {
        /**
         * The room id is kept in the arguments so it survives fragment recreation; a null id is
         * stored as null and fromRoomId reads it back as null.
         */
        fun newInstance(fromRoomId: String?): UserInfoCardTabFollowingFragment {
            return UserInfoCardTabFollowingFragment().apply {
                arguments = bundleOf(
                    "fromRoomId" to fromRoomId,
                )
            }
        }
    }

    val fromRoomId: String?
        get() = arguments?.getString("fromRoomId")

    /**
     * The parent fragment's ViewModelStore owns this instance, so the tab reads the same user
     * state as its parent instead of creating its own.
     */
    private val userInfoViewModel: LiveRoomUserInfoViewModel by viewModels({ requireParentFragment() })

    /**
     * The value is read only from main-thread UI callbacks, so the lazy needs no synchronisation.
     */
    private val liveRoomViewModel: LiveRoomViewModel? by lazy(LazyThreadSafetyMode.NONE) {
        val owner: ViewModelStoreOwner = requireParentFragment()
        // Walk up the view/fragment hierarchy to the enclosing LiveRoomFragment
        var current: Any? = owner
        // Fragments step to their parent fragment, or to the activity at the top; an activity is
        // neither a View nor a Fragment, so the loop then stops with null. It ends on a
        // LiveRoomFragment or null.
        while (current != null && current !is LiveRoomFragment) {
            current = when (current) {
                is View -> current.findFragment<Fragment>()
                is Fragment -> current.parentFragment ?: current.activity
                else -> null
            }
        }
        // If no LiveRoomFragment is an ancestor, the parent fragment is used as the owner.
        val target: ViewModelStoreOwner = (current as? LiveRoomFragment) ?: owner
        val factory: ViewModelProvider.Factory
        val extras: CreationExtras
        // The factory and extras come from the target itself, so a missing instance is built the
        // way that owner would build it; other owners get a plain NewInstanceFactory.
        when (target) {
            is Fragment -> {
                factory = target.defaultViewModelProviderFactory
                extras = target.defaultViewModelCreationExtras
            }
            is ComponentActivity -> {
                factory = target.defaultViewModelProviderFactory
                extras = target.defaultViewModelCreationExtras
            }
            else -> {
                factory = ViewModelProvider.NewInstanceFactory()
                extras = CreationExtras.Empty
            }
        }
        // A ViewModelHost supplies its own provider and key. Any other owner gets a provider on
        // its store, which returns the stored instance when one exists.
        if (target is ViewModelHost) {
            val provider = target.createProvider(target, factory, extras)
            target.getViewModel(
                provider,
                LiveRoomViewModel::class,
                target.viewModelKey(provider, LiveRoomViewModel::class)
            )
        } else {
            ViewModelProvider.create(target, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
                .get(LiveRoomViewModel::class)
        }
    }

    override fun initView(saveInstanceState: Bundle?) {
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // The fans tab opens only when withUserInfoIfValid accepts the current user info.
        setOnClick(binding.vFollowers) {
            userInfoViewModel.withUserInfoIfValid {
                ProfileServiceProvider.startUserRelation(
                    requireActivity(),
                    ProfileUserRelationActivity.TAB_TYPE_FANS
                )
            }
        }
        setOnClick(binding.vFollowing) {
            userInfoViewModel.withUserInfoIfValid {
                ProfileServiceProvider.startUserRelation(
                    requireActivity(),
                    ProfileUserRelationActivity.TAB_TYPE_FOLLOW
                )
            }
        }
        // A valid target opens the group page scoped to the source room and user; otherwise it
        // opens that user's history page.
        setOnClick(binding.vCherish) {
            if (userInfoViewModel.isValidTarget) {
                WebNavigator.openWebPage("/cherish-group?roomId=${fromRoomId}&userId=${userInfoViewModel.userId}", 1)
            } else {
                WebNavigator.openWebPage("/cherish-group/his?userId=${userInfoViewModel.userId}", 1)
            }
        }
        // A valid target opens the manage page only when the live room id is null or empty, so in
        // a room the click does nothing. This matches the hidden more arrow in bindGuardAvatars.
        setOnClick(binding.clGuard) {
            if (userInfoViewModel.isValidTarget) {
                if (liveRoomViewModel?.roomId.isNullOrEmpty()) {
                    WebNavigator.openWebPage("/guard/manage", 1)
                }
            } else {
                WebNavigator.openGuardHistory(userInfoViewModel.targetUserId)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Only a Success state with non-null data updates the guard row; other states leave the
        // row as it was.
        lifecycleScope.launch {
            userInfoViewModel.extraInfoState.collect {
                if (it is UiState.Success) {
                    val data = it.data
                    if (data != null) {
                        bindGuardAvatars(data.guardAvatars)
                    }
                }
            }
        }
    }

    /**
     * Binding is deferred until the tab is first shown. The extra info requested below arrives
     * through the extraInfoState collector.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        launchInLifecycle {
            userInfoViewModel.withUserInfo {
                bindUserInfo(it)
            }
        }

        // isSilent is false for this request.
        userInfoViewModel.getUserInfoExtra(
            userId = userInfoViewModel.userId,
            roomId = userInfoViewModel.roomId,
            isSilent = false
        )
    }

    private fun bindUserInfo(bean: UserInfoBean) {
        binding.run {
            // Null or empty lists show the empty placeholder and hide the count. One or two
            // avatars use the two single views, and three or more use the three-item group, where
            // only the first three are loaded. For example, one avatar shows ivFollowers1 and
            // hides ivFollowers2, which is loaded with null; five avatars show three.
            fun bindFollowersAvatars(vo: UserInfoBean.UserInfoRelationVO?) {
                val avatars = vo?.list?.map { it.avatar }
                if (avatars.isNullOrEmpty()) {
                    ivFollowers1.isVisible = false
                    ivFollowers2.isVisible = false
                    groupFollowers3.isVisible = false
                    tvFollowersEmpty.isVisible = true
                    ivFollowersEmpty.isVisible = true
                    tvFollowersCount.isVisible = false
                } else {
                    tvFollowersEmpty.isVisible = false
                    ivFollowersEmpty.isVisible = false
                    tvFollowersCount.isVisible = true
                    // vo is non-null here because avatars is non-empty, and num is shown
                    // unchanged.
                    tvFollowersCount.text = vo?.num
                    if (avatars.size <= 2) {
                        ivFollowers1.isVisible = true
                        groupFollowers3.isVisible = false
                        ivFollowers1.loadImage(avatars.firstOrNull())
                        ivFollowers2.loadImage(avatars.getOrNull(1))
                        ivFollowers2.isVisible = avatars.getOrNull(1) != null
                    } else {
                        ivFollowers1.isVisible = false
                        ivFollowers2.isVisible = false
                        groupFollowers3.isVisible = true
                        ivFollowers31.loadImage(avatars.getOrNull(0))
                        ivFollowers32.loadImage(avatars.getOrNull(1))
                        ivFollowers33.loadImage(avatars.getOrNull(2))
                    }
                }
            }

            // This follows the same visibility rules as the follower row, applied to the following
            // views.
            fun bindFollowingAvatars(vo: UserInfoBean.UserInfoRelationVO?) {
                val avatars = vo?.list?.map { it.avatar }
                if (avatars.isNullOrEmpty()) {
                    ivFollowing1.isVisible = false
                    ivFollowing2.isVisible = false
                    groupFollowing3.isVisible = false
                    tvFollowingEmpty.isVisible = true
                    ivFollowingEmpty.isVisible = true
                    tvFollowingCount.isVisible = false
                } else {
                    tvFollowingEmpty.isVisible = false
                    ivFollowingEmpty.isVisible = false
                    tvFollowingCount.isVisible = true
                    tvFollowingCount.text = vo?.num
                    if (avatars.size <= 2) {
                        ivFollowing1.isVisible = true
                        groupFollowing3.isVisible = false
                        ivFollowing1.loadImage(avatars.firstOrNull())
                        ivFollowing2.loadImage(avatars.getOrNull(1))
                        ivFollowing2.isVisible = avatars.getOrNull(1) != null
                    } else {
                        ivFollowing1.isVisible = false
                        ivFollowing2.isVisible = false
                        groupFollowing3.isVisible = true
                        ivFollowing31.loadImage(avatars.getOrNull(0))
                        ivFollowing32.loadImage(avatars.getOrNull(1))
                        ivFollowing33.loadImage(avatars.getOrNull(2))
                    }
                }
            }

            bindFollowersAvatars(bean.userFollower)
            bindFollowingAvatars(bean.userFollowing)

            // Cherish avatars are read from currentUserInfo, not from the bean passed in.
            bindCherishAvatars()
        }
    }

    /**
     * The row uses 35dp items with a 10dp offset and a stacked foreground drawable, then shows the
     * fan club avatars of the current user info, which may be null.
     */
    fun bindCherishAvatars() {
        binding.run {
            cherishAvatars.updateConfig {
                itemWidth = 35.dpToPxInt()
                offset = 10.dpToPxInt()
                foregroundRes = R.drawable.bg_avatar_1_5_stack
            }
            cherishAvatars.setAvatars(userInfoViewModel.currentUserInfo?.fanClubAvatars)
        }
    }

    private fun bindGuardAvatars(list: List<String>?) {
        binding.run {
            // theValid is true for a valid target inside a room with a non-empty id. In that case
            // the more arrow becomes invisible but keeps its layout space, because the guard click
            // does nothing there.
            val theValid =
                userInfoViewModel.isValidTarget && !liveRoomViewModel?.roomId.isNullOrEmpty()
            ivGuardMore.isInvisible = theValid
            guardAvatars.updateConfig {
                itemWidth = 35.dpToPxInt()
                offset = 10.dpToPxInt()
                foregroundRes = R.drawable.bg_avatar_1_5_stack
            }
            guardAvatars.setAvatars(list)
            // The tip is shown when the guard list is null or empty.
            tvGuardTip.isVisible = list.isNullOrEmpty()
        }
    }
}
