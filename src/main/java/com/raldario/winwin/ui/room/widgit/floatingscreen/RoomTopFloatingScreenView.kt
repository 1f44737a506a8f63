package com.raldario.winwin.ui.room.widgit.floatingscreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.raldario.winwin.model.profile.ProfileVipUpgradeMsgBean
import com.raldario.winwin.model.profile.RoomUserIdentityBean
import com.raldario.winwin.model.room.LiveRoomEveryDayTop3AnchorBean
import com.raldario.winwin.model.room.LiveRoomGameWinBean
import com.raldario.winwin.model.room.LiveRoomGoldBagBean
import com.raldario.winwin.model.room.LiveRoomLuckGiftWinBean
import com.raldario.winwin.model.room.LiveRoomUserLevelUpdateBean
import com.raldario.winwin.model.room.gift.LiveRoomGlobalGiftSendMsgBean
import com.raldario.winwin.service.LiveServiceProvider
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleTopBean

/**
 * 顶部飘屏: plays the room's floating banners (level-ups, VIP, big wins, gold bags ...) one at a
 * time across the top: each slides in from the end, stays [SHOW_MILLIS] and slides out, then the
 * next queued one starts.
 */
class RoomTopFloatingScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** A banner this view can play: told when it is on screen and when to start its own animation. */
    interface FloatingScreenItem {
        fun onShow() {}
        fun startAnimation() {}
    }

    private val queue = ArrayDeque<View>()
    private var playing: View? = null

    /** Queues [item] (a View that is a [FloatingScreenItem]); it plays after those before it. */
    fun addItem(item: View) {
        queue.addLast(item)
        if (playing == null) playNext()
    }

    val pendingCount: Int get() = queue.size

    private var onClickView: ((Any) -> Unit)? = null

    /** Taps on a banner hand its data to [listener]. */
    fun setOnClickView(listener: (Any) -> Unit) {
        onClickView = listener
    }

    /**
     * Plays the banner for a room broadcast (from the public screen's and the users' event flows);
     * data of any other type is not a banner and is ignored.
     */
    fun show(data: Any?) {
        val item: View = when (data) {
            is LiveRoomGameWinBean -> LiveRoomFloatingScreenGameWinAnimView(context).apply { setData(data) }
            is LiveRoomGlobalGiftSendMsgBean -> LiveRoomFloatingScreenGlobalGiftAnimView(context).apply { setData(data) }
            is LiveRoomGoldBagBean -> LiveRoomFloatingScreenGoldBagAnimView(context).apply {
                setData(data)
                onGoClick = { LiveServiceProvider.enterRoom(it.roomId) }
            }
            is HiChatBattleTopBean -> LiveRoomFloatingScreenHiChatBattleAnimView(context).apply { setData(data) }
            is RoomUserIdentityBean -> LiveRoomFloatingScreenIdentityAnimView(context).apply { setData(data) }
            is LiveRoomLuckGiftWinBean -> LiveRoomFloatingScreenLuckGiftWinAnimView(context).apply { setData(data) }
            is LiveRoomEveryDayTop3AnchorBean -> LiveRoomFloatingScreenTop3AnimView(context).apply { setData(data) }
            is ProfileVipUpgradeMsgBean -> LiveRoomFloatingScreenVipUpgradeAnimView(context).apply { setData(data) }
            is LiveRoomUserLevelUpdateBean -> UserLevelUpdateAnimView(context).apply { setData(data) }
            else -> return
        }
        item.setOnClickListener { onClickView?.invoke(data) }
        addItem(item)
    }

    private fun playNext() {
        val item = queue.removeFirstOrNull() ?: run { playing = null; return }
        playing = item
        addView(item, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        val from = (width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels).toFloat()
        item.translationX = if (layoutDirection == LAYOUT_DIRECTION_RTL) -from else from
        (item as? FloatingScreenItem)?.onShow()
        item.animate().translationX(0f).setDuration(IN_MILLIS).withEndAction {
            (item as? FloatingScreenItem)?.startAnimation()
            item.animate().translationX(if (layoutDirection == LAYOUT_DIRECTION_RTL) from else -from).setStartDelay(SHOW_MILLIS).setDuration(IN_MILLIS)
                .withEndAction {
                    removeView(item)
                    playNext()
                }.start()
        }.start()
    }

    override fun onDetachedFromWindow() {
        queue.clear()
        playing?.animate()?.cancel()
        playing = null
        super.onDetachedFromWindow()
    }

    companion object {
        const val IN_MILLIS = 400L
        const val SHOW_MILLIS = 3000L
    }
}
