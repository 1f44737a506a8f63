/*
 * Binds each CherishMemberBean to one member row, filling the avatar, nickname, age and sex badge,
 * user level, club level and days stayed. A null item or field is passed straight on to each view,
 * and only the club name gets a fallback. The chat icon depends on whether the row is the
 * signed-in user's own.
 */
package com.raldario.winwin.ui.room.cherish

import android.view.View
import app.binding.adapter.BindingQuickAdapter
import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.loadWithPlaceholderTransition
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomCherishMemberItemBinding
import com.raldario.winwin.model.profile.UserSexType
import com.raldario.winwin.model.room.cherish.CherishMemberBean
import com.raldario.winwin.service.ProfileServiceProvider

/**
 * 成员列表适配器
 */
class CherishMemberAdapter : BindingQuickAdapter<CherishMemberBean, LiveRoomCherishMemberItemBinding>(
    LiveRoomCherishMemberItemBinding::inflate
) {

    override fun bindItem(
        holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomCherishMemberItemBinding>,
        position: Int,
        item: CherishMemberBean?
    ) {
        super.bindItem(holder, position, item)
        holder.binding.run {
            ivAvatar.loadWithPlaceholderTransition(item?.avatar)
            tvNickname.text = item?.nickName
            vSex.setAgeAndSex(item?.age, UserSexType.fromValue(item?.sex))
            slvLevel.setLevel(item?.userLevel)
            // A missing club name is shown as an empty string.
            cvLevel.setData(item?.level,item?.clubName ?: "")
            // The day count is turned into text and put into the string resource, so a stayDays of
            // 12 is passed in as "12".
            tvDay.text = Utils.getApp().getString(R.string.str_cherish_member_day, item?.stayDays.toString())
            // Hides the chat icon on the signed-in user's own row, since chatting with yourself
            // makes no sense.
            ivChat.visibility = if(item?.userId == ProfileServiceProvider.getUserId()) View.GONE else View.VISIBLE
        }
    }
}
