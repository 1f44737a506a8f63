/*
 * Hosts a live room's game panel: it loads a game when its config is active, shows a maintenance
 * view otherwise, and shows a jackpot panel in jackpot voice rooms. bind must be called first.
 * Observation waits until the view is attached, because it needs the view tree's lifecycle owner.
 * Each config from the room's flow reaches showGameConfig. The first config, and any config the
 * streamer sees, is applied at once; later configs for other users start a 15-second replace
 * countdown instead. The single countdownJob is shared state, cancelled before each new countdown
 * and on detach.
 */
package com.raldario.winwin.ui.room.game

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.raldario.base.ext.countDown
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGameViewBinding
import com.raldario.winwin.helper.InsufficientBalanceDialogHelper
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameLocationType
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.model.room.RoomType.VoiceSubType
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.ext.getRoomInfoFlow
import com.raldario.winwin.ui.room.game.replace.LiveRoomGameReplaceTipDialogFragment
import tipdialog.showTipDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import game.BalanceListener

class LiveRoomGameView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Reading this or viewModel before bind throws UninitializedPropertyAccessException.
     */
    lateinit var mainViewModel: LiveRoomManViewModel

    lateinit var viewModel: LiveRoomGameViewModel


    /** 游戏倒计时 */
    private var countdownJob: Job? = null

    /** 页面绑定   */
    private val binding: LiveRoomGameViewBinding =
        LiveRoomGameViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * 绑定 ViewModel
     */
    fun bind(mainViewModel: LiveRoomManViewModel, viewModel: LiveRoomGameViewModel) {
        this.mainViewModel = mainViewModel
        this.viewModel = viewModel
        // When already attached the lifecycle owner can be found now; otherwise the listener
        // removes itself on the first attach, so this bind call starts observation only once.
        if (isAttachedToWindow) {
            observeViewModel()
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    this@LiveRoomGameView.removeOnAttachStateChangeListener(this)
                    observeViewModel()
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })
        }
    }

    private fun cancelCountdown() {
        // Setting the field to null after cancelling lets a repeated call do nothing.
        countdownJob?.cancel()
        countdownJob = null
    }

    private fun showGameConfig(bean: GameConfigBean) {
        // Only status 1 loads the game; any other status shows the maintenance view.
        if (bean.status == 1) {
            binding.gameWebLoad.setBackgroundResource(R.mipmap.live_room_game_line)
            // Clears a maintenance view left by an earlier non-1 config before the game loads.
            binding.gameWebLoad.removeMaintenanceView()
            binding.gameWebLoad.loadGame(
                bean,
                GameLocationType.FULL_SCREEN,
                viewModel.liveRoomViewModel?.roomId,
                viewModel.liveRoomViewModel?.liveRecordId,
                object : BalanceListener {
                    // showCharge is passed through as shouldShowTip, so the helper decides whether
                    // the recharge prompt is offered.
                    override fun onInsufficientBalance(showCharge: Boolean) {
                        // 余额不足充值弹窗
                        InsufficientBalanceDialogHelper.showInsufficientBalance(
                            shouldShowTip = showCharge
                        )
                    }

                    override fun onGameLoaded() {}

                    override fun onShowTip(tip: String) {
                        // 提示弹窗
                        showTipDialog {
                            setMessage(tip)
                            // The tip can only be dismissed from its own controls, not by tapping
                            // outside.
                            setCancelOnTouchOutside(false)
                        }
                    }
                })
        } else {
            // 显示游戏维护页
            binding.gameWebLoad.setBackgroundResource(R.mipmap.live_room_game_maintenance_line)
            binding.gameWebLoad.showMaintenanceView()
        }
    }

    /**
     * 观察 viewModel 相关数据变化
     */
    private fun observeViewModel() {
        // 游戏初始化配置
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // 是否是初次进入房间
            var isFirst = true
            // If the room view model or its flow is null, nothing is collected and this coroutine
            // ends. For example, a viewer gets config A shown at once, then config B only through
            // the countdown.
            viewModel.liveRoomViewModel?.gameConfigFlow?.collect { configBean ->
                if (isFirst) {
                    // 第一次进入直接显示
                    showGameConfig(configBean)
                    isFirst = false
                } else {
                    // 非第一次进入
                    if (viewModel.liveRoomViewModel?.isStreamer() == true) {
                        // 主播进入直接显示
                        showGameConfig(configBean)
                        isFirst = false
                    } else {
                        // 其他人进入且点击换游戏，保持15秒后刷新页面
                        startGameReplaceCountdown(configBean)
                    }
                }
            }
        }
        // 房间信息变化时刷新奖池显示
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            getRoomInfoFlow(viewModel)?.collect { updateJackpotView() }
        }
    }

    private fun updateJackpotView() {
        // Only voice rooms change the jackpot panel; other room types leave its visibility as it
        // was.
        when (val type = viewModel.liveRoomViewModel?.roomType) {
            is RoomType.Voice -> {
                when (type.subType) {
                    VoiceSubType.COMMON -> binding.gameJackpot.visibility = GONE
                    VoiceSubType.JACKPOT -> {
                        binding.gameJackpot.bindViewModels(mainViewModel, viewModel)
                        //请求收益相关数据，保证初次进入房间界面展示的是正确的数据
                        binding.gameJackpot.visibility = VISIBLE
                        // The info is requested after the panel is bound and shown, so the first
                        // view in the room shows current data.
                        viewModel.requestJackpotInfo()

                    }
                }
            }

            else ->Unit
        }
    }

    /**
     * 停止并在 15 秒后重新加载游戏
     */
    private fun startGameReplaceCountdown(configBean: GameConfigBean) {
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            // Cancelling first means only the newest config's countdown can finish; an older
            // pending reload is dropped.
            cancelCountdown()
            // countDown gets 15 seconds and two blocks: one opens a tip dialog counting the same
            // 15 seconds, whose confirm cancels the countdown and applies the config at once; the
            // other applies the same configBean.
            countdownJob = countDown(15, {
                val liveRoomGameReplaceTipDialogFragment =
                    LiveRoomGameReplaceTipDialogFragment()
                liveRoomGameReplaceTipDialogFragment.countdownSeconds = 15
                liveRoomGameReplaceTipDialogFragment.onConfirm = {
                    cancelCountdown()
                    showGameConfig(configBean)
                }
                liveRoomGameReplaceTipDialogFragment.showDialog(null)
            }, {
                showGameConfig(configBean)
            })
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancelling here keeps a pending countdown from reloading the game after the view leaves
        // the window.
        cancelCountdown()
    }
}
