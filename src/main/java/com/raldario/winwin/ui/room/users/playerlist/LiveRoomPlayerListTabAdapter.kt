/*
 * Binds one row of a room's online player list from an OnlineUserInfoBean. The row first gets its
 * rank marker, then avatar, name, sex, contribution and flag, then a background chosen by VIP
 * level. Last, one SpanUtils builder chains level, VIP, identity and medal images into tvFrame.
 * Every bean field is read null-safely.
 */
package com.raldario.winwin.ui.room.users.playerlist

import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPlayerListTabFragmentItemBinding
import com.raldario.winwin.helper.UserIdentityLevelHelper
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.OnlineUserInfoBean
import app.ui.dialogs.loadImage
import app.liveroom.span.*

class LiveRoomPlayerListTabAdapter :
    BindingQuickAdapter<OnlineUserInfoBean, LiveRoomPlayerListTabFragmentItemBinding>(
        LiveRoomPlayerListTabFragmentItemBinding::inflate
    ) {

    override fun convert(
        holder: QuickBindingViewHolder<LiveRoomPlayerListTabFragmentItemBinding>,
        position: Int,
        bean: OnlineUserInfoBean?
    ) {
        with(holder.binding) {
            // Position is zero-based. Positions 0 to 2 get an image rank and any later row shows
            // position + 1, so position 3 reads "4". Each branch sets both views' visibility so
            // neither keeps a state from an earlier bind.
            when (position) {
                0 -> {
                    vRank.isVisible = true
                    tvRank.isVisible = false
                    vRank.setBackgroundResource(R.mipmap.live_room_rank_1_ic)
                }

                1 -> {
                    vRank.isVisible = true
                    tvRank.isVisible = false
                    vRank.setBackgroundResource(R.mipmap.live_room_rank_2_ic)
                }

                2 -> {
                    vRank.isVisible = true
                    tvRank.isVisible = false
                    vRank.setBackgroundResource(R.mipmap.live_room_rank_3_ic)
                }

                else -> {
                    vRank.isVisible = false
                    tvRank.isVisible = true
                    tvRank.text = (position + 1).toString()
                }
            }

            avatarFrame.setAvatarAndFrame(bean?.avatar, bean?.avatarFrameUrl)
            tvNikeName.text = bean?.nickname
            tvNikeName.setGradientColors(UserIdentityLevelHelper.getIdentityUserNameColors(bean?.identityLevel))
            sexView.setAgeAndSex(null, UserSexType.fromSex(bean?.sex))
            tvCount.text = bean?.contribution
            ivCountryFlag.loadImage(bean?.countryFlagUrl)

            // Falls back to transparent when vipLevel is null or getVipLevelType gives no type, so
            // a non-VIP row gets a known background.
            root.setBackgroundResource(
                bean?.vipLevel?.let {
                    UserVipLevelHelper.getVipLevelType(it)?.getBackgroundRes()
                } ?: android.R.color.transparent
            )

            // Pieces are appended in a fixed order: level, VIP (only when isVipLevel holds),
            // identity, then one badge per medal URL, each followed by a space.
            val tvSpan = SpanUtils.with(tvFrame)
            tvSpan.appendLevel(tvFrame, bean?.level).append(" ")
            if (UserVipLevelHelper.isVipLevel(bean?.vipLevel)) {
                // The VIP image is 14dp, while identity and medal images use 16dp.
                tvSpan.appendUserVipLevel(tvFrame, bean?.vipLevel, 14.dpToPxInt())
                    .append(" ")
            }
            bean?.identityLevel?.let {
                tvSpan.appendUserIdentityLevel(tvFrame, it, 16.dpToPxInt())
                    .append(" ")
            }
            bean?.medalUrls?.forEach {
                tvSpan.appendBadge(tvFrame, it, 16.dpToPxInt(), 16.dpToPxInt())
                    .append(" ")
            }
            // Building must end here, because SpanUtils shows the text on tvFrame only when
            // create() is called.
            tvSpan.create()
        }
    }
}
