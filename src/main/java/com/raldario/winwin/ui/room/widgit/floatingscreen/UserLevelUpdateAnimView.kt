/*
 * Builds the floating-screen item for a user level-up. setData shows the user's avatar and a
 * message built from string resources, the nickname, the new level and the coin reward with a coin
 * icon. onShow starts the message marquee. The binding is inflated lazily into this view on first
 * use.
 */
package com.raldario.winwin.ui.room.widgit.floatingscreen

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ViewLiveAnimUserLevelUpdateBinding
import com.raldario.winwin.model.room.LiveRoomUserLevelUpdateBean

class UserLevelUpdateAnimView(
    context: Context,
) : FrameLayout(context), RoomTopFloatingScreenView.FloatingScreenItem {
    private val binding: ViewLiveAnimUserLevelUpdateBinding by lazy { ViewLiveAnimUserLevelUpdateBinding.inflate(LayoutInflater.from(context), this, true) }

    override fun onShow() {
        super.onShow()
        binding.tvMsg.startMarquee(200)
    }

    fun setData(bean: LiveRoomUserLevelUpdateBean) {
        // This needs an Activity context, and nothing is bound once that Activity is destroyed.
        if ((context as Activity).isDestroyed) return
        binding.ivUserAvatar.loadWithPlaceholder(bean.userInfo?.avatar)
        // userInfo is nullable, and string templates print a null value as the text null, so a
        // missing user shows null for both nickname and level. The coin icon is padded by 2dp of
        // space on each side.
        SpanUtils.with(binding.tvMsg)
            .append(ResourcesHelper.getString2(R.string.str_room_user_level_update_fs_tip1))
            .append(" ${bean.userInfo?.nickname} ")
            .setForegroundColor(Color.parseColor("#FFD152"))
            .append(ResourcesHelper.getString2(R.string.str_room_user_level_update_fs_tip2))
            .append(" Lv.${bean.userInfo?.level.toString()} ")
            .setForegroundColor(Color.parseColor("#FFD152"))
            .append(ResourcesHelper.getString2(R.string.str_room_user_level_update_fs_tip3))
            .appendSpace(2.dpToPxInt())
            .appendImage(R.mipmap.coin_ic)
            .appendSpace(2.dpToPxInt())
            .append("${bean.rewardCoin}")
            .setForegroundColor(Color.parseColor("#FFD152"))
            .create()
    }

}
