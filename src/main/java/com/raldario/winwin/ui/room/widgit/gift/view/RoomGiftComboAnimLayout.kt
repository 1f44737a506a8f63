/*
 * Shows up to two stacked gift-combo banners and routes each incoming gift to one of them: it
 * extends a banner already showing the same combo, fills a free banner, or replaces the older one
 * when both are busy. Each banner view is paired by index with a GiftSlotState whose stateFlow
 * carries a countdown in seconds. One collector per slot, started after the views are added on
 * attach, restarts a timer on each value it receives. The timer animates the banner out when it
 * runs down, or hides it at once on -1. Either exit reports the slot's gift through
 * onGiftComboEnd.
 */
package com.raldario.winwin.ui.room.widgit.gift.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.model.room.LiveRoomSendGiftBean
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RoomGiftComboAnimLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * Runs with the slot's gift in a lifecycleScope coroutine once its banner leaves; with no
     * lifecycle owner found it is not called.
     */
    var onGiftComboEnd: ((LiveRoomSendGiftBean) -> Unit)? = null

    // --- 1. 定义 2 个连击槽位 ---
    private val maxSlots = 2
    private val views = List(maxSlots) { LiveRoomGiftBatterView(context) }
    private val slots = List(maxSlots) { GiftSlotState() }
    // 记录当前最新显示的槽位索引
    private var currentSlot = 0

    init {
        // 禁用系统裁剪，允许动画飞出边界
        this.clipChildren = false
        this.clipToPadding = false
        // Before attach there is no parent, so findViewTreeLifecycleOwner could not find an owner
        // for the countdown collectors; adding the children is deferred to attach.
        if (this.isAttachedToWindow) {
            this.orientation = VERTICAL
            addViewsToLayout()
        } else {
            this.addOnAttachStateChangeListener(AttachStateListener(this))
        }
    }

    private class AttachStateListener(private val layout: RoomGiftComboAnimLayout) : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removing itself first keeps a later detach and reattach from adding the views and
            // collectors a second time.
            layout.removeOnAttachStateChangeListener(this)
            layout.orientation = VERTICAL
            layout.addViewsToLayout()
        }

        override fun onViewDetachedFromWindow(v: View) {}
    }

    fun showGift(giftBean: LiveRoomSendGiftBean) {
        // 保证主线程操作 View 状态
        this.post { dispatchGiftToSlot(giftBean) }
    }

    private fun dispatchGiftToSlot(giftBean: LiveRoomSendGiftBean) {
        // 核心判断：是追加连击，还是开辟新槽位？
        // 这里通过 giftMarkers 识别哪个槽位正在播“相同用户、相同礼物”的连击
        val senderId = "${giftBean.sender?.userId}${giftBean.giftInfo?.id}${giftBean.giftInfo?.customReceiveGiftsUserIds}"

        // A repeat of the same sender, gift and receivers extends the matching banner instead of
        // opening another.
        val matchedIndex = views.indexOfFirst { it.giftMarkers == senderId }

        if (matchedIndex != -1) {
            // 1. 继续追加连击到匹配的槽位
            updateGiftCombo(giftBean, matchedIndex)
        } else if (!slots[0].isShow.get()) {
            // 2. 如果没有重复礼物，在当前未展示(空闲)的槽位直接开辟新赠送动画
            startSlot(giftBean, 0)
        } else if (!slots[1].isShow.get()) {
            startSlot(giftBean, 1)
        } else {
            // 3. 槽位全满且出现了新的送礼人或新礼物：打断跳过最旧的动画
            if (currentSlot == 0) {
                cancelCountdown(1)
                // 让新礼物直接覆写到索引 1
                startSlot(giftBean, 1)
            } else if (currentSlot == 1) {
                cancelCountdown(0)
                startSlot(giftBean, 0)
            }
        }
    }

    /**
     * Going through 0 makes the restart to 3 a changed value even if the flow already holds 3; a
     * collected 0 only cancels the running timer.
     */
    private fun resetCountdown(index: Int) {
        slots[index].stateFlow.apply {
            this.update { 0 }
            this.update { 3 }
        }
    }

    // -1 表示该槽位被打断，需立即隐藏
    private fun cancelCountdown(index: Int) {
        // The collector turns -1 into stopSlot.
        slots[index].stateFlow.update { -1 }
    }
    
    /**
     * The slot is marked shown before the show animation, so the next dispatch sees it as busy.
     */
    private fun startSlot(giftBean: LiveRoomSendGiftBean, index: Int) {
         currentSlot = index
         views[index].setData(giftBean)
         resetCountdown(index)
         slots[index].isShow.set(true)
         views[index].playShowAnimation(views[index])
    }

    private fun animateOutSlot(view: LiveRoomGiftBatterView, index: Int) {
        val activity = context as? Activity
        if (activity?.isDestroyed == true) return

        // The slot is freed only after the end animation finishes, so it counts as busy while
        // fading out.
        view.playEndAnimation(view, object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {}
            override fun onAnimationRepeat(animation: Animation?) {}
            override fun onAnimationEnd(animation: Animation?) {
                this@RoomGiftComboAnimLayout.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    invokeGiftComboEnd(view.giftBean ?: return@launch)
                }
                view.visibility = INVISIBLE
                slots[index].isShow.set(false)
            }
        })
    }

    private fun stopSlot(view: LiveRoomGiftBatterView, index: Int) {
        val activity = context as? Activity
        if (activity?.isDestroyed == true) return

        // Unlike animateOutSlot, the slot is freed and hidden at once, with no wait for an
        // animation.
        slots[index].isShow.set(false)
        view.visibility = INVISIBLE
        view.playHideAnimation(view)
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            invokeGiftComboEnd(view.giftBean ?: return@launch)
        }
    }

    private fun addViewsToLayout() {
        views.forEachIndexed { index, view ->
            view.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            ).apply {
                // 第二个连击视图使用负上边距，与第一个部分重叠
                if(index == 1) topMargin = (-15).dpToPxInt()
            }
            addView(view)
        }

        // One long-lived collector per slot, bound to the view tree's lifecycle.
        slots.forEachIndexed { index, state ->
            startCountdown(state.stateFlow, views[index], index)
        }
    }

    private fun startCountdown(
        stateFlow: MutableStateFlow<Long>,
        view: LiveRoomGiftBatterView,
        index: Int
    ) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            stateFlow.collect { countdown ->
                // 每次收到新的 countdown，必须取消上一次的倒计时任务，重置起点
                slots[index].job?.cancel() 
                slots[index].job = launch {
                    if (countdown <= 0L) {
                        if (countdown == -1L) stopSlot(view, index)
                        return@launch
                    }
                    // With countdown 3 this waits three 1-second delays, about 3 s, and then
                    // animates out.
                    for (i in countdown downTo 1) {
                        delay(1000)
                    }
                    animateOutSlot(view, index)
                }
            }
        }
    }

    private fun invokeGiftComboEnd(bean: LiveRoomSendGiftBean) {
        onGiftComboEnd?.invoke(bean)
    }

    private fun updateGiftCombo(giftBean: LiveRoomSendGiftBean, index: Int) {
        // Without giftInfo the hit is dropped and the timer is not reset.
        val giftInfo = giftBean.giftInfo ?: return
        // 覆盖追加数字
        currentSlot = index // 记录最新展示的索引
        resetCountdown(index)
        views[index].setGiftCombo(giftInfo)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the per-slot timers stop here; the collectors end with the lifecycle owner's scope.
        slots.forEach { it.job?.cancel() }
    }
}
