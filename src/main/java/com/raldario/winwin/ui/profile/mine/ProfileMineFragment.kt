/*
 * Shows the profile page for the user id held by ProfileServiceProvider. The page has a header
 * filled from shared user-info and coin flows, an avatar carousel, VIP icons and a three-tab pager
 * with one native page and two web pages. initView builds the static views and the pager,
 * onViewsReady wires click and scroll handlers, and onPostViewCreated starts collectors bound to
 * the view lifecycle. On first visibility, an observer on the activity lifecycle reloads user info
 * and extra info on each activity resume. The resulting extra-info state drives the VIP icons, and
 * a pay-dialog event also triggers a user-info reload.
 */
package com.raldario.winwin.ui.profile.mine

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.drawable.toDrawable
import androidx.core.graphics.toColorInt
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.profile.AvatarBannerAdapter
import app.ui.dialogs.getIntroOrDefault
import app.ui.dialogs.showImageViewer
import pager.TabPagerBinder
import com.blankj.utilcode.util.ClipboardUtils
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setPagerOffscreenLimit
import com.raldario.base.ext.setStatusBarTopMargin
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.showDialog
import com.raldario.base.view.span.text.GradientTextSpan
import com.raldario.base.view.span.text.buildGradientText
import com.raldario.winwin.databinding.ProfileMineFragmentBinding
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.helper.UserIdentityLevelHelper
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.profile.UserInfoExtraBean
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.profile.UserVipBean
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.profile.menu.ProfileMineFunctionMenuDialogFragment
import com.raldario.winwin.ui.profile.mine.about.ProfileMineAboutFragment
import com.raldario.winwin.ui.room.info.LiveRoomUserInfoViewModel
import com.raldario.winwin.ui.web.WebPayDialogFragment
import com.youth.banner.config.IndicatorConfig
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.launch
import java.text.NumberFormat
import java.util.Locale

/**
 * 我的页面
 */
class ProfileMineFragment : BaseFragment<ProfileMineFragmentBinding>() {
    /**
     * Fragment-scoped view model: the activity observer calls loadInfo and getUserInfoExtra on it,
     * and its extraInfoState feeds updateVipIcons.
     */
    private val userInfoViewModel by viewModels<LiveRoomUserInfoViewModel>()
    /**
     * Lazy, so the adapter is first created when initView assigns it. It only ever holds the
     * single hostLevel entry.
     */
    private val privilegeTagAdapter by lazy { ProfilePrivilegeTagAdapter() }
    override fun initView(savedInstanceState: Bundle?) {
        // Both top-bar controls are pushed below the status bar so they are not drawn under it.
        binding.tvCoin.setStatusBarTopMargin(true)
        binding.ivMenu.setStatusBarTopMargin(true)

        binding.rvPrivilegeTag.adapter = privilegeTagAdapter

        // The banner starts with an empty list. The user-info collector later replaces it through
        // setDatas, and each data item is an avatar string that the banner listener opens.
        binding.avatarBanner
            .addBannerLifecycleObserver(this)
            .setOrientation(RecyclerView.HORIZONTAL)
            .setAdapter(AvatarBannerAdapter(emptyList()),true)
            .setScrollTime(1000)
            .setIndicator(CircleIndicator(context))
            .setIndicatorSelectedColor("#FFFFFF".toColorInt())
            .setIndicatorNormalColor("#80FFFFFF".toColorInt())
            .setIndicatorGravity(IndicatorConfig.Direction.RIGHT)
            .setIndicatorMargins(IndicatorConfig.Margins(0.dpToPxInt(),0,12.dpToPxInt(),25.dpToPxInt()))
            .setIndicatorWidth(5.dpToPxInt(),5.dpToPxInt())
            .setIndicatorHeight(5.dpToPxInt())
            .setIndicatorSpace(3.dpToPxInt())
            .setLoopTime(3000)

        // List order sets tab order and pager positions. Each fragment is built once here, and the
        // two web pages get the user id appended to their path.
        val pages = mutableListOf(
            ResourcesHelper.getString(com.raldario.winwin.R.string.str_profile_about_me) to ProfileMineAboutFragment(),
            ResourcesHelper.getString(com.raldario.winwin.R.string.str_profile_about_me_gift_wall) to ProfileWebFragment.newInstance("/gift-wall/app-port?uid=${ProfileServiceProvider.getUserId()}"),
            ResourcesHelper.getString(com.raldario.winwin.R.string.str_profile_user_info_badge) to ProfileWebFragment.newInstance("/medal-wall/app-port?uid=${ProfileServiceProvider.getUserId()}"),
        )

        // One padded, centred TextView per page is added to the tab strip in the same order as
        // pages, so tab child i lines up with adapter position i.
        pages.forEach { tab ->
            TextView(context)
                .apply {
                    text = tab.first
                    gravity = Gravity.CENTER
                    setPadding( 15.dpToPxInt(),0,15.dpToPxInt(),0)
                }
                .let {
                    (binding.tab as ViewGroup).addView(it)
                }
        }
        // Swiping is disabled, so dragging does not change the page.
        binding.vp.isUserInputEnabled = false
        // Passes the page count, currently 3, as the offscreen limit.
        binding.vp.setPagerOffscreenLimit(pages.size)
        binding.vp.adapter = object : FragmentStateAdapter(this@ProfileMineFragment) {
            override fun createFragment(position: Int): Fragment {
                // Returns the instance already created in pages for this position instead of
                // building a new one.
                return pages[position].second
            }

            override fun getItemCount(): Int {
                return pages.size
            }
        }
        TabPagerBinder.bind(binding.vp, binding.tab, false)
    }

    override fun initData() {
        super.initData()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // The tag is set to the avatar value by the user-info collector. The safe cast means a
        // null or non-string tag makes the click do nothing.
        binding.ivAvatar.setOnClick {
            (binding.ivAvatar.tag as? String)?.showImageViewer(childFragmentManager)
        }
        // Banner items that are not strings return early without opening the viewer.
        binding.avatarBanner.setOnBannerListener { data, position ->
            (data as? String ?: return@setOnBannerListener).showImageViewer(childFragmentManager)
        }
        binding.tvCoin.setOnClick {
            WebNavigator.openPayDialog()
        }
        binding.ivMenu.setOnClick {
            ProfileMineFunctionMenuDialogFragment().showDialog(childFragmentManager)
        }
        // Copies the user number taken from ProfileServiceProvider, not the displayed text with
        // its "ID：" prefix.
        binding.tvUserNo.setOnClick {
            ClipboardUtils.copyText(ProfileServiceProvider.getUserNo())
        }

        // Fade in the top bar background as the page scrolls down 180dp
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            val progress = (scrollY / 180.dpToPxInt().toFloat()).coerceIn(0f, 1f)
            // Progress is scrollY divided by 180dp in pixels, clamped to 0..1. For example,
            // scrolling half of that distance gives 0.5, and 255 * 0.5 truncates to alpha 127.
            val alpha = (255 * progress).toInt()
            // A new color drawable with fixed RGB 26, 8, 53 is set on every scroll event; only the
            // alpha changes.
            binding.llTopInfo.background = Color.argb(alpha, 26, 8, 53).toDrawable()
        })
        binding.flVip.setOnClick {
            WebNavigator.openWebPage("/vip")
        }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        // The coroutine runs in the view lifecycle scope, so collection stops when the view is
        // destroyed and binding is only touched while the view exists.
        viewLifecycleOwner.lifecycleScope.launch {
            ProfileServiceProvider.userInfoFlow.collect { userInfo ->
                binding.tvUserNo.text = "ID：${userInfo?.userNo}"
                binding.avatarBanner.setDatas(userInfo?.avatars)
                binding.ivAvatar.setAvatarAndFrame(userInfo?.avatar, userInfo?.avatarFrameUrl)
                // Stores the avatar for the ivAvatar click handler; a null userInfo clears the
                // tag, which turns that click into a no-op.
                binding.ivAvatar.tag = userInfo?.avatar
                // A null nickname leaves the text null. Otherwise the gradient colors come from
                // identityLevel.
                binding.tvNikeName.text = userInfo?.nickname?.let { nickname ->
                    nickname.buildGradientText(
                        UserIdentityLevelHelper.getIdentityUserNameColors(userInfo.identityLevel),
                        direction = GradientTextSpan.Direction.HORIZONTAL,
                    )
                }
                binding.levelView.setAgeAndSex(userInfo?.age, UserSexType.fromSex(userInfo?.sex))
                binding.tvLocation.text = userInfo?.countryName
                binding.tvIntroduction.text = userInfo?.signature.getIntroOrDefault()

                // The tag list is hidden when hostLevel is null or empty. An empty string is still
                // submitted in that case, so the adapter always gets exactly one item.
                binding.rvPrivilegeTag.isVisible = !userInfo?.hostLevel.isNullOrEmpty()
                privilegeTagAdapter.submitList(listOf(userInfo?.hostLevel ?: ""))
            } }
        viewLifecycleOwner.lifecycleScope.launch {
            userInfoViewModel.extraInfoState.collect {
                // Any state other than Success returns early, so loading or error states leave the
                // current VIP icons unchanged.
                val extraInfo = (it as? UiState.Success<UserInfoExtraBean>)?.data ?: return@collect
                updateVipIcons(extraInfo.userVip)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Formats with US grouping, so 1234567 coins shows as "1,234,567". A new formatter is
            // built on each emission.
            ProfileServiceProvider.totalCoinsFlow.collect { totalCoins ->
                binding.tvCoin.text = NumberFormat.getNumberInstance(Locale.US).apply { isGroupingUsed = true }.format(totalCoins)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Every pay-dialog event reloads user info only; extra info and the VIP icons are
            // refreshed on the next activity resume.
            WebPayDialogFragment.getEventFlow().collect {
                userInfoViewModel.loadInfo(ProfileServiceProvider.getUserId())
            }
        }

    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // Registers on the activity's lifecycle, not the fragment's. Because a lifecycle registry
        // replays events to a newly added observer, adding it while the activity is resumed fires
        // onResume at once and triggers the first load.
        requireActivity().lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Only onResume does work; the other overrides just call the default implementations.
     */
    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onCreate(owner: LifecycleOwner) {
            super.onCreate(owner)
        }

        override fun onStart(owner: LifecycleOwner) {
            super.onStart(owner)
        }

        override fun onResume(owner: LifecycleOwner) {
            // Each activity resume reloads basic info and then extra info for the same user id,
            // using the view model's roomId and a true flag.
            userInfoViewModel.loadInfo(ProfileServiceProvider.getUserId())
            userInfoViewModel.getUserInfoExtra(ProfileServiceProvider.getUserId(), userInfoViewModel.roomId, true)
        }

        override fun onPause(owner: LifecycleOwner) {
            super.onPause(owner)
        }

        override fun onStop(owner: LifecycleOwner) {
            super.onStop(owner)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
        }
    }

    /**
     * NONE falls back to the default VIP card icon and level icon. Any other level uses that
     * level's icon and level resources.
     */
    fun updateVipIcons(userVip: UserVipBean?) {
        val level = UserVipLevelHelper.getLevelType(userVip?.vipLevel)
        binding.ivVipLevelIcon.setImageResource(if (level != UserVipLevelHelper.UserVipLevelType.NONE) UserVipLevelHelper.getLevelType(userVip?.vipLevel).iconRes else com.raldario.winwin.R.mipmap.profile_user_info_card_vip_ic)
        binding.ivVipLevel.setImageResource(if (level != UserVipLevelHelper.UserVipLevelType.NONE) UserVipLevelHelper.getVipLevelRes(userVip?.vipLevel) else com.raldario.winwin.R.mipmap.profile_user_vip_level_icon)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters from the activity lifecycle so later activity resumes no longer trigger
        // loads for a fragment whose view is gone.
        requireActivity().lifecycle.removeObserver(lifecycleObserver)
    }




}
