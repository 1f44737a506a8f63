/*
 * Fills the honor tab of a user info card from a view model it shares with its parent fragment. On
 * first visibility it subscribes to the user info and requests the extra info. Each user info it
 * receives triggers a gift wall request. Observers started in initObserve render the gift wall and
 * the extra info: level, gift and game counts, frames, VIP, identity and medals. The three
 * adapters are property initializers, so they exist before initView attaches them, even though
 * they are declared further down.
 */
package com.raldario.winwin.ui.room.info.card.tab

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import coil3.load
import coil3.request.crossfade
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.loadCrossfade
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toSpanText
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.ItemUserInfoCardFrameBinding
import com.raldario.winwin.databinding.LiveRoomUserInfoTabHonorFragmentBinding
import com.raldario.winwin.databinding.ProfileUserInfoCardGiftItemBinding
import com.raldario.winwin.helper.UserIdentityLevelHelper
import com.raldario.winwin.helper.UserLevelIconHelper
import com.raldario.winwin.model.profile.ProfileGiftWallBean
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.profile.UserInfoExtraBean
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.room.info.LiveRoomUserInfoViewModel
import app.binding.adapter.BindingQuickAdapter
import kotlinx.coroutines.launch

class UserInfoCardTabHonorFragment :
    BaseFragment<LiveRoomUserInfoTabHonorFragmentBinding>() {
    companion object {
        fun newInstance() = UserInfoCardTabHonorFragment()
    }

    /**
     * Scoped to the parent fragment, so this tab reads the same user id, room id and flows as the
     * parent; requireParentFragment throws if the fragment is not hosted inside another fragment.
     */
    private val viewModel by viewModels<LiveRoomUserInfoViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    override fun initView(savedInstanceState: Bundle?) {
        binding.rcvFrame.setHasFixedSize(true)
        binding.rcvFrame.adapter = frameAdapter
        binding.rcvGiftWall.adapter = giftAdapter
        binding.rcvBadge.adapter = badgeAdapter
    }

    /**
     * Both the user info subscription and the extra info request run only on the first time the
     * tab becomes visible, not on every return to it.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        launchInLifecycle {
            viewModel.withUserInfo {
                applyUserInfo(it)
            }
        }
        // The result is not used here; it arrives through extraInfoState, which initObserve
        // collects.
        viewModel.getUserInfoExtra(viewModel.userId, viewModel.roomId, false)
    }

    override fun onViewsReady() {
        super.onViewsReady()

        binding.vUserLevelContent.setOnClick {
            viewModel.withUserInfoIfValid {
                WebNavigator.openUserLevel(requireContext())
            }
        }

        // Tapping any gift cell reuses the gift wall container's click handler, so both paths open
        // the same page.
        giftAdapter.setOnItemClickListener { _, _, _ ->
            binding.vGiftWall.callOnClick()
        }
        binding.vGiftWall.setOnClick {
            // A null user id is passed on as an empty string rather than blocking the navigation.
            WebNavigator.openGiftWall(viewModel.userId ?: "")
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Each emission re-renders the gift wall; the collectors run in the fragment's
        // lifecycleScope.
        lifecycleScope.launch {
            viewModel.giftWallFlow.collect {
                applyGiftWall(it)
            }
        }

        lifecycleScope.launch {
            viewModel.extraInfoState.collect { state ->
                val data = (state as? UiState.Success)?.data ?: return@collect
                applyLevelInfo(data.userLevel)
                binding.tvGiftCount.text = data.totalSendGift
                binding.tvGameCount.text = data.totalGameBet
                applyOutfitFrame(data.userOutfitFrame)
                binding.vipView.setData(data.userVip, viewModel.userId)
                applyIdentity(data.userIdentity)
                applyMedalInfo(data.medalInfo)
            }
        }
    }

    private fun applyUserInfo(info: UserInfoBean) {
        // The gift wall is fetched with the id carried by the user info, and its result comes back
        // through giftWallFlow.
        viewModel.getGiftWallProfile(info.userId)
    }

    @SuppressLint("SetTextI18n")
    private fun applyLevelInfo(info: UserInfoExtraBean.UserLevelInfoVo?) {
        // With no level info the card shows "LV 0", the level 0 icon and an empty progress bar.
        val level = info?.level ?: 0
        binding.tvUserLevel.text = "LV $level"

        binding.ivUserLevelIcon.setImageResource(UserLevelIconHelper.getLevelIcon(level))

        binding.userLevelProgressBarView.setProgress(info?.getProgress() ?: 0f)
    }

    @SuppressLint("SetTextI18n")
    private fun applyOutfitFrame(frameData: UserInfoExtraBean.UserOutfitFrameVO?) {
        // Counts render as current/total with nulls as 0, so a null frameData shows "0/0".
        binding.tvFrameCount.text = "${frameData?.currentNum ?: 0}/${frameData?.totalNum ?: 0}"
            .toSpanText(Color.parseColor("#7400CE"), 2f.dpToPx())
        // A null or empty frame list is replaced by three default items, so the row always shows
        // three slots, which render the add icon when no picture loads.
        if (frameData?.frameList.isNullOrEmpty()) {
            frameAdapter.submitList(
                mutableListOf(
                    UserInfoBean.UserOutfitFrameItemVO(),
                    UserInfoBean.UserOutfitFrameItemVO(),
                    UserInfoBean.UserOutfitFrameItemVO()
                )
            )
        } else {
            frameAdapter.submitList(frameData?.frameList)
        }
    }

    private fun applyGiftWall(data: ProfileGiftWallBean) {
        binding.tvGiftWallCount.text = "${data.giftLightUpCount}/${data.giftTotalCount}"
            .toSpanText(Color.parseColor("#7400CE"), 2f.dpToPx())
        // Image URLs keep the server order, and the empty text appears only when there are no
        // gifts at all.
        val urls = data.gifts.map { it.img }
        binding.tvEmptyGiftWall.isVisible = urls.isEmpty()
        giftAdapter.submitList(urls)
    }

    val frameAdapter = FrameAdapter()
    val giftAdapter = GiftAdapter()
    /**
     * Medals are also plain image URLs, so the badge row reuses GiftAdapter, but only giftAdapter
     * gets a click listener.
     */
    val badgeAdapter = GiftAdapter()

    inner class FrameAdapter :
        BindingQuickAdapter<UserInfoBean.UserOutfitFrameItemVO, ItemUserInfoCardFrameBinding>(
            ItemUserInfoCardFrameBinding::inflate
        ) {
        override fun onBindViewHolder(
            holder: BindingQuickAdapter.QuickBindingViewHolder<ItemUserInfoCardFrameBinding>,
            position: Int,
            item: UserInfoBean.UserOutfitFrameItemVO?
        ) {
            // Placeholder, error and fallback all use the same add icon, so loading, failed and
            // null pictures look identical; crossfade is off.
            holder.binding.iv.load(item?.picture) {
                crossfade(false)
                placeholder(R.mipmap.ic_user_info_frame_def_add)
                error(R.mipmap.ic_user_info_frame_def_add)
                fallback(R.mipmap.ic_user_info_frame_def_add)
            }
        }
    }

    inner class GiftAdapter :
        BindingQuickAdapter<String, ProfileUserInfoCardGiftItemBinding>(
            ProfileUserInfoCardGiftItemBinding::inflate
        ) {
        override fun onBindViewHolder(
            holder: BindingQuickAdapter.QuickBindingViewHolder<ProfileUserInfoCardGiftItemBinding>,
            position: Int,
            item: String?
        ) {
            super.onBindViewHolder(holder, position, item)
            holder.binding.ivCover.loadCrossfade(item)
        }
    }

    private fun applyMedalInfo(medalInfo: UserInfoExtraBean.ProfileMedalInfoBean?) {
        // Each medal contributes its url in list order; a null medalInfo or medal list gives a
        // null list here.
        val letters = medalInfo?.medals?.map { it.url }
        binding.tvBadgeCount.text =
            "${(medalInfo?.obtainedCount ?: 0)}/${(medalInfo?.totalCount ?: 0)}"
                .toSpanText(Color.parseColor("#7400CE"), 2f.dpToPx())
        badgeAdapter.submitList(letters)
    }

    private fun applyIdentity(identity: UserInfoExtraBean.UserIdentityBean?) {
        // The branches are checked in order, so an identity with reached false shows the not
        // activated state whatever its displayFlag is. A null identity matches neither check and
        // falls to the last branch with a null name, progress 0 and a null level.
        when {
            // 未达成：仅展示文字
            identity?.reached == false -> {
                binding.vUserIdentityContent.setBackgroundResource(R.mipmap.bg_live_room_user_info_card_identity_not)
                binding.tvIdentityNot.isVisible = true
                binding.tvIdentityNot.text =
                    ResourcesHelper.getString2(R.string.str_user_identity_not_activated)

                // 隐藏进度相关
                binding.tvUserIdentity.isVisible = false
                binding.userIdentityProgressBarView.isVisible = false
                binding.ivUserIdentityIcon.isVisible = false
            }
            // 已达成但隐藏（仅展示文字）
            identity?.displayFlag == 0 -> {
                binding.vUserIdentityContent.setBackgroundResource(R.mipmap.bg_live_room_user_info_card_identity_hidden)
                binding.tvIdentityNot.isVisible = true
                binding.tvIdentityNot.text =
                    ResourcesHelper.getString2(R.string.str_user_identity_hidden)

                // 隐藏进度相关
                binding.tvUserIdentity.isVisible = false
                binding.userIdentityProgressBarView.isVisible = false
                binding.ivUserIdentityIcon.isVisible = false
            }
            // 已达成且展示：显示等级/进度/图标
            else -> {
                binding.vUserIdentityContent.setBackgroundResource(R.mipmap.bg_live_room_user_info_card_identity)
                binding.tvIdentityNot.isVisible = false
                binding.tvUserIdentity.isVisible = true
                binding.tvUserIdentity.text = identity?.name

                // 进度
                binding.userIdentityProgressBarView.isVisible = true
                binding.userIdentityProgressBarView.progressBgColor = Color.parseColor("#551EBF")
                // nextLevelRatio is passed through unchanged, with null treated as 0.
                binding.userIdentityProgressBarView.setProgress(identity?.nextLevelRatio ?: 0f)

                // 图标
                binding.ivUserIdentityIcon.isVisible = true
                // The icon is replaced only when the helper returns a resource; otherwise the
                // image already in the view stays.
                UserIdentityLevelHelper.getIdentityIconRes(identity?.level)?.let {
                    binding.ivUserIdentityIcon.setImageResource(it)
                }
            }
        }
    }
}
