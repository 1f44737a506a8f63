/*
 * Shows a user's album photos as a list in one tab of a user info card. The view model is scoped
 * to the parent fragment, so this tab reads the same user info as the parent. The list is filled
 * when the tab first becomes visible, and tapping a photo opens its URL in an image viewer.
 */
package com.raldario.winwin.ui.room.info.card.tab

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.loadRoundedImage
import com.raldario.winwin.databinding.ItemUserInfoCardAlbumBinding
import com.raldario.winwin.databinding.LiveRoomUserInfoTabAlbumFragmentBinding
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.ui.room.info.LiveRoomUserInfoViewModel
import click.setOnThrottledItemClick as onItemClick
import app.ui.dialogs.showImageViewer
import app.binding.adapter.BindingQuickAdapter

class UserInfoCardTabAlbumFragment
    : BaseFragment<LiveRoomUserInfoTabAlbumFragmentBinding>() {
    companion object {
        fun newInstance() = UserInfoCardTabAlbumFragment()
    }

    // Shared with the parent fragment
    private val viewModel by viewModels<LiveRoomUserInfoViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    // Lazy, so the click setup and the list setup share one adapter instance.
    val photoAdapter by lazy { PhotoAdapter() }

    override fun onViewsReady() {
        super.onViewsReady()

        photoAdapter.onItemClick { adapter, _, position ->
            val url = adapter.items[position] as String
            showImageViewer(url, childFragmentManager)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.rcv.run {
            // The list's own size does not change with its contents, so updates skip a full
            // relayout.
            setHasFixedSize(true)
            adapter = photoAdapter
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()

        launchInLifecycle {
            viewModel.withUserInfo {
                bindAlbum(it)
            }
        }
    }

    private fun bindAlbum(bean: UserInfoBean) {
        photoAdapter.submitList(bean.album)
    }

    inner class PhotoAdapter : BindingQuickAdapter<String, ItemUserInfoCardAlbumBinding>(
        ItemUserInfoCardAlbumBinding::inflate
    ) {
        override fun onBindViewHolder(
            holder: BindingQuickAdapter.QuickBindingViewHolder<ItemUserInfoCardAlbumBinding>,
            position: Int,
            item: String?
        ) {
            // The corner radius is 8 dp converted to pixels for this display.
            holder.binding.root.loadRoundedImage(item, 8.dpToPxInt())
        }
    }
}
