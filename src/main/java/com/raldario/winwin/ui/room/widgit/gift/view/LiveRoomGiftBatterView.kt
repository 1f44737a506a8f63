/*
 * A ConstraintLayout that shows one gift-combo banner: the sender's avatar, name and background,
 * the gift icon, a running count and, for lucky gifts, a win amount. setData fills the banner from
 * a send-gift bean and builds giftMarkers as the key that later sends are matched against, and
 * setGiftCombo adds each later send into that same bean and replays the count animation. The view
 * starts invisible, and playShowAnimation makes it visible. playEndAnimation and playHideAnimation
 * both empty giftMarkers, so the slot stops matching new sends. The show and end animations are
 * skipped entirely when the view's context is not a live Activity.
 */
package com.raldario.winwin.ui.room.widgit.gift.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.loadCircle
import com.raldario.base.view.span.text.gradientStrokeSpan
import com.raldario.base.view.span.text.strokeSpan
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGiftBatterViewBinding
import com.raldario.winwin.helper.LiveRoomGuardHelper
import com.raldario.winwin.helper.UserVipLevelHelper
import com.raldario.winwin.model.room.LiveRoomGiftType
import com.raldario.winwin.model.room.LiveRoomSendGiftBean

@SuppressLint("ViewConstructor")
class LiveRoomGiftBatterView(context: Context) : ConstraintLayout(context) {

    private val binding: LiveRoomGiftBatterViewBinding
    var giftBean: LiveRoomSendGiftBean? = null
    /**
     * Combo key for the gift shown in this slot. It is empty until setData runs and again after
     * the end or hide call.
     */
    var giftMarkers: String = ""

    init {
        binding = LiveRoomGiftBatterViewBinding.inflate(LayoutInflater.from(context), this, true)
        // INVISIBLE keeps the banner's layout space while it stays hidden until playShowAnimation
        // switches it to VISIBLE.
        visibility = View.INVISIBLE
        clipChildren = false
        clipChildren = false
    }

    fun playShowAnimation(view: View, listener: Animation.AnimationListener? = null) {
        // Only animate while the hosting activity is still alive
        val hostContext = view.context
        // On this early return the view stays invisible and no animation starts, so the listener
        // is never called.
        if (hostContext !is Activity || hostContext.isDestroyed || hostContext.isFinishing) return
        this.visibility = View.VISIBLE
        view.startAnimation(
            AnimationUtils.loadAnimation(
                view.context,
                R.anim.room_anim_set_gift_batter_show
            ).apply {
                // A null listener is passed through unchanged, so the animation runs with no
                // listener.
                this.setAnimationListener(listener)
            })
    }

    fun setData(bean: LiveRoomSendGiftBean? = null) {
        this.giftBean = bean

        bean?.apply {
            // The sender id, gift id and receiver ids are joined with no separator. A later send
            // with the same three values yields the same key.
            giftMarkers =
                this.sender?.userId + this.giftInfo?.id + this.giftInfo?.customReceiveGiftsUserIds
            val userVipLevelType = UserVipLevelHelper.typeOf(sender?.vipLevel)
            val guardType = LiveRoomGuardHelper.RoomGuardType.typeOf(sender?.guardInfo?.guardLevel)
            var giftBgId: Int
            var color: Int
            // A VIP level takes priority over a guard level. A sender with both gets the VIP
            // background and gold text, and only a sender with neither gets the default background
            // with dark text.
            when {
                userVipLevelType != UserVipLevelHelper.UserVipLevelType.NONE -> {
                    giftBgId = userVipLevelType.bgResId
                    color = Color.parseColor("#FFD152")
                }

                guardType != null -> {
                    giftBgId = guardType.bgResId
                    color = Color.parseColor("#FFFFFF")
                }

                else -> {
                    giftBgId = R.mipmap.live_room_send_gift_batter_0_bg
                    color = Color.parseColor("#333333")
                }
            }
            binding.vSendGiftUserBg.setImageResource(giftBgId)
            binding.ivSendGiftUserName.setTextColor(color)
            binding.ivSendGiftDesc.setTextColor(color)
            // The gift icon loads asynchronously through Coil's shared image loader, so it may
            // appear after the rest of the banner.
            SingletonImageLoader.get(binding.ivSendGiftIc.context).enqueue(
                ImageRequest.Builder(binding.ivSendGiftIc.context)
                    .data(giftInfo?.img)
                    .target(binding.ivSendGiftIc)
                    .build()
            )
            binding.ivSendGiftUserAvatar.loadCircle(sender?.avatar)
            binding.ivSendGiftUserName.text = sender?.nickname
            // The badge shows the running totalQuantity, not the per-send quantity.
            setCount(giftInfo?.totalQuantity)
            // The first bind never plays the win animation. A gift that is not a lucky gift hides
            // the win label here.
            updateLuckGiftWin(giftInfo, false)
        }
    }

    /**
     * Merges a follow-up send into the current bean, so sends of 5 and then 3 show x8. Nothing
     * happens if either bean is null. The win label uses the incoming bean's lucky-gift data and
     * plays its animation.
     */
    @SuppressLint("SetTextI18n")
    fun setGiftCombo(bean: LiveRoomSendGiftBean.GiftInfoBean?) {
        if (bean == null) return
        this.giftBean?.apply {
            // Clearing the animation first lets the number animation restart from the beginning on
            // every combo.
            binding.tvSendGiftNum.clearAnimation()
            this.giftInfo?.apply {
                this.quantity += bean.quantity
                this.totalQuantity += bean.totalQuantity
            }
            setCount(this.giftInfo?.totalQuantity)
            binding.tvSendGiftNum.startAnimation(
                AnimationUtils.loadAnimation(
                    context, R.anim.live_anim_set_small_gift_number_update
                )
            )
            updateLuckGiftWin(bean, true)
        }
    }

    fun playEndAnimation(view: View, listener: Animation.AnimationListener? = null) {
        // Only animate while the hosting activity is still alive
        val hostContext = view.context
        if (hostContext !is Activity || hostContext.isDestroyed || hostContext.isFinishing) return
        // The key is emptied before the end animation runs, so no new send can join this slot
        // while it fades out.
        giftMarkers = ""
        view.startAnimation(
            AnimationUtils.loadAnimation(
                view.context,
                R.anim.room_anim_set_gift_batter_end
            ).apply {
                this.setAnimationListener(listener)
            })
    }

    /** Hides at once (the slot was interrupted): stops any running animation and drops the combo key. */
    fun playHideAnimation(view: View) {
        // No listener is notified here, and the view's visibility is left unchanged.
        view.clearAnimation()
        giftMarkers = ""
    }

    private fun setCount(count: Int?) {
        // The text is "x", the count and a trailing space. It gets a two-colour gradient fill with
        // a 1dp stroke, and a null count prints as "xnull ".
        binding.tvSendGiftNum.text = ("x" + count + " ").gradientStrokeSpan(intArrayOf(Color.parseColor("#FFEE52"), Color.parseColor("#FFB825")), Color.parseColor("#ED4B00"), 1f.dpToPx())
    }

    /**
     * 幸运礼物中奖金额,的获取动画.只有当前礼物是幸运礼物的时候才会播放.
     */
    private fun updateLuckGiftWin(giftInfo: LiveRoomSendGiftBean.GiftInfoBean?, playAnimation: Boolean) {
        if (giftInfo == null) {
            binding.tvLuckGiftWin.isVisible = false
            return
        }
        // The gift type decides everything here, so a gift that is not a lucky gift always hides
        // the label, even if it has win data.
        if (LiveRoomGiftType.resolver.typeOf(giftInfo.giftType) != LiveRoomGiftType.LUCK_GIT) {
            binding.tvLuckGiftWin.isVisible = false
        } else {
            binding.tvLuckGiftWin.clearAnimation()
            // bindLuckGiftWin fills the label and reports whether it should be shown.
            val bindLuckGiftWin = bindLuckGiftWin(giftInfo.luckyGiftWin)
            binding.tvLuckGiftWin.isVisible = bindLuckGiftWin
            if (bindLuckGiftWin && playAnimation) {
                binding.tvLuckGiftWin.startAnimation(
                    AnimationUtils.loadAnimation(
                        context, R.anim.room_anim_set_luck_gift_win
                    )
                )
            }
        }
    }

    /**
     * 幸运礼物金额绑定,这里绑定到tv中
     */
    private fun bindLuckGiftWin(luckGiftWinBean: LiveRoomSendGiftBean.GiftInfoBean.LuckGiftWinBean?):Boolean{
        if (luckGiftWinBean == null) return false
        // Effect levels 1 to 3 each set a background and a stroke colour, and any other level
        // hides the label. For example, effect level 1 with winAmount 500 shows "+500".
        when(luckGiftWinBean.effectLevel) {
            1-> {
                binding.tvLuckGiftWin.setBackgroundResource(R.mipmap.live_room_gift_combo_luck_gift_win_bg_1)
                binding.tvLuckGiftWin.text = ("+" + luckGiftWinBean.winAmount).strokeSpan(Color.parseColor("#127000"), 1f.dpToPx())
                return true
            }
            2 ->{
                binding.tvLuckGiftWin.setBackgroundResource(R.mipmap.live_room_gift_combo_luck_gift_win_bg_3)
                binding.tvLuckGiftWin.text = ("+" + luckGiftWinBean.winAmount).strokeSpan(Color.parseColor("#730082"), 1f.dpToPx())
                return true
            }
            3->{
                binding.tvLuckGiftWin.setBackgroundResource(R.mipmap.live_room_gift_combo_luck_gift_win_bg_2)
                binding.tvLuckGiftWin.text = ("+" + luckGiftWinBean.winAmount).strokeSpan(Color.parseColor("#7E2016"), 1f.dpToPx())
                return true
            }
            else -> {return false}
        }
    }
}
