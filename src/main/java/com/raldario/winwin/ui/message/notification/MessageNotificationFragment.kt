/*
 * Lists the notices of one type in a paged, pull-to-refresh list. Factory.create puts the type
 * into the arguments, and the lazy type property reads it back. The view model loads the pages,
 * and this fragment collects its pagedHelper events: Success replaces or appends rows depending on
 * isRefresh, and Completion stops the refresh and load-more indicators. The first load waits until
 * the page is first visible. Pull-to-refresh calls refresh with true, while load-more calls it
 * without the flag.
 */
package com.raldario.winwin.ui.message.notification

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import com.blankj.utilcode.util.TimeUtils
import com.raldario.base.BaseFragment
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.MessageNotificationFragmentBinding
import com.raldario.winwin.databinding.MessageNotificationItemBinding
import com.raldario.winwin.model.profile.MessageNoticeMsgDetailBean.MessageNoticeMsgItemBean
import kotlinx.coroutines.launch

/**
 * One page of the notification centre: the notices of one type (1 official, 0 system), paged
 * from GET /app/notice/detail.
 */
class MessageNotificationFragment : BaseFragment<MessageNotificationFragmentBinding>() {

    /**
     * Missing arguments, or a missing "type" key, give 0.
     */
    private val type by lazy { arguments?.getInt("type") ?: 0 }

    private val viewModel by viewModels<MessageNoticeViewModel>()

    private val adapter by lazy { NoticeAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rv.adapter = adapter
        // The no-data layout is attached here but stays disabled until the first Success enables
        // it.
        adapter.setStateViewLayout(requireContext(), R.layout.empty_view_no_data_layout)
    }

    override fun onViewsReady() {
        super.onViewsReady()
        binding.srl.setOnRefreshListener { viewModel.refresh(type, true) }
        binding.srl.setOnLoadMoreListener { viewModel.refresh(type) }
    }

    override fun initObserve() {
        super.initObserve()
        // Collection runs on the fragment's lifecycleScope, so it starts here and lasts as long as
        // that scope.
        lifecycleScope.launch {
            viewModel.pagedHelper.sharedEvents.collect {
                when (it) {
                    is PagedHelper.PageState.Success -> {
                        // A null payload or a null records list counts as an empty page; on a
                        // refresh, that clears the list.
                        val items = it.payload?.records ?: emptyList()
                        if (it.isRefresh) adapter.submitList(items) else adapter.addAll(items)
                        // The state view is switched on only after a result has come back, so the
                        // no-data layout cannot show while the first page is still loading.
                        if (!adapter.isStateViewEnable) adapter.isStateViewEnable = true
                    }

                    is PagedHelper.PageState.Completion -> {
                        // Completion ends both indicators, whichever of them started the load.
                        binding.srl.finishRefresh()
                        binding.srl.finishLoadMore()
                    }

                    is PagedHelper.PageState.Error -> {}
                }
            }
        }
    }

    /**
     * Each tab loads on its first show rather than when it is created.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        viewModel.refresh(type, true)
    }

    private class NoticeAdapter :
        BindingQuickAdapter<MessageNoticeMsgItemBean, MessageNotificationItemBinding>(MessageNotificationItemBinding::inflate) {
        override fun convert(
            holder: QuickBindingViewHolder<MessageNotificationItemBinding>,
            position: Int,
            item: MessageNoticeMsgItemBean?
        ) {
            holder.binding.apply {
                tvTitle.text = item?.title
                tvContent.text = item?.content
                tvContent.setExpandView(ivMore)
                // createTime is epoch millis; when it is null, the time text is left null.
                tvMsgTime.text = item?.createTime?.let { TimeUtils.millis2String(it, "yyyy-MM-dd HH:mm") }
            }
        }
    }

    object Factory {
        fun create(type: Int) = MessageNotificationFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }

    companion object {
        /**
         * Exposes Factory under the companion, so callers can write
         * MessageNotificationFragment.factory.create(type).
         */
        val factory = Factory
    }
}
