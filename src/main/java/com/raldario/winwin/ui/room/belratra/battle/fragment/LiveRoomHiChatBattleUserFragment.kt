/*
 * Shows a paged, searchable list of users that can be invited to a battle, for the list type and
 * page position passed in its arguments. Pull-to-refresh, load-more, search and clear all call
 * battleViewModel.loadBattleUsers with the current search text. Results come back through the
 * paged helper's shared events and either replace the list or are appended to it. A view model
 * shared with the enclosing LiveRoomFragment emits integers, and an emission equal to this page's
 * position triggers a refresh. Tapping a row sends an invitation; its callback asks the room view
 * model to open the invitation panel.
 */
package com.raldario.winwin.ui.room.belratra.battle.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.findFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import com.blankj.utilcode.util.KeyboardUtils
import com.raldario.base.BaseFragment
import com.raldario.base.ext.ViewModelHost
import com.raldario.base.ext.setOnClick
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.LiveRoomHiChatBattleUserFragmentBinding
import com.raldario.winwin.databinding.LiveRoomHiChatBattleUserItemBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.ui.room.LiveRoomFragment
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.belratra.LiveRoomBelraTraViewModel
import com.raldario.winwin.ui.room.belratra.battle.LiveRoomHiChatBattleViewModel
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleUsersBean
import app.binding.adapter.BindingQuickAdapter
import app.room.panel.RoomPanelEvent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import kotlinx.coroutines.launch
import kotlin.LazyThreadSafetyMode

class LiveRoomHiChatBattleUserFragment :
    BaseFragment<LiveRoomHiChatBattleUserFragmentBinding>() {

    // 获取 Activity 作用域的 ViewModel 实例
    private val roomViewModel by activityViewModels<LiveRoomManViewModel>()

    // 从所属的 LiveRoomFragment 获取 ViewModel，找不到时使用当前 Fragment
    private val belraTraViewModel: LiveRoomBelraTraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Walks up from this fragment to its parent fragment, or to the hosting activity at the
        // top of the chain. An activity matches neither branch, so the walk stops at null unless a
        // LiveRoomFragment is found first.
        var target: Any? = this
        while (target != null && target !is LiveRoomFragment) {
            target = when (target) {
                is View -> target.findFragment<Fragment>()
                is Fragment -> target.parentFragment ?: target.activity
                else -> null
            }
        }
        // Without a LiveRoomFragment ancestor the owner is this fragment, so this page gets its
        // own instance rather than the one the room holds.
        val owner: ViewModelStoreOwner = target as? ViewModelStoreOwner ?: this
        val factory: ViewModelProvider.Factory
        val extras: CreationExtras
        // Takes the owner's default factory and creation extras so the view model is built the
        // same way as a standard delegate would build it; any other owner gets NewInstanceFactory
        // and empty extras.
        when (owner) {
            is Fragment -> {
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
        val modelClass = LiveRoomBelraTraViewModel::class
        // A ViewModelHost supplies its own provider and key; otherwise a plain provider is created
        // with NewInstanceFactory and empty extras rather than the values chosen above.
        if (owner is ViewModelHost) {
            val provider = owner.createViewModelProvider(owner, factory, extras)
            owner.getViewModel(provider, modelClass, owner.viewModelKey(provider, modelClass)) as LiveRoomBelraTraViewModel
        } else {
            ViewModelProvider.create(owner, ViewModelProvider.NewInstanceFactory(), CreationExtras.Empty)
                .get(modelClass)
        }
    }

    /**
     * Fragment-scoped, so each page instance keeps its own paging state.
     */
    private val battleViewModel by viewModels<LiveRoomHiChatBattleViewModel>()

    // 懒加载适配器
    val adapter by lazy { LiveRoomHiChatBattleUserAdapter() }

    /**
     * Bundle.getInt returns 0 for a missing key, so the Elvis defaults apply only when arguments
     * is null; with a bundle lacking "type", type is 0, not 1.
     */
    private val position: Int get() = arguments?.getInt("position") ?: 0
    private val type: Int get() = arguments?.getInt("type") ?: 1

    companion object {
        /**
         * Values go into arguments so position and type are restored when the fragment is
         * recreated.
         */
        fun newInstance(type: Int, position: Int) =
            LiveRoomHiChatBattleUserFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("position", position)
                }
            }
    }

    override fun onViewsReady() {
        super.onViewsReady()
        // The lambda's position is the adapter row and hides the fragment's position property.
        // Rows whose item is not a HiChatBattleUsersBean are ignored.
        adapter.setOnItemClickListener { a, v, position ->
            val item = a.getItem(position) as? HiChatBattleUsersBean ?: return@setOnItemClickListener
            battleViewModel.battleUserInvitation(item.userId) {
                // The invitation callback may arrive after the fragment is detached, so the panel
                // event is sent only while it is still added.
                if (!isAdded) return@battleUserInvitation
                roomViewModel.sendEvent(RoomPanelEvent.OpenHiChatBattleInvitation(item))
            }
        }
        binding.srl.setOnRefreshListener { onRefresh(it) }
        binding.srl.setOnLoadMoreListener { onLoadMore(it) }
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()

        // 数据变化
        viewLifecycleOwner.lifecycleScope.launch {
            // Completion stops both the refresh and the load-more indicators, whichever one was
            // running.
            battleViewModel.getUsersHelper().sharedEvents.collect {
                when (it) {
                    is PagedHelper.PageState.Completion -> {
                        binding.srl.finishRefresh()
                        binding.srl.finishLoadMore()
                    }

                    is PagedHelper.PageState.Error -> {}
                    is PagedHelper.PageState.Success -> {
                        // A null payload becomes an empty list, so a refresh with no data clears
                        // the list.
                        val list = it.payload ?: mutableListOf()
                        if (it.isRefresh) {
                            adapter.submitList(list)
                            // The empty-state layout is enabled only after the first refresh
                            // result, so it is not shown before any data has loaded.
                            adapter.isStateViewEnable = true
                        } else {
                            adapter.addAll(list)
                        }
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            belraTraViewModel.integerFlow.collect {
                // Example: a page created with position 2 refreshes when 2 is emitted and ignores
                // every other value. It also skips the emission while a refresh or load-more is
                // already in progress, so requests do not overlap.
                if (position == it && !binding.srl.isRefreshing() && !binding.srl.isLoading()) {
                    binding.srl.autoRefresh()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initSearch()
        binding.rcv.adapter = adapter
        // The no-data layout is what the adapter shows once the state view is enabled and the list
        // is empty.
        adapter.setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)
    }

    fun initSearch() {
        binding.ivEtClear.setOnClick {
            onClearSearch()
        }

        binding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            onSearchAction(actionId)
        }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // The clear icon is visible only while the box holds text; the setText("") in
                // onClearSearch hides it through this callback.
                binding.ivEtClear.visibility =
                    if (s.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    private fun onClearSearch() {
        binding.etSearch.setText("")
        // Passing true reloads from the first page with an empty keyword, so the unfiltered list
        // returns.
        battleViewModel.loadBattleUsers("", type, true)
    }

    private fun onSearchAction(actionId: Int): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // A blank query still returns true, consuming the action without loading and leaving
            // the keyboard open.
            if (binding.etSearch.text.toString().trim().isEmpty()) {
                return true
            }

            battleViewModel.loadBattleUsers(binding.etSearch.text.toString(), type, true)

            KeyboardUtils.hideSoftInput(binding.etSearch)
            return true
        }

        // Returning false for other actions leaves them to the default editor handling.
        return false
    }

    private fun onRefresh(it: RefreshLayout) {
        // Refresh and load-more read the box directly, so text typed but not yet searched still
        // filters these loads.
        battleViewModel.loadBattleUsers(binding.etSearch.text.toString(), type, true)
    }

    private fun onLoadMore(it: RefreshLayout) {
        battleViewModel.loadBattleUsers(binding.etSearch.text.toString(), type, false)
    }

    override fun initData() {
        super.initData()
        // Starts the refresh animation, which fires the refresh listener and loads the first page.
        binding.srl.autoRefresh()
    }

    inner class LiveRoomHiChatBattleUserAdapter :
        BindingQuickAdapter<HiChatBattleUsersBean, LiveRoomHiChatBattleUserItemBinding>(
            LiveRoomHiChatBattleUserItemBinding::inflate
        ) {
        /**
         * For a null item the nickname is blank, and the sex and level views receive null-derived
         * values. The invite button is always marked selected.
         */
        override fun onBindViewHolder(
            holder: QuickBindingViewHolder<LiveRoomHiChatBattleUserItemBinding>,
            position: Int,
            item: HiChatBattleUsersBean?
        ) {
            super.onBindViewHolder(holder, position, item)
            with(holder.binding) {
                ivAvatar.loadWithPlaceholder(item?.avatar)
                tvNickname.text = item?.nickName.orEmpty()
                tvNickname.requestLayout()

                vSex.setAgeAndSex(null, UserSexType.fromValue(item?.sex))
                vLevel.setLevel(item?.level)

                tvRoomSeat.text = item?.micNum.toString()
                tvUserCount.text = item?.onlineNum.toString()

                tvInvitation.text = ResourcesHelper.getString(R.string.str_room_pk_initiate_bnt)
                tvInvitation.isSelected = true
            }
        }
    }
}
