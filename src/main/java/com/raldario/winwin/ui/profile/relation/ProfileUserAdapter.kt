/*
 * Fills one row of a user list from a UserInfoBean. It sets the avatar with frame, name colours,
 * flag, age and sex, and user number. A selected state marks a follow relation. It then builds a
 * line of level, VIP, identity and medal spans in tvFrame. Every field is read through a nullable
 * bean, so a null bean passes nulls to each setter.
 */
package com.raldario.winwin.ui.profile.relation

import app.binding.adapter.BindingQuickAdapter
import app.binding.adapter.BindingQuickAdapter.QuickBindingViewHolder
import android.graphics.Color
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.create
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ProfileUserItemBinding
import com.raldario.winwin.helper.UserIdentityLevelHelper
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.profile.UserInfoListBean.UserInfoBean
import com.raldario.winwin.model.profile.UserSexType
import app.ui.dialogs.loadImage
import app.liveroom.span.appendBadge
import app.liveroom.span.appendLevel
import app.liveroom.span.appendUserIdentityLevel
import app.liveroom.span.appendUserVipLevel

class ProfileUserAdapter :
  BindingQuickAdapter<UserInfoBean, ProfileUserItemBinding>(ProfileUserItemBinding::inflate) {
  override fun convert(
    holder: QuickBindingViewHolder<ProfileUserItemBinding>, position: Int, bean: UserInfoBean?
  ) {
    holder.binding.apply {
      ivAvatar.setAvatarAndFrame(bean?.avatar, bean?.avatarFrameUrl)
      tvChat.text = ResourcesHelper.getString2(R.string.str_profile_private_chat).create(
        Color.parseColor("#4A0180"),
        dpToPx(1f)
      )

      tvNikeName.text = bean?.nickname
      tvNikeName.setGradientColors(UserIdentityLevelHelper.getIdentityUserNameColors(bean?.identityLevel))

      ivCountryFlag.loadImage(bean?.countryFlagUrl)

      userSexView.setAgeAndSex(bean?.age, UserSexType.fromSex(bean?.sex))

      tvUserId.text = "ID：${bean?.userNo}"

      // Selected only for "MUTUAL" or "FOLLOW". Any other value, or a null bean, leaves it
      // unselected.
      tvRelationType.isSelected = bean?.relation == "MUTUAL" || bean?.relation == "FOLLOW"

      // The spans go in a fixed order, each followed by a space: level first, then VIP level only
      // when isVip holds, then identity level, then medals.
      val spanBuilder = SpanUtils.with(tvFrame)
      spanBuilder.appendLevel(tvFrame, bean?.level).append(" ")
      if (UserVipLevelHelper.isVip(bean?.vipLevel)) {
        spanBuilder.appendUserVipLevel(
          tvFrame,
          bean?.vipLevel,
          14.dpToPxInt()
        ).append(" ")
      }

      // Skipped entirely when identityLevel is null.
      bean?.identityLevel?.toInt()?.let {
        spanBuilder.appendUserIdentityLevel(
          tvFrame,
          it,
          16.dpToPxInt()
        ).append(" ")
      }

      // Adds one 16×16 dp badge per medal URL. For example, three URLs add three badges and three
      // spaces.
      bean?.medalUrls?.forEach {
        spanBuilder.appendBadge(
          tvFrame,
          it,
          16.dpToPxInt(),
          16.dpToPxInt()
        ).append(" ")
      }
      // create() is what applies the collected spans to tvFrame. Without it the row would keep its
      // previous text.
      spanBuilder.create()
    }
  }
}
