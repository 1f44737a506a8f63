/*
 * Binds each search-result row: a rounded cover, the nickname in identity-level gradient colors,
 * the identity and VIP icons, the wealth level, the ID text and a join/view button styled by
 * whether the user has a room. Lock handling sits in updateLockState so that two paths share it. A
 * full bind sets every view and then applies lock state last. A partial bind with any payload
 * refreshes only the lock icon and the button alpha.
 */
package com.raldario.winwin.ui.search

import app.binding.adapter.BindingQuickAdapter
import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.loadRounded
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.build
import com.raldario.winwin.R
import com.raldario.winwin.databinding.SearchUserItemBinding
import com.raldario.winwin.helper.UserIdentityLevelHelper
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.base.SearchUserBean
import com.raldario.winwin.service.isNotCurrentUser

class SearchUserAdapter : BindingQuickAdapter<SearchUserBean.SearchResult, SearchUserItemBinding>(SearchUserItemBinding::inflate) {

    /**
     * The lock icon shows only for locked items. The button drops to 0.3 alpha only when the item
     * is locked and belongs to someone other than the current user, so the user's own locked room
     * stays at full opacity. tvJoin is nullable in the binding, so the ?. calls skip it when the
     * view is absent.
     */
    private fun updateLockState(holder: BindingQuickAdapter.QuickBindingViewHolder<SearchUserItemBinding>, postion: Int, item:SearchUserBean.SearchResult){
        holder.binding.ivRoomLocked.visibility = if (item.isLock()) View.VISIBLE else View.GONE
        holder.binding.tvJoin?.alpha = if (item.isLock() && item.userId.isNotCurrentUser()) 0.3f else 1f
    }

    @SuppressLint("SetTextI18n")
    override fun onBindItem(holder: BindingQuickAdapter.QuickBindingViewHolder<SearchUserItemBinding>, position: Int, item: SearchUserBean.SearchResult?) {
        // A null item leaves the row's views as they are.
        item?:return
        holder.binding.apply {
            ivCover.loadRounded(item.coverUrl,radius = 6f.dpToPx())

            //用户名
            tvNikeName.text = item.nickname
            tvNikeName.setGradientColors(UserIdentityLevelHelper.getIdentityUserNameColors(item.identityLevel))
            //身份等级
            ivIdentity.isVisible = (item.identityLevel ?: 0) > 0
            ivIdentity.setImageResource(UserIdentityLevelHelper.getIdentityCardIconRes(item.identityLevel))
            //财富等级
            levelView.level = item.level
            //vip 标识
            ivUserVip.isVisible = (item.vipLevel?:0) > 0
            // The VIP icon follows the same rule: null or 0 hides it, and the resource is still
            // set either way.
            ivUserVip.setImageResource(UserVipLevelHelper.getVipIconRes(item.vipLevel))
            //用户ID
            tvUserId.text = "ID: ${item.userNo}"

            //房间信息
            if (item.hasRoom()) {
                // A user with a room gets the orange background and the join label, built through
                // build with a fixed color and a 2dp width.
                tvJoin?.setBackgroundResource(R.drawable.bg_bnt_orange_h29)

                tvJoin?.text = ResourcesHelper.getString2(R.string.str_search_room_join).build(Color.parseColor("#813E07"),width = 2f.dpToPx())
            } else {
                // Without a room, the button takes the purple background and the view label with
                // its own fixed color.
                tvJoin?.setBackgroundResource(R.drawable.bg_bnt_purple_h29)
                tvJoin?.text = ResourcesHelper.getString2(R.string.str_search_room_view).build(Color.parseColor("#66078A"),width = 2f.dpToPx())
            }
            // Applied after the button styling, through the same routine the payload path uses, so
            // both binds leave the lock views in the same state.
            updateLockState(holder,position,item)
        }
    }

    override fun onBindItemPayloads(holder: BindingQuickAdapter.QuickBindingViewHolder<SearchUserItemBinding>, position: Int, item: SearchUserBean.SearchResult?, payloads: List<Any>) {
        item?:return
        // Any non-empty payload triggers only the lock update, and the payload contents are never
        // inspected; an empty list goes to the parent implementation.
        if (payloads.isNotEmpty()) {
            updateLockState(holder,position,item)
        } else {
            super.onBindItemPayloads(holder, position, item, payloads)
        }
    }
}
