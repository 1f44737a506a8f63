/*
 * Fills the profile "about" section with following avatars, fan-club avatars, user level, outfit
 * frames, identity and guard avatars. It reads a LiveRoomUserInfoViewModel shared with the parent
 * fragment. It collects two of that ViewModel's flows in lifecycleScope and sends each emission to
 * update methods that rewrite the bound views. Clicks on each section open the relation screen or
 * a web page through ProfileServiceProvider and WebNavigator.
 */
package com.raldario.winwin.ui.profile.mine.about

import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.ProfileMineAboutFragmentBinding
import com.raldario.winwin.helper.UserIdentityLevelHelper
import com.raldario.winwin.helper.UserLevelIconHelper
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.profile.UserInfoExtraBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.profile.look.FrameAdapter
import com.raldario.winwin.ui.profile.relation.ProfileUserRelationActivity
import com.raldario.winwin.ui.room.info.LiveRoomUserInfoViewModel
import kotlinx.coroutines.launch

class ProfileMineAboutFragment : BaseFragment<ProfileMineAboutFragmentBinding>() {

    /**
     * The owner is the parent fragment, so this fragment gets the same ViewModel instance the
     * parent holds; requireParentFragment throws if there is no parent.
     */
    private val userInfoViewModel by viewModels<LiveRoomUserInfoViewModel>(
        ownerProducer = { this.requireParentFragment() }
    )

    /**
     * One adapter per fragment; it is attached to rcvFrame in initView, and its item clicks are
     * forwarded to the frame section in initListener.
     */
    val frameAdapter = FrameAdapter()

    override fun initObserve() {
        super.initObserve()
        // Every emission, a null state included, rewrites both avatar rows; a null state passes
        // null lists, and the empty tips then show.
        lifecycleScope.launch {
            userInfoViewModel.userInfoState.collect { state ->
                setUserFollowingInfo(state?.userFollowing?.list)
                setUserLicense(state?.fanClubAvatars)
            }
        }
        lifecycleScope.launch {
            userInfoViewModel.extraInfoState.collect { state ->
                if (state is UiState.Success) {
                    state.data?.let {
                        updateUserLevel(it.userLevel)
                        updateOutfitFrames(it.userOutfitFrame?.frameList)
                        updateUserIdentity(it.userIdentity)
                        updateGuardAvatars(it.guardAvatars)
                    }
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.run {
            rcvFrame.setHasFixedSize(true)
            rcvFrame.setAdapter(frameAdapter)
        }
    }

    override fun initListener() {
        super.initListener()
        binding.run {
            clFollowing.setOnClick {
                ProfileServiceProvider.startUserRelation(
                    requireActivity(),
                    ProfileUserRelationActivity.defaultTabType
                )
            }

            clUserLevel.setOnClick { WebNavigator.openUserLevel(this@ProfileMineAboutFragment.requireContext()) }

            // A tap on any frame item runs the frame section's click, so both open the same outfit
            // page.
            frameAdapter.setOnItemClickListener { _, _, _ ->
                clUserFrame.callOnClick()
            }

            clUserFrame.setOnClick {
                WebNavigator.openWebPage("/outfit-center/port", 1)
            }

            clFansClub.setOnClick {
                WebNavigator.openWebPage("/cherish-group?userId=" + ProfileServiceProvider.getUserId(), 1)
            }

            clUserIdentity.setOnClick {
                WebNavigator.openIdentityAuthentication("")
            }

            clGuard.setOnClick {
                WebNavigator.openWebPage("/guard/manage", 1)
            }
        }
    }

    fun setUserLicense(avatars: List<String>?) {
        binding.run {
            // The stack config is applied before the avatars on every call: 45dp items offset by
            // 13dp.
            fansClubAvatars.updateConfig {
                this.itemWidth = 45.dpToPxInt()
                this.offset = 13.dpToPxInt()
                this.foregroundRes = R.drawable.bg_avatar_4_stack
            }
            fansClubAvatars.setAvatars(avatars)
            // The tip shows only when the list is null or empty: a null list falls back to size 0,
            // and 0 <= 0 is true.
            tvFansClubTip.isVisible = (avatars?.size ?: 0) <= 0
        }
    }

    fun setUserFollowingInfo(userInfos: List<UserInfoBean.UserInfoRelationItemVO>?) {
        binding.run {
            followingAvatars.updateConfig {
                this.itemWidth = 45.dpToPxInt()
                this.offset = 13.dpToPxInt()
                this.foregroundRes = R.drawable.bg_avatar_3_stack
            }
            // The safe call keeps a null input as null instead of an empty list; both cases show
            // the tip below.
            val avatars = userInfos?.map { it.avatar }
            followingAvatars.setAvatars(avatars)
            tvFollowingTip.isVisible = (avatars?.size ?: 0) <= 0
        }
    }

    /**
     * The null default lets callers request the placeholder list with no argument.
     */
    fun updateOutfitFrames(userFrames: List<UserInfoBean.UserOutfitFrameItemVO>? = null) {
        if (!userFrames.isNullOrEmpty()) {
            frameAdapter.submitList(userFrames)
        } else {
            // Null or empty input is replaced by four default items, so the list still shows four
            // placeholder slots.
            frameAdapter.submitList(
                mutableListOf(
                    UserInfoBean.UserOutfitFrameItemVO(),
                    UserInfoBean.UserOutfitFrameItemVO(),
                    UserInfoBean.UserOutfitFrameItemVO(),
                    UserInfoBean.UserOutfitFrameItemVO(),
                )
            )
        }
    }

    private fun updateUserLevel(userLevel: UserInfoExtraBean.UserLevelInfoVo?) {
        // Missing level info shows "LV 0" with the level-0 icon and zero progress; level 12 shows
        // "LV 12" with that level's icon.
        val level = userLevel?.level ?: 0
        binding.tvUserLevel.text = "LV $level"
        binding.ivUserLevelIcon.setImageResource(UserLevelIconHelper.getLevelIcon(level))
        binding.userLevelProgressBarView.setProgress(userLevel?.getProgress() ?: 0f)
    }

    private fun updateUserIdentity(userIdentity: UserInfoExtraBean.UserIdentityBean?) {
        // A null icon from the helper chooses the empty branch. Each branch sets the visibility
        // and image of every identity view, so switching states leaves no stale views from the
        // other state.
        val iconResId = UserIdentityLevelHelper.getIdentityIconRes(userIdentity?.level)

        if (iconResId != null) {
            binding.tvUserIdentity.isVisible = true
            binding.tvUserIdentity.text = userIdentity?.name
            binding.userIdentityProgressBarView.isVisible = true
            // The progress background color is set only in this branch, so it applies only when an
            // identity icon exists.
            binding.userIdentityProgressBarView.progressBgColor = Color.parseColor("#551EBF")
            binding.userIdentityProgressBarView.setProgress(userIdentity?.nextLevelRatio ?: 0f)
            binding.ivUserIdentityIcon.isVisible = true
            binding.ivUserIdentityIcon.setImageResource(iconResId)
            // 特殊背景
            binding.clUserIdentity.setBackgroundResource(R.mipmap.profile_mine_about_user_identity_bg)
            binding.tvIdentityNot.isVisible = false
            // 设置查看更多icon
            binding.ivIdentityMore.setImageResource(R.mipmap.profile_mine_about_user_identity_more_ic)

        } else {
            binding.tvUserIdentity.isVisible = false
            binding.userIdentityProgressBarView.isVisible = false
            binding.ivUserIdentityIcon.isVisible = false
            // 没有会员信息，所以默认值
            binding.clUserIdentity.setBackgroundResource(R.mipmap.profile_mine_about_user_identity_empty_bg)
            binding.tvIdentityNot.isVisible = true
            // 设置查看更多icon
            binding.ivIdentityMore.setImageResource(R.mipmap.profile_mine_about_user_identity_not_more_ic)
        }
    }

    fun updateGuardAvatars(guardAvatars: List<String?>?) {
        binding.guardAvatars.updateConfig {
            this.itemWidth = 45.dpToPxInt()
            this.offset = 13.dpToPxInt()
            this.foregroundRes = R.drawable.bg_avatar_5_stack
        }
        binding.guardAvatars.setAvatars(guardAvatars)
        // The guard tip follows the same rule: it shows only for a null or empty list.
        binding.tvGuardTip.isVisible = (guardAvatars?.size ?: 0) <=0
    }
}
