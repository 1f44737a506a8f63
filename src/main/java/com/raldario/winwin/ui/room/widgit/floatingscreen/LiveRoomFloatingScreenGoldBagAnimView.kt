/*
 * Shows a banner saying that a user opened a gold bag: an avatar, the nickname followed by a tip
 * from a string resource, and an optional go button whose tap passes the bean to onGoClick.
 * startAnimation runs the interface's default animation, then the marquee.
 */
package com.raldario.winwin.ui.room.widgit.floatingscreen

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.raldario.base.ext.loadImage
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomFloatingScreenGoldBagAnimViewBinding
import com.raldario.winwin.model.room.LiveRoomGoldBagBean

/**
 *     desc   : 金包领取飘屏
 */
class LiveRoomFloatingScreenGoldBagAnimView(context: Context) : FrameLayout(context),
    RoomTopFloatingScreenView.FloatingScreenItem {

    private val binding: LiveRoomFloatingScreenGoldBagAnimViewBinding by lazy {
        LiveRoomFloatingScreenGoldBagAnimViewBinding.inflate(
            LayoutInflater.from(context), this, true
        )
    }


    var onGoClick: ((LiveRoomGoldBagBean) -> Unit)? = null


    override fun startAnimation() {
        super<RoomTopFloatingScreenView.FloatingScreenItem>.startAnimation()
        binding.tvMsg.startMarquee(200L)
    }

    fun setData(data: LiveRoomGoldBagBean) {
        // The context must be an Activity or the cast throws; once that Activity is destroyed, the
        // call returns and the views keep their previous content.
        if ((context as Activity).isDestroyed) {
            return
        }

        binding.ivUserAvatar.loadImage(data.avatar)
        // Plain text with no spans: the nickname, two spaces, then the resource tip.
        binding.tvMsg.text = "${data.nickname}  ${ResourcesHelper.getString(R.string.str_room_gold_bag_open_tip)}"
        // A showGoLive that is null or false hides the button.
        binding.ivGo.visibility = if (data.showGoLive == true) View.VISIBLE else View.GONE

        binding.ivGo.setOnClick {
            onGoClick?.invoke(data)
        }

    }

}
