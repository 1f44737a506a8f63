/*
 * Binds one live-room list item to its views: cover, heat, title, level icon, flag, red-packet
 * icon, lock icon and the PK view. A team-fight anchor list takes priority over the user avatar
 * stack, so only one of those two is shown. setGoldBagIcHeight and setLocked can also be called on
 * their own.
 */
package com.raldario.winwin.ui.live.widgit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import coil3.load
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadRounded
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveHallRoomItemViewBinding
import com.raldario.winwin.model.live.LiveRoomListBean
import app.ui.dialogs.loadImage

class LiveHallRoomItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs){
    private val binding = LiveHallRoomItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * A null item passes null to every text and image loader. placeholderRes defaults to the
     * room-item placeholder image.
     */
    fun setData(item: LiveRoomListBean.LiveRoomList?, @DrawableRes placeholderRes: Int = R.mipmap.live_hall_room_item_placeholder){
        binding.ivLiveCover.loadRounded(
            data = item?.coverUrl,
            placeholderRes = placeholderRes
        )
        binding.tvHot.text = item?.heatValue
        binding.tvName.text = item?.title
        binding.liveTag.load(item?.hostLevelIcon)
        binding.ivCountryFlag.loadImage(item?.countryFlagUrl)
        // The red-packet icon shows only when haveRedPacket is exactly true. A null value hides
        // it.
        binding.ivGoldBag.visibility = if (item?.haveRedPacket == true) VISIBLE else GONE
        // Only isLocked == 1 counts as locked. A value of 0, null or anything else hides the lock
        // icon.
        setLocked(item?.isLocked == 1)
        // 根据条件设置不同的View可见性
        item?.roomLivePKBean?.let { pkBean ->
            binding.pkView.visibility = VISIBLE
            binding.pkView.setData(pkBean)
        } ?: run {
            binding.pkView.visibility = GONE
        }
        // A non-null anchor list shows the battle view and hides the avatar stack, whatever the
        // users list holds.
        item?.teamFightAnchorList?.let { anchors ->
            binding.hiChatBattleView.visibility = VISIBLE
            binding.hiChatBattleView.setData(anchors)
            binding.avatarStackView.visibility = GONE
        } ?: run {
            binding.hiChatBattleView.visibility = GONE
            val users = item?.users
            // A non-null users list shows the stack even when it is empty, and each entry
            // contributes its avatar value.
            if (users != null) {
                val avatarList = users.map { user -> user.avatar }
                binding.avatarStackView.visibility = VISIBLE
                // The 20 dp item width is applied again on every bind.
                binding.avatarStackView.updateConfig {
                    this.itemWidth = 20.dpToPxInt
                }
                binding.avatarStackView.setAvatars(avatarList)
            } else {
                binding.avatarStackView.visibility = GONE
            }
        }
    }

    fun setGoldBagIcHeight(height: Int = 40.dpToPxInt){
        // The changed params are assigned back so the view requests a new layout. The height
        // defaults to 40 dp.
        val layoutParams = binding.ivGoldBag.layoutParams
        layoutParams.height = height
        binding.ivGoldBag.layoutParams = layoutParams
    }

    fun setLocked(isLocked: Boolean){
        binding.ivRoomLocked.visibility = if (isLocked) VISIBLE else GONE
    }
}
