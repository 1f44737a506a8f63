/*
 * Shows a user's profile page built from a UserInfoBean passed in the start intent. The bean goes
 * to ProfileUserInfoVM, and three view-model flows (user info, gift wall, extra info) are then
 * collected and bound into the view binding. Binding the basic user info asks the view model to
 * load the gift wall and the extra info by userId, and those flows then drive bindGiftWall and
 * bindExtraInfo. Taps on each section open web pages, relation lists, the image viewer, chat or
 * small tip popups, and most of them read the user id from the current value of userInfoFlow.
 */
package com.raldario.winwin.ui.profile.look

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.doOnLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter4.BaseQuickAdapter
import com.raldario.base.BaseActivity
import com.raldario.base.ext.doOnCreated
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.isRtlLayout
import com.raldario.base.ext.loadCover
import com.raldario.base.ext.loadCrossfade
import com.raldario.base.ext.measureView
import com.raldario.base.ext.setCompoundDrawables
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.GradientTextSpan
import com.raldario.base.view.span.text.styled
import com.raldario.base.view.span.text.toGradientSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ItemUserInfoAlbumBinding
import com.raldario.winwin.databinding.PopUserInfoTipBinding
import com.raldario.winwin.databinding.ProfileUserCardInfoGiftWallItemBinding
import com.raldario.winwin.databinding.ProfileUserInfoActBinding
import com.raldario.winwin.helper.UserIdentityLevelHelper
import com.raldario.winwin.helper.UserLevelIconHelper
import com.raldario.winwin.widgit.ItemSpacingDecoration
import com.raldario.winwin.helper.UserRelationHelper
import com.raldario.winwin.model.profile.ProfileGiftWallBean
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.profile.UserInfoExtraBean
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.service.isCurrentUser
import com.raldario.winwin.ui.profile.relation.ProfileUserRelationActivity
import click.setOnThrottledItemClick as onBindViewHolderItemClick
import user.info.UserInfoMorePopup
import app.base.dialog.TrackedPopupWindow
import app.binding.adapter.BindingQuickAdapter
import app.ui.dialogs.formatDate
import app.ui.dialogs.formatId
import app.ui.dialogs.getIntroOrDefault
import app.ui.dialogs.loadImage as loadFlag
import app.ui.dialogs.loadImage
import app.ui.dialogs.setOnLongCopy
import app.ui.dialogs.setShadow
import app.ui.dialogs.showImageViewer
import kotlinx.coroutines.launch

class ProfileUserInfoAct : BaseActivity<ProfileUserInfoActBinding>() {

    companion object {
        /**
         * Builds the intent against the application context from Utils.getApp(), so no Activity is
         * needed to call it; the "userInfo" key must match the one read back in initView.
         */
        fun start(userInfo: UserInfoBean) {
            val intent = Intent(Utils.getApp(), ProfileUserInfoAct::class.java).apply {
                putExtra("userInfo", userInfo)
            }
            ActivityUtils.startActivity(intent)
        }
    }

    /**
     * Obtained through viewModels(), so it is scoped to this activity and survives configuration
     * changes.
     */
    val viewModel: ProfileUserInfoVM by viewModels()

    /**
     * One adapter instance backs both album grids, so whichever grid bindAlbum makes visible shows
     * the same list.
     */
    private val photoAdapter = PhotoAdapter()
    private val frameAdapter = FrameAdapter()
    private val giftWallAdapter = GiftWallAdapter()
    /**
     * Reuses the GiftWallAdapter class to show medal image URLs, so medals are drawn with the same
     * item layout and loadCover call.
     */
    private val badgeAdapter = GiftWallAdapter()
    /**
     * Lazy: the popup is built on the first showMoreOptions call and keeps the userId and block
     * state it read at that moment; later emissions of userInfoFlow do not rebuild it.
     */
    private val morePopup by lazy { createMorePopup() }
    /**
     * Lazy so that mBinding.ivFollowBnt is read only when bindUserInfo first applies a follow
     * state.
     */
    private val relationHelper by lazy { createRelationHelper() }

    /**
     * Only wires click listeners here; the data that decides what a click does is read later, when
     * the click happens.
     */
    override fun onReady() {
        super.onReady()
        mBinding.vEdit.setOnClick(onClick = ::onEditClick)
        mBinding.ivBack.setOnClick { closeAct() }
        mBinding.vLevel.setOnClick(onClick = ::onLevelClick)
        frameAdapter.setOnItemClickListener { adapter, view, position -> onFrameItemClick(adapter, view, position) }
        mBinding.vFrame.setOnClick(onClick = ::onFrameClick)
        mBinding.avatarFrame.setOnClick(onClick = ::onAvatarFrameClick)

        mBinding.vFollowing.setOnClick(onClick = ::onFollowingClick)
        mBinding.vFollowers.setOnClick(onClick = ::onFollowersClick)

        // Photo taps go through setOnThrottledItemClick, imported under the alias
        // onBindViewHolderItemClick.
        photoAdapter.onBindViewHolderItemClick { adapter, view, position -> onPhotoItemClick(adapter, view, position) }

        mBinding.ivUserMoreOpt.setOnClick { showMoreOptions() }
        mBinding.vCherish.setOnClick { onCherishClick() }

        giftWallAdapter.setOnItemClickListener { adapter, view, position -> onGiftWallItemClick(adapter, view, position) }
        mBinding.vGiftWall.setOnClick(onClick = ::onGiftWallClick)

        mBinding.vIdentity.setOnClick(onClick = ::onIdentityClick)
        mBinding.vGuard.setOnClick(onClick = ::onGuardClick)
        mBinding.vBadge.setOnClick(onClick = ::onBadgeClick)
    }

    /**
     * Starts one collector per view-model flow; the two lifecycleScope jobs are cancelled when the
     * activity is destroyed and keep collecting while it is stopped.
     */
    override fun onViewsReady() {
        super.onViewsReady()
        doOnCreated {
            // userInfoFlow is nullable; when it is null the safe call skips collection and nothing
            // here binds user info.
            viewModel.userInfoFlow?.collect {
                bindUserInfo(it)
            }
        }
        lifecycleScope.launch {
            viewModel.giftWallFlow.collect {
                bindGiftWall(it)
            }
        }
        lifecycleScope.launch {
            viewModel.userInfoExtraFlow.collect {
                // Only successful results are bound; a failed Result is dropped without any UI
                // change.
                it.getOrNull()?.let(::bindExtraInfo)
            }
        }
    }

    /**
     * A missing extra calls finish(), which only schedules closing, so the view setup below still
     * runs in that case.
     */
    override fun initView(savedInstanceState: Bundle?) {
        val userInfo = intent.getParcelableExtra<UserInfoBean>("userInfo")
        if (userInfo != null) {
            viewModel.setUserInfo(userInfo)
        } else {
            finish()
        }
        mBinding.tvEdit.setShadow()
        setupAlbumRecycler(mBinding.vAlbumContent)
        setupAlbumRecycler(mBinding.vAlbum2Content)
        mBinding.rcvFrame.apply {
            setHasFixedSize(true)
            adapter = frameAdapter
        }
        mBinding.rcvGiftWall.adapter = giftWallAdapter
        mBinding.rcvBadge.adapter = badgeAdapter
    }


    /**
     * Each album grid has 5 columns; this is called once per RecyclerView, so each gets exactly
     * one spacing decoration.
     */
    private fun setupAlbumRecycler(view: RecyclerView){
        view.layoutManager = GridLayoutManager(view.context, 5)
        view.adapter = photoAdapter
        view.setHasFixedSize(true)
        view.addItemDecoration(ItemSpacingDecoration())
    }

    /**
     * Hides the whole album block for a null or empty list. Up to 5 photos use vAlbum, more use
     * vAlbum2; for example 3 photos fill one row of vAlbum, while 7 switch to vAlbum2, where the
     * 5-column grid wraps them into two rows.
     */
    private fun bindAlbum(list:List<String>?){
        mBinding.llAlbum.isVisible = !list.isNullOrEmpty()
        list ?: return
        if(list.isEmpty()) return
        val useSingle = list.size <= 5
        mBinding.vAlbum.isVisible = useSingle
        mBinding.vAlbum2.isVisible = !useSingle
        photoAdapter.submitList(list)
    }

    private fun bindMedals(bean: UserInfoExtraBean.ProfileMedalInfoBean?){
        val list = bean?.medals?.map { it.url }
        // Shows "obtained/total" styled with a fixed purple and a 2dp value; a null bean gives
        // "0/0".
        mBinding.tvBadgeCount.text = styled("${bean?.obtainedCount ?: 0}/${bean?.totalCount ?: 0}", Color.parseColor("#7400CE"), dpToPx(2f),)
        // A null bean gives a null list, which clears the badge row.
        badgeAdapter.submitList(list)
    }

    private fun bindFanClubAvatars(list: List<String>?){
        // Sets item width 45dp, offset 13dp and a stack foreground before setting avatars, so the
        // config is in place when the list is drawn.
        mBinding.cherishAvatars.updateConfig {
            itemWidth = 45.dpToPxInt
            offset = 13.dpToPxInt
            foregroundRes = R.drawable.bg_avatar_2_stack
        }
        mBinding.cherishAvatars.setAvatars(list)
    }

    /**
     * Shows the follower count from num, not from the list size, then picks a layout by avatar
     * count. Empty or null shows the empty text. One or two avatars use ivFollowers1/ivFollowers2,
     * with the second hidden when absent. Three or more switch to the three-avatar group and show
     * only the first three; for example 5 avatars show indices 0, 1 and 2.
     */
    private fun bindFollowers(vo: UserInfoBean.UserInfoRelationVO?){
        val list = vo?.list?.map { it.avatar }?.let { ArrayList(it) }
        mBinding.tvFollowersCount.text = (vo?.num ?: 0).toString()

        mBinding.apply {
            if(list.isNullOrEmpty()){
                ivFollowers1.isGone = true
                ivFollowers2.isGone = true
                groupFollowers3.isGone = true
                tvFollowersEmpty.isVisible = true
            }else{
                tvFollowersEmpty.isGone = true
                if(list.size <= 2){
                    ivFollowers1.isVisible = true
                    groupFollowers3.isGone = true
                    ivFollowers1.loadImage(list.firstOrNull())
                    ivFollowers2.loadImage(list.getOrNull(1))
                    ivFollowers2.isVisible = (list.getOrNull(1) != null)
                }else{
                    ivFollowers1.isGone = true
                    ivFollowers2.isGone = true
                    groupFollowers3.isVisible = true
                    ivFollowers31.loadImage(list.getOrNull(0))
                    ivFollowers32.loadImage(list.getOrNull(1))
                    ivFollowers33.loadImage(list.getOrNull(2))
                }
            }
        }
    }

    /**
     * Same layout rules as bindFollowers, applied to the following views: empty text for none, up
     * to two single images, or the first three in the grouped views.
     */
    private fun bindFollowing(vo: UserInfoBean.UserInfoRelationVO?){
        val list = vo?.list?.map { it.avatar }?.let { ArrayList(it) }
        mBinding.tvFollowingCount.text = (vo?.num ?: 0).toString()

        mBinding.apply {
            if(list.isNullOrEmpty()){
                ivFollow1.isGone = true
                ivFollow2.isGone = true
                groupFollow3.isGone = true
                tvFollowEmpty.isVisible = true
            }else{
                tvFollowEmpty.isGone = true
                if(list.size <= 2){
                    ivFollow1.isVisible = true
                    groupFollow3.isGone = true
                    ivFollow1.loadImage(list.firstOrNull())
                    ivFollow2.loadImage(list.getOrNull(1))
                    ivFollow2.isVisible = (list.getOrNull(1) != null)
                }else{
                    ivFollow1.isGone = true
                    ivFollow2.isGone = true
                    groupFollow3.isVisible = true
                    ivFollow31.loadImage(list.getOrNull(0))
                    ivFollow32.loadImage(list.getOrNull(1))
                    ivFollow33.loadImage(list.getOrNull(2))
                }
            }
        }
    }


    @SuppressLint("SetTextI18n")
    private fun bindOutfitFrames(vo: UserInfoExtraBean.UserOutfitFrameVO?){
        // Counter is "currentNum/totalNum" in the same purple style, falling back to 0 for each
        // missing side.
        mBinding.tvFrameCount.text = styled("${vo?.currentNum ?: 0}/${vo?.totalNum ?: 0}", Color.parseColor("#7400CE"), dpToPx(2f),)
        val frameList = vo?.frameList
        // With no frames, four default UserOutfitFrameItemVO entries are submitted, so the frame
        // row still shows four items.
        if(frameList.isNullOrEmpty()){
            val list = arrayListOf(UserInfoBean.UserOutfitFrameItemVO(), UserInfoBean.UserOutfitFrameItemVO(), UserInfoBean.UserOutfitFrameItemVO(), UserInfoBean.UserOutfitFrameItemVO())
            frameAdapter.submitList(list)
        }else{
            frameAdapter.submitList(frameList)
        }
    }

    /**
     * Counts come straight from the bean, while the empty-state text follows whether the gifts
     * list is empty.
     */
    private fun bindGiftWall(bean: ProfileGiftWallBean){
        mBinding.tvGiftWallCount.text = styled("${bean.giftLightUpCount}/${bean.giftTotalCount}", Color.parseColor("#7400CE"), dpToPx(2f),)
        val list = ArrayList(bean.gifts.map { it.img })
        mBinding.tvEmptyGiftWall.isVisible = list.isEmpty()
        giftWallAdapter.submitList(list)
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserInfo(bean: UserInfoBean?){
        bean ?: return finish()
        mBinding.apply {
            ivCoinsSeller.isVisible = bean.isCoinsSeller == 1
            //头像和头像框
            mBinding.avatarFrame.setAvatarAndFrame(bean.avatar, bean.avatarFrameUrl)
            //名字
            tvName.setCompoundDrawables(right = UserSexType.fromValue(bean.sex).iconRes, width = 15.dpToPxInt, height = 15.dpToPxInt)
            // The gradient colors depend on identityLevel; a null nickname leaves the text null.
            tvName.text = bean.nickname?.toGradientSpanText(
                UserIdentityLevelHelper.getIdentityUserNameColors(bean.identityLevel),
                direction = GradientTextSpan.Direction.HORIZONTAL
            )
            // Asks for a new layout after the sex icon and the gradient span both change the
            // text's size.
            tvName.requestLayout()
            //ID
            tvUserId.text = bean.userNo.formatId()
            tvUserId.setOnLongCopy(bean.userNo)
            //主播等级
            ivHostLevel.isVisible = if(bean.hostLevel.isNullOrEmpty()){
                false
            }else{
                ivHostLevel.load(bean.hostLevel)
                true
            }
            //出生日期
            tvBirthday.text = bean.birthday?.formatDate()
            //所在公会
            tvAgencyInfo.isVisible = bean.guildInfo != null
            ivAgencyInfo.isVisible = bean.guildInfo != null
            tvAgencyInfo.text = bean.guildInfo?.guildName
            // The click opens a tip anchored on tvAgencyInfo through showAgencyTip.
            tvAgencyInfo.setOnClick { showAgencyTip(this) }
            //所在国家
            ivCountryFlag.loadFlag(bean.countryFlagUrl)
            //相册
            bindAlbum(bean.album)
            //签名
            tvIntroduction.text = bean.signature.getIntroOrDefault()
            //我关注的，关注我的
            bindFollowers(bean.userFollower)
            // The gift wall and extra info requests below run again on every user info emission,
            // and their results arrive through giftWallFlow and userInfoExtraFlow.
            bindFollowing(bean.userFollowing)
            //礼物墙
            viewModel.getGiftWallProfile(bean.userId)
            //粉丝团头像列表
            bindFanClubAvatars(bean.fanClubAvatars)
            //额外信息
            viewModel.loadUserInfoExtra(bean.userId)
            // The isSelf branch below runs afterwards and sets vEdit again, so the final
            // edit-button visibility follows bean.isSelf.
            if(isCurrentUser(bean.userId)){
                vEdit.isVisible = true
            }else{
                vEdit.isVisible = false
            }
            //底部按钮  私聊、关注
            if(bean.isSelf){
                ivUserMoreOpt.isVisible = false
                vEdit.isVisible = true
                vOtherUserOpt.isVisible = false
            }else{
                ivUserMoreOpt.isVisible = true
                vEdit.isVisible = false
                vOtherUserOpt.isVisible = true
                // Adds 20dp of bottom padding to scRightContent only in the other-user case, when
                // vOtherUserOpt is visible.
                scRightContent.setPaddingRelative(0, 0, 0, 20.dpToPxInt)
                // isFollow == 1 counts as followed; any other value, null included, applies the
                // not-followed state to the lazily created follow target.
                UserRelationHelper.applyFollowState(bean.userId, (bean.isFollow == 1), target = relationHelper)
                ivToChatBnt.setOnClick { openChatWithUser(bean) }
            }
        }
    }

    /**
     * Binds every section that depends on the extra-info request; the game and gift totals are
     * shown as given and each opens its own tip popup.
     */
    private fun bindExtraInfo(bean: UserInfoExtraBean){
        mBinding.apply {
            tvGame.text = bean.totalGameBet
            tvGame.setOnClick { showGameTip(this) }
            tvGift.text = bean.totalSendGift
            tvGift.setOnClick { showGiftTip(this) }
            bindUserLevel(bean.userLevel)
            bindOutfitFrames(bean.userOutfitFrame)
            vipView.setData(bean.userVip)
            bindIdentity(bean.userIdentity)
            bindGuardAvatars(bean.guardAvatars)

            bindMedals(bean.medalInfo)
        }
    }

    private fun bindGuardAvatars(list: List<String>?){
        mBinding.guardAvatars.updateConfig {
            itemWidth = 45.dpToPxInt
            offset = 13.dpToPxInt
            foregroundRes = R.drawable.bg_avatar_2_stack
        }
        mBinding.guardAvatars.setAvatars(list)
        // The guard tip is shown when the avatar list is null or empty, i.e. size 0.
        mBinding.tvGuardTip.isVisible = (list?.size ?: 0) <= 0
    }

    /**
     * Chooses one of three states. reached == false shows "not activated", displayFlag == 0 shows
     * "hidden", anything else shows name, progress and icon. A null bean fails both comparisons,
     * so it falls into the shown state with no name, 0 progress and whatever icon a null level
     * maps to.
     */
    private fun bindIdentity(bean: UserInfoExtraBean.UserIdentityBean?){
        mBinding.apply {
            if(bean?.reached == false){
                vIdentity.setBackgroundResource(R.mipmap.bg_user_info_user_identity_not)
                tvIdentityNot.isVisible = true
                tvIdentityNot.text = ResourcesHelper.getString2(R.string.str_user_identity_not_activated)
                tvUserIdentity.isVisible = false
                userIdentityProgressBarView.isVisible = false
                ivUserIdentityIcon.isVisible = false
            }else{
                if(bean?.displayFlag == 0){
                    vIdentity.setBackgroundResource(R.mipmap.bg_user_info_user_identity_hidden)
                    tvIdentityNot.isVisible = true
                    tvIdentityNot.text = ResourcesHelper.getString2(R.string.str_user_identity_hidden)
                    tvUserIdentity.isVisible = false
                    userIdentityProgressBarView.isVisible = false
                    ivUserIdentityIcon.isVisible = false
                }else{
                    vIdentity.setBackgroundResource(R.mipmap.bg_user_info_user_identity)
                    tvIdentityNot.isVisible = false
                    tvUserIdentity.isVisible = true
                    tvUserIdentity.text = bean?.name
                    //身份等级进度
                    userIdentityProgressBarView.isVisible = true
                    userIdentityProgressBarView.progressBgColor = Color.parseColor("#551EBF")
                    userIdentityProgressBarView.setProgress(bean?.nextLevelRatio ?: 0f)

                    //身份等级图标
                    ivUserIdentityIcon.isVisible = true
                    // The icon is set only when the helper returns a resource; otherwise the image
                    // view keeps its previous drawable.
                    UserIdentityLevelHelper.getIdentityIconRes(bean?.level)?.let {
                        ivUserIdentityIcon.setImageResource(it)
                    }
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindUserLevel(vo: UserInfoExtraBean.UserLevelInfoVo?){
        // The trailing arrow appears only when viewing one's own profile; 0 removes it.
        mBinding.tvUserLevelTip.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, if(viewModel.isSelf()) R.drawable.ic_user_info_right_arrow else 0, 0)
        // A missing level is shown as "LV 0" and gets the icon for level 0.
        val level = vo?.level ?: 0
        mBinding.tvUserLevel.text = "LV $level"
        mBinding.ivUserLevelIcon.setImageResource(UserLevelIconHelper.getLevelIcon(level))
        mBinding.userLevelProgressBarView.setProgress(vo?.getProgress() ?: 0f)
    }

    /**
     * Measures the content first so the popup's width and height are known before positioning. The
     * popup is centered horizontally above the anchor and shifted 9dp down toward it: with the
     * anchor at x=100 and 200 wide and the popup 120 wide, x = 100 + 100 - 60 = 140. Clipping is
     * off, so the popup may extend past the screen edges.
     */
    private fun showTipPopup(strId: Int, anchor: View){
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val popupWindow = TrackedPopupWindow()
        val binding = PopUserInfoTipBinding.inflate(LayoutInflater.from(anchor.context))
        binding.root.setText(strId)
        popupWindow.contentView = binding.root
        popupWindow.contentView.measureView()
        popupWindow.width = popupWindow.contentView.measuredWidth
        popupWindow.height = popupWindow.contentView.measuredHeight
        // Focusable plus outside-touchable lets a tap outside the popup close it.
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.isTouchable = true
        popupWindow.isClippingEnabled = false
        popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, location[0] + anchor.measuredWidth / 2 - popupWindow.width / 2, location[1] - popupWindow.height + 9.dpToPxInt)
    }

    private fun createMorePopup(): TrackedPopupWindow{
       // Reads userId and isBlack == 1 once, at creation; if user info has not arrived yet, userId
       // is null and the block flag is false.
       return UserInfoMorePopup.createPopup(this, lifecycle.coroutineScope, viewModel.userInfoFlow?.value?.userId, viewModel.userInfoFlow?.value?.isBlack == 1)
    }

    private fun createRelationHelper(): UserRelationHelper.FollowTarget = UserRelationHelper.FollowTarget(mBinding.ivFollowBnt)

    private fun onEditClick(){
        ProfileServiceProvider.startInfoEdit(this)
    }

    private fun closeAct(){
        finish()
    }

    private fun onLevelClick(){
        viewModel.withSelf {
            openLevelPage(this)
        }
    }

    private fun openLevelPage(bean: UserInfoBean){
        WebNavigator.openUserLevel(this)
    }

    private fun onFrameItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ){
        // Tapping any frame item forwards to vFrame's click, so it opens the outfit center page.
        mBinding.vFrame.callOnClick()
    }

    private fun onFrameClick(){
        WebNavigator.openWebPage("/outfit-center")
    }


    private fun onAvatarFrameClick(){
        viewModel.withSelf {
            showAvatarPreview(this)
        }
    }

    private fun showAvatarPreview(bean: UserInfoBean){
        bean.avatar.showImageViewer(supportFragmentManager)
    }


    private fun onFollowingClick(){
        viewModel.withSelf {
            openFollowingList(this)
        }
    }

    private fun openFollowingList(it: UserInfoBean){
        ProfileServiceProvider.startUserRelation(this, ProfileUserRelationActivity.TAB_TYPE_FOLLOW)
    }

    private fun onFollowersClick(){
        viewModel.withSelf {
            openFollowersList(this)
        }
    }

    private fun openFollowersList(it: UserInfoBean){
        ProfileServiceProvider.startUserRelation(this, ProfileUserRelationActivity.TAB_TYPE_FANS)
    }

    private fun onPhotoItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ){
        // Adapter items are the album URLs, so the cast to String matches what bindAlbum
        // submitted.
        val url = adapter.items[position] as String
        url.showImageViewer(supportFragmentManager)
    }

    private fun showMoreOptions(){
        // doOnLayout runs at once if the icon is already laid out, otherwise after its next
        // layout, so the drop-down anchor has its final size.
        mBinding.ivUserMoreOpt.doOnLayout {
            // The 8dp horizontal offset is negated in RTL layouts so the popup moves the same
            // visual way; the -8dp vertical offset lifts it toward the icon.
            morePopup.showAsDropDown(mBinding.ivUserMoreOpt, (if(this.isRtlLayout()) -8 else 8).dpToPxInt, (-8).dpToPxInt, Gravity.END)
        }
    }

    private fun onCherishClick(){
        // The user's own profile opens the manage page, any other user opens the "his" page; both
        // pass the userId read from the current flow value.
        val isSelf = viewModel.isSelf()
        val userId = viewModel.userInfoFlow?.value?.userId
        if(isSelf){
            WebNavigator.openWebPage("/cherish-group?userId=${userId}", 1)
        }else{
            WebNavigator.openWebPage("/cherish-group/his?userId=${userId}", 1)
        }
    }

    private fun onGiftWallItemClick(adapter: BaseQuickAdapter<*, *>,
                                    view: View,
                                    position: Int){
        // Tapping a gift item forwards to vGiftWall's click, so both open the gift wall for the
        // same user.
        mBinding.vGiftWall.callOnClick()
    }

    private fun onGiftWallClick(){
        // Falls back to an empty string when no user info has been received yet.
        val userId = viewModel.userInfoFlow?.value?.userId ?: ""
        WebNavigator.openGiftWall(userId)
    }

    private fun onIdentityClick(){
        val userId = viewModel.userInfoFlow?.value?.userId ?: ""
        WebNavigator.openIdentityAuthentication(userId)
    }

    private fun onGuardClick(){
        // The user's own profile opens guard management; for others the guard history opens with
        // their userId, or an empty string if none has loaded.
        if(viewModel.isSelf()){
            WebNavigator.openWebPage("/guard/manage", 1)
        }else{
            val userId = viewModel.userInfoFlow?.value?.userId ?: ""
            WebNavigator.openGuardHistory(userId)
        }
    }

    private fun onBadgeClick(){
        val userId = viewModel.userInfoFlow?.value?.userId ?: ""
        WebNavigator.openMedalWall(userId)
    }

    private fun openChatWithUser(bean: UserInfoBean){
        // Opens chat for the shown user's id with false as the second argument.
        IMServiceProvider.openChatFor(bean.userId, false)
    }

    private fun showAgencyTip(binding: ProfileUserInfoActBinding){
        showTipPopup(R.string.str_profile_tip_agency, binding.tvAgencyInfo)
    }

    private fun showGiftTip(binding: ProfileUserInfoActBinding){
        showTipPopup(R.string.str_profile_tip_gift, binding.tvGift)
    }

    private fun showGameTip(binding: ProfileUserInfoActBinding){
        showTipPopup(R.string.str_profile_tip_game, binding.tvGame)
    }

    /**
     * Shows each gift or medal image URL with loadCover after the base binding.
     */
    private inner class GiftWallAdapter : BindingQuickAdapter<String, ProfileUserCardInfoGiftWallItemBinding>(ProfileUserCardInfoGiftWallItemBinding::inflate){

        override fun onBindViewHolder(
            holder: BindingQuickAdapter.QuickBindingViewHolder<ProfileUserCardInfoGiftWallItemBinding>,
            position: Int,
            item: String?
        ) {
            super.onBindViewHolder(holder, position, item)
            holder.binding.ivCover.loadCover(item)
        }
    }

    /**
     * Shows each album URL with a crossfade and an 8dp value; items are plain URL strings.
     */
    private inner class PhotoAdapter :
        BindingQuickAdapter<String, ItemUserInfoAlbumBinding>(ItemUserInfoAlbumBinding::inflate) {

        override fun onBindViewHolder(
            holder: BindingQuickAdapter.QuickBindingViewHolder<ItemUserInfoAlbumBinding>,
            position: Int,
            item: String?
        ) {
            holder.binding.iv.loadCrossfade(item, 8.dpToPxInt)
        }
    }

}
