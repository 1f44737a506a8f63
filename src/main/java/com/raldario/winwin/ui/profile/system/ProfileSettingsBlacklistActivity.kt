/*
 * Shows the blacklisted users in a refreshable, pageable list and lets each one be removed after a
 * confirm dialog. Paging requests go from the refresh layout's listeners to the view model.
 * Results come back as events on the view model's blackListHelper, which the collector in
 * initObserve turns into adapter updates. A confirmed removal calls the view model and drops the
 * row only in its success callback.
 */
package com.raldario.winwin.ui.profile.system

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import click.addOnThrottledChildClick as onClick
import app.binding.adapter.BindingQuickAdapter
import tipdialog.showTipDialogWithAct
import com.raldario.base.BaseActivity
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.setStatusBarTopMargin
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.build
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper.PageState as LoadState
import com.raldario.winwin.databinding.ProfileBlackUserItemBinding
import com.raldario.winwin.databinding.ProfileSettingsBlacklistDialogFragmentBinding
import com.raldario.winwin.model.profile.UserInfoListBean.UserInfoBean
import com.raldario.winwin.ui.profile.relation.ProfileUserShipViewModel
import kotlinx.coroutines.launch

/**
 * 黑名单列表
 */
open class ProfileSettingsBlacklistActivity :
    BaseActivity<ProfileSettingsBlacklistDialogFragmentBinding>() {

    /**
     * Shared by the paging listeners, the event collector and the remove flow.
     */
    private val viewModel: ProfileUserShipViewModel by viewModels()

    /**
     * Lazy, so initView, onReady and initObserve all work on this one instance.
     */
    private val blackUserAdapter by lazy {
        ProfileBlackUserAdapter()
    }

    /**
     * Only in landscape are the back button and refresh layout handed to the base class for
     * padding; in portrait no views are returned.
     */
    override fun getPaddingViews(): List<View> =
        if (isLandscape) listOf(binding.ivBack, binding.srl) else emptyList()


    override fun onReady() {
        super.onReady()
        binding.ivBack.setOnClick {
            finish()
        }
        binding.srl.setOnRefreshListener {
            // Passing true marks this request as a refresh; the load-more call below omits the
            // flag and relies on the method's default.
            viewModel.refreshBlackList(true)
        }
        binding.srl.setOnLoadMoreListener {
            viewModel.refreshBlackList()
        }
        // The throttled child click reads the row's bean at tap time, so the confirm callback
        // works on that object rather than on the position.
        blackUserAdapter.onClick(R.id.tv_remove) { adapter, _, position ->
            val userInfo = adapter.items[position] as UserInfoBean
            // Nothing is removed until the dialog's confirm button is pressed.
            showTipDialogWithAct {
                setTitleRes(R.string.str_profile_black_list_remove)
                setConfirmButton {
                    // The row is taken when the remove tag was tapped, and its current index is
                    // looked up again to drop the row once the server confirms.
                    viewModel.removeBlackUser(
                        userInfo.userId,
                        success = {
                            val index = blackUserAdapter.items.indexOf(userInfo)
                            if (index >= 0) {
                                blackUserAdapter.removeAt(index)
                            }
                        })
                }
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            // Collection lasts as long as lifecycleScope, so events are handled until the activity
            // is destroyed.
            viewModel.blackListHelper.sharedEvents.collect {
                when (it) {
                    is LoadState.Completion -> {
                        // Both spinners are stopped on every completion, because the event does
                        // not say whether a refresh or a load-more started it.
                        binding.srl.finishRefresh()
                        binding.srl.finishLoadMore()
                    }

                    is LoadState.Error -> {

                    }

                    is LoadState.Success -> {
                        // A null payload or null records becomes an empty list, so a refresh with
                        // no records clears the adapter.
                        val userInfoList = it.payload?.records ?: mutableListOf()
                        // A refresh result goes to submitList and a later page goes to addAll, chosen by
                        // the isRefresh flag on the event.
                        if (it.isRefresh) {
                            blackUserAdapter.submitList(userInfoList)
                        } else {
                            blackUserAdapter.addAll(userInfoList)
                        }
                        // The empty layout set in initView is enabled only once the first page has
                        // arrived, so it does not flash before any data is loaded.
                        if (!blackUserAdapter.isStateViewEnable) {
                            blackUserAdapter.isStateViewEnable = true
                        }
                    }
                }
            }
        }
    }


    override fun initView(savedInstanceState: Bundle?) {
        // tvBar and tvTitle are nullable bindings, so each is set only when the current layout has
        // that view.
        binding.tvBar?.text = ResourcesHelper.getString2(R.string.str_profile_black_list)
            .build(Color.parseColor("#3D0678"), 2F.dpToPx())
        binding.tvTitle?.setStatusBarTopMargin(true)
        binding.tvTitle?.text = ResourcesHelper.getString2(R.string.str_profile_black_list)
        binding.rv.adapter = blackUserAdapter
        blackUserAdapter.setStateViewLayout(this, R.layout.empty_view_no_data_layout)
        // Every row, the last one included, gets a bottom gap: 20dp in landscape, otherwise 10dp.
        binding.rv.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                if (isLandscape) {
                    outRect.bottom = 20.dpToPxInt()
                } else {
                    outRect.bottom = 10.dpToPxInt()
                }
            }
        })
    }

    override fun initData() {
        super.initData()
        // autoRefresh fires the refresh listener set in onReady, so the first page is loaded
        // through refreshBlackList(true).
        binding.srl.autoRefresh()
    }

    inner class ProfileBlackUserAdapter :
        BindingQuickAdapter<UserInfoBean, ProfileBlackUserItemBinding>(
            ProfileBlackUserItemBinding::inflate
        ) {
        override fun onBind(
            holder: BindingQuickAdapter.QuickBindingViewHolder<ProfileBlackUserItemBinding>,
            position: Int,
            item: UserInfoBean?
        ) {
            holder.binding.apply {
                // The remove label is rebuilt on every bind with a fixed color and a 2dp value.
                tvRemove.text = ResourcesHelper.getString2(R.string.str_profile_remove_black_user)
                    .build(
                        Color.parseColor("#813E07"),
                        2F.dpToPx()
                    )
                ivAvatar.loadWithPlaceholder(item?.avatar)
                tvNikeName.text = item?.nickname
                tvUserId.text = "ID：${item?.userNo}"
            }
        }
    }
}
