/*
 * Shows a live-room gold bag badge that appears while a bag exists, counts down to the bag's send
 * time, then spins a ring and lets a tap open the bag. bindViewModels stores a fragment manager
 * and two view models. Once the view is attached, it requests the current bag and config, wires
 * the click and starts three collectors on the window's lifecycle scope. A bag arriving on
 * randomBagFlow puts its id in the badge's tag, and the click handler reads that tag to raise an
 * open event. Detaching cancels every job and the animator and drops all references, so
 * bindViewModels must be called again before the view works after reattachment.
 */
package com.raldario.winwin.ui.room.goldbag.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.room.panel.RoomPanelEvent
import com.raldario.base.ext.logError
import com.raldario.base.ext.onEachInstance
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.TimeUtils
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.databinding.LiveRoomGoldBagViewBinding
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.goldbag.LiveRoomGoldBagOpenDialogFragment
import com.raldario.winwin.ui.room.goldbag.LiveRoomGoldBagSendDialogFragment
import com.raldario.winwin.ui.room.goldbag.LiveRoomGoldBagViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class LiveRoomGoldBagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = LiveRoomGoldBagViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var countdownJob: Job? = null
    private var rotateAnimator: ObjectAnimator? = null
    /**
     * Holds the three collector jobs so onDetachedFromWindow can cancel them. countdownJob is kept
     * apart because each new bag replaces it.
     */
    private val flowJobs = mutableListOf<Job>()

    private var mainViewModel: LiveRoomManViewModel? = null
    private var goldBagViewModel: LiveRoomGoldBagViewModel? = null
    private var fragmentManager: FragmentManager? = null

    fun bindViewModels(
        fragmentManager: FragmentManager,
        mainViewModel: LiveRoomManViewModel,
        liveRoomGoldBagViewModel: LiveRoomGoldBagViewModel
    ) {
        this.fragmentManager = fragmentManager
        this.mainViewModel = mainViewModel
        this.goldBagViewModel = liveRoomGoldBagViewModel

        // The collectors need a lifecycle owner found through the view hierarchy, which may be
        // missing before attachment, so setup is delayed until attach when the view is not yet
        // attached.
        if (isAttachedToWindow) {
            refreshViewModelState()
            setupGoldBagClick()
            observeViewModelFlows()
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself so setup runs only on the first attach after
                    // binding.
                    removeOnAttachStateChangeListener(this)
                    refreshViewModelState()
                    setupGoldBagClick()
                    observeViewModelFlows()
                }

                override fun onViewDetachedFromWindow(v: View) {
                }

            })
        }
    }

    private fun refreshViewModelState() {
        // 获取金包
        goldBagViewModel?.getLiveRoomRandomGoldBag()
        // 获取金包配置
        goldBagViewModel?.loadGoldBagConfig()
    }

    private fun setupGoldBagClick() {
        // The tag holds the current bag id as a String; with no id set, the tap does nothing.
        binding.bgGoldBag.setOnClick {
            (binding.bgGoldBag.tag as? String)?.let { id ->
                mainViewModel?.sendEvent(RoomPanelEvent.OpenLiveRoomGoldBag(id))
            }
        }
    }

    private fun observeViewModelFlows() {
        // 发送金包 和 抢金包 共用一个事件流
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            mainViewModel?.appEvents
                ?.onEachInstance(RoomPanelEvent.SendLiveRoomGoldBag::class) {
                    val config = goldBagViewModel?.configState?.value
                    // Sending needs a loaded config. If it is not Success yet, the event only
                    // starts another load and no dialog opens, so the user has to trigger it
                    // again.
                    if (config is UiState.Success) {
                        config.data?.let { data ->
                            // 打开发送金包的弹窗
                            LiveRoomGoldBagSendDialogFragment.newInstance(data).showDialog(fragmentManager)
                        }
                    } else {
                        goldBagViewModel?.loadGoldBagConfig()
                    }
                }
                ?.onEachInstance(RoomPanelEvent.OpenLiveRoomGoldBag::class) {
                    // Asks for the bag's details; the answer arrives on goldBagInfoFlow and opens
                    // the result dialog in the second collector.
                    goldBagViewModel?.getGoldBagInfo(it.goldBagId)
                }
                ?.collect { }
        }?.let { flowJobs.add(it) }
        // 显示抢金包结果
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            goldBagViewModel?.goldBagInfoFlow?.collect {
                LiveRoomGoldBagOpenDialogFragment.newInstance(it).showDialog(fragmentManager)
            }
        }?.let { flowJobs.add(it) }
        // 查询是否 存在 金包 以及金包的状态
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            goldBagViewModel?.randomBagFlow?.collect {
                // 停止上一次的倒计时
                countdownJob?.cancel()

                // The tag is set before the null check, so a null id also clears the id the click
                // handler would send.
                binding.bgGoldBag.tag = it.redPacketId
                if (it.redPacketId != null) {
                    binding.root.visibility = View.VISIBLE
                    // The countdown runs only if more than one second remains. For example, a
                    // sendTime 5,400 ms ahead gives 5 by integer division, ticking 5, 4, 3, 2, 1,
                    // 0. Otherwise the badge goes straight to the get text and the spinning ring.
                    if (it.sendTime != null && it.sendTime - System.currentTimeMillis() > 1000) {
                        startGoldBagCountdownTask((it.sendTime - System.currentTimeMillis()) / 1000)

                        // 隐藏 转转
                        binding.bgGoldBagRotate.visibility = View.INVISIBLE
                    } else {
                        binding.tvGet.text = ResourcesHelper.getString2(R.string.str_room_gold_bag_room_get)

                        // 显示 转转
                        showRotateAnimation()
                    }
                } else {
                    // 隐藏金包和 转转
                    binding.root.visibility = View.GONE
                }
            }
        }?.let { flowJobs.add(it) }
    }

    /**
     * Emits countdown down to 0 once per second, forwarding each value to tickFlow and the label.
     */
    private fun startGoldBagCountdownTask(countdown: Long) {
        countdownJob = findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            flow {
                for (i in countdown downTo 0) {
                    // Checks the launched coroutine, so a cancelled countdown stops emitting.
                    if (isActive) {
                        emit(i)
                        delay(1000)
                    }
                }
            }.catch {
                it.message?.logError()
            }.collect {
                // 发送倒计时时间
                goldBagViewModel?.tickFlow?.emit(it)
                // 倒计时结束
                if (it == 0L) {
                    binding.tvGet.text = ResourcesHelper.getString2(R.string.str_room_gold_bag_room_get)

                    // 显示 转转
                    showRotateAnimation()
                } else {
                    binding.tvGet.text = TimeUtils.formatClock(it)
                }
            }
        }
    }

    private fun showRotateAnimation() {
        binding.bgGoldBagRotate.visibility = View.VISIBLE
        // The animator is built once and reused until detach clears it, after which the next call
        // builds a new one.
        if (rotateAnimator == null) {
            rotateAnimator = ObjectAnimator.ofFloat(binding.bgGoldBagRotate, "rotation", 0F, 360F).apply {
                // One full turn every ten seconds at constant speed, repeated without end.
                duration = 10 * 1000L
                interpolator = LinearInterpolator()
                repeatCount = ValueAnimator.INFINITE
            }
        }
        rotateAnimator?.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the collectors and countdown so nothing writes to the binding or view models after
        // detach.
        flowJobs.forEach { it.cancel() }
        flowJobs.clear()
        countdownJob?.cancel()
        countdownJob = null

        rotateAnimator?.cancel()
        rotateAnimator = null

        // Clearing these turns any later callback's calls into no-ops.
        mainViewModel = null
        goldBagViewModel = null
        fragmentManager = null
    }
}
