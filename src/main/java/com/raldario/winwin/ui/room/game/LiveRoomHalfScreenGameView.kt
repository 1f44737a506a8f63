/*
 * Shows a game in a bottom sheet that slides up over the live room. It stays hidden until
 * `showGame` is called. `bindViewModels` must run first, because it supplies the room ids for the
 * game and the event stream that drives the slide animations. The dismiss mask and the game's own
 * close callback both slide the sheet off-screen, then hide it and destroy its WebView. While the
 * chat panel is open, the sheet is moved off-screen but kept visible, and the Idle event slides it
 * back.
 */
package com.raldario.winwin.ui.room.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.raldario.base.AutoSizeHelper
import com.raldario.base.ext.filterInstance
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.LiveRoomHalfScreenGameViewBinding
import com.raldario.winwin.helper.InsufficientBalanceDialogHelper
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameLayoutUtils
import com.raldario.winwin.model.game.GameLocationType
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import app.ui.dialogs.showDialog
import app.room.panel.RoomPanelEvent
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import game.BalanceListener

/**
 * 直播间半屏游戏视图
 */
class LiveRoomHalfScreenGameView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Set in `bindViewModels` and cleared on detach, so every use goes through a null check.
     */
    private var mainViewModel: LiveRoomManViewModel? = null
    private var gameViewModel: LiveRoomGameViewModel? = null
    /**
     * Inflated with attachToParent true, so the layout becomes this FrameLayout's child.
     */
    private val binding = LiveRoomHalfScreenGameViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    init {
        // Clickable so touches on the sheet are consumed rather than reaching views below, and
        // hidden until a game is shown.
        isClickable = true
        isVisible = false
    }

    /**
     * 绑定ViewModel并初始化UI与监听
     */
    fun bindViewModels(
        mainViewModel: LiveRoomManViewModel,
        liveRoomGameViewModel: LiveRoomGameViewModel
    ) {
        this.mainViewModel = mainViewModel
        this.gameViewModel = liveRoomGameViewModel
        // The observer needs the view tree's lifecycle owner, which is only found once attached,
        // so the setup waits for attachment when needed.
        if (isAttachedToWindow) {
            bindClickListeners()
            launchObserver()
        } else {
            addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself, so the click and observer setup runs once and
                    // is not repeated on later attaches.
                    removeOnAttachStateChangeListener(this)
                    bindClickListeners()
                    launchObserver()
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    /**
     * 执行收起动画并进行收尾清理
     */
    private fun animateHide() {
        // Cancelling first makes the slide start from the current offset; with a longest screen
        // side of 2400 px, the sheet moves down 2400 px over 200 ms.
        animate().cancel()
        animate()
            .translationY(AutoSizeHelper.getScreenMaxSide().toFloat())
            .setDuration(200)
            .withEndAction {
                hideAndReset()
            }
            .start()
    }

    private fun hideAndReset() {
        // Runs only after the slide ends, so the WebView is torn down off-screen and the next
        // `showGame` starts fresh.
        isVisible = false
        binding.gameView.destroyWebView()
    }

    /**
     * 点击事件：遮罩与聊天
     */
    private fun bindClickListeners() {
        binding.viewDismiss.setOnClick {
            animateHide()
        }
        binding.ivChat.setOnClickListener {
            // The observer in `launchObserver` also receives this event, so opening chat also
            // slides the sheet away.
            mainViewModel?.sendEvent(RoomPanelEvent.OpenChatPanel())
        }
    }

    /**
     * 打开聊天面板时滑出视图，回到空闲状态时滑回
     */
    private fun launchObserver() {
        // If no lifecycle owner is found, nothing is observed; otherwise collection stops when
        // that lifecycle's scope ends.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            val m = mainViewModel ?: return@launch
            m.appEvents
                .filterInstance(RoomPanelEvent.OpenChatPanel::class) {
                    // Only translation changes and visibility stays true, which lets Idle bring
                    // the sheet back.
                    if (isVisible) {
                        animate().cancel()
                        animate()
                            .translationY(AutoSizeHelper.getScreenMaxSide().toFloat())
                            .setDuration(200)
                            .start()
                    }
                }
                .filterInstance(RoomPanelEvent.Idle::class) {
                    if (isVisible) {
                        animate().cancel()
                        animate()
                            .translationY(0f)
                            .setDuration(200)
                            .start()
                    }
                }
                .collect()
        }
    }

    /**
     * 显示并加载指定游戏
     */
    fun showGame(gameConfigBean: GameConfigBean) {
        // 先显示容器并进入动画，然后再执行加载
        showWithAnimation()
        binding.flRoot.apply {
            // The height comes from the game config, and reassigning layoutParams makes the view
            // lay out again with it.
            layoutParams.height = GameLayoutUtils.computeGameViewHeight(gameConfigBean)
            layoutParams = this.layoutParams
        }
        // roomId and liveRecordId are null when no game ViewModel has been bound.
        binding.gameView.loadGame(
            gameConfigBean = gameConfigBean
            ,locationType = GameLocationType.HALF_LIVE
            ,roomId = gameViewModel?.liveRoomViewModel?.roomId
            ,liveRecordId = gameViewModel?.liveRoomViewModel?.liveRecordId
            ,balanceListener = object : BalanceListener {
                override fun onInsufficientBalance(isGame: Boolean) {
                    InsufficientBalanceDialogHelper.showInsufficientBalance(
                        fragmentManager = null,
                        shouldShowTip = isGame
                    )
                }

                override fun onClose() {
                    // A close request from the game uses the same slide-out and teardown as
                    // tapping the mask.
                    animateHide()
                }

                override fun onShowTip(tip: String) {
                    showDialog(fragmentManager = null) {
                        setMessage(tip)
                        // Touching outside does not dismiss the tip.
                        this.setCancelOnTouchOutside(false)
                    }
                }

                override fun onGameLoaded() {
                    super.onGameLoaded()
                }
            }
        )
    }

    /**
     * 显示并启动从底部滑入动画
     */
    private fun showWithAnimation() {
        animate().cancel()
        // Starting one screen side below makes the sheet appear off-screen and slide in, not flash
        // at its final place.
        translationY = AutoSizeHelper.getScreenMaxSide().toFloat()
        isVisible = true
        animate()
            .translationY(0f)
            .setDuration(200)
            .start()
    }

    /**
     * 按下和移动时禁止父布局拦截触摸事件，抬起和取消时恢复
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            // While a finger is down, the parent may not intercept, so parent scrolling cannot
            // take gestures meant for the game.
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> {
                parent?.requestDisallowInterceptTouchEvent(true)
                return super.dispatchTouchEvent(ev)
            }

            // Interception is allowed again once the gesture ends; other actions pass through
            // unchanged.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                return super.dispatchTouchEvent(ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 生命周期析构
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Detaching also frees the WebView and drops both ViewModel references.
        binding.gameView.destroyWebView()
        mainViewModel = null
        gameViewModel = null
    }
}
