/*
 * Binds one row of a room's online-user list from an OnlineUserInfoBean. Each row gets an avatar
 * with frame, a name tinted by identity level, sex, a country flag and a background chosen by VIP
 * level. A single text line shows level, VIP, identity and medal icons. When the adapter is built
 * with seatInviteEnabled, rows for other users also show a seat control whose text, color and icon
 * follow the bean's micStatus.
 */
package com.raldario.winwin.ui.room.users.online

import android.graphics.Color
import android.view.View
import app.binding.adapter.BindingQuickAdapter
import app.liveroom.span.appendBadge
import app.liveroom.span.appendLevel
import app.liveroom.span.appendUserIdentityLevel
import app.liveroom.span.appendUserVipLevel
import app.ui.dialogs.loadImage
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomOnlineUserListFragmentItemBinding
import com.raldario.winwin.helper.UserIdentityLevelHelper
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.OnlineUserInfoBean
import com.raldario.winwin.service.ProfileServiceProvider

/**
 * seatInviteEnabled is fixed at construction. When it is false, every row hides vSeatOperation
 * whatever micStatus says.
 */
class LiveRoomOnlineUserListAdapter(val seatInviteEnabled: Boolean = false) :
    BindingQuickAdapter<OnlineUserInfoBean, LiveRoomOnlineUserListFragmentItemBinding>(
        LiveRoomOnlineUserListFragmentItemBinding::inflate
    ) {

    override fun bindItem(
        holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomOnlineUserListFragmentItemBinding>,
        position: Int,
        bean: OnlineUserInfoBean?
    ) {
        // A null bean is not skipped: each view below is still set, with every field passed as
        // null.
        holder.binding.run {
            avatarFrame.setAvatarAndFrame(bean?.avatar, bean?.avatarFrameUrl)
            tvNikeName.text = bean?.nickname
            tvNikeName.setGradientColors(UserIdentityLevelHelper.getIdentityUserNameColors(bean?.identityLevel))
            sexView.setAgeAndSex(null, UserSexType.Converter.fromSex(bean?.sex))
            ivCountryFlag.loadImage(bean?.countryFlagUrl)

            // vipLevelType is null when vipLevel is null or when the helper returns no type for
            // that level.
            val vipLevelType = bean?.vipLevel?.let {
                UserVipLevelHelper.instance.getVipLevelType(it)
            }

            // The background is set on every bind. Any of the three null cases gives transparent,
            // and only a resolved VIP type supplies its own background resource.
            root.setBackgroundResource(
                if (bean == null || bean.vipLevel == null || vipLevelType == null) {
                    android.R.color.transparent
                } else {
                    vipLevelType.backgroundRes
                }
            )

            //变更显示 徽章列表
            SpanUtils.with(tvFrame).run {
                //变更显示 等级列表
                appendLevel(tvFrame, bean?.level).append(" ")
                //是否vip 是vip的话 追加徽章
                if (UserVipLevelHelper.instance.isVip(bean?.vipLevel)) {
                    // The VIP icon is drawn at 14dp, smaller than the 16dp identity and medal
                    // icons.
                    appendUserVipLevel(
                        tvFrame,
                        bean?.vipLevel,
                        dpToPxInt(14),
                    ).append(" ")
                }
                //身份等级
                bean?.identityLevel?.let {
                    appendUserIdentityLevel(tvFrame, it, dpToPxInt(16)).append(
                        " "
                    )
                }
                //勋章列表
                bean?.medalUrls?.forEach { medal ->
                    appendBadge(tvFrame, medal, dpToPxInt(16), dpToPxInt(16)).append(" ")
                }
                // create() builds everything appended above and sets it on tvFrame. The order is
                // level, then VIP, then identity, then one icon per medal URL, each followed by a
                // space. For example, a non-VIP user with a level, no identity level and two
                // medals gets three icons.
                create()
            }

            // The signed-in user's own row never shows the seat control, even when seat invites
            // are enabled.
            if (seatInviteEnabled && bean?.userId != ProfileServiceProvider.getUserId()) {
                val status = bean?.micStatus
                // Status 0 shows only the invite button. Statuses 1 and 2 show only the operation
                // label, and they differ in its text, color and start icon.
                if (status == 0) {
                    tvSeatOperation.visibility = View.GONE
                    tvSeatInvite.visibility = View.VISIBLE
                    tvSeatInvite.text =
                        ResourcesHelper.getString2(R.string.str_room_seat_invitation_seat)
                } else if (status == 1) {
                    tvSeatInvite.visibility = View.GONE
                    tvSeatOperation.visibility = View.VISIBLE
                    tvSeatOperation.text =
                        ResourcesHelper.getString2(R.string.str_room_seat_has_been_invited)
                    tvSeatOperation.setTextColor(Color.parseColor("#9943CB49"))
                    tvSeatOperation.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.live_room_seat_user_operation_type_2,
                        0,
                        0,
                        0
                    )
                } else if (status == 2) {
                    tvSeatInvite.visibility = View.GONE
                    tvSeatOperation.visibility = View.VISIBLE
                    tvSeatOperation.text =
                        ResourcesHelper.getString2(R.string.str_room_seat_invited)
                    tvSeatOperation.setTextColor(Color.parseColor("#80FFFFFF"))
                    tvSeatOperation.setCompoundDrawablesRelativeWithIntrinsicBounds(
                        R.mipmap.live_room_seat_user_operation_type_1,
                        0,
                        0,
                        0
                    )
                }
                // The container is shown for every micStatus once the outer condition holds.
                vSeatOperation.visibility = View.VISIBLE
            } else {
                vSeatOperation.visibility = View.GONE
            }
        }
    }

}
