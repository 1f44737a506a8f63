/*
 * A tip banner for the live room that shows the coins won by completing a task. Tapping it opens
 * the streamer task page in a web dialog, and its close icon hides it. Once a view model is bound
 * and the view is attached, it collects the view model's app events in the view tree owner's
 * lifecycle scope. It hides itself when a battle state carries the team-fight accept-invite
 * message type.
 */
package com.raldario.winwin.ui.task

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomTaskTipViewBinding
import com.raldario.winwin.service.WebNavigator
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleMessageType
import app.room.panel.RoomPanelEvent
import kotlinx.coroutines.launch

class LiveRoomTaskTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The layout is inflated straight into this FrameLayout, so the tip's root is a child of this
     * view and receives the tap that opens the task page.
     */
    private val binding = LiveRoomTaskTipViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set by bindViewModel and cleared when the view is detached from the window.
     */
    private var viewModel: LiveRoomManViewModel? = null

    init {
        binding.root.setOnClickListener { openTaskPage() }
        // Closing only sets GONE, and neither setData nor any event here makes the tip visible
        // again.
        binding.ivClose.setOnClickListener { visibility = GONE }
    }

    fun bindViewModel(mainViewModel: LiveRoomManViewModel) {
        this.viewModel = mainViewModel
        // findViewTreeLifecycleOwner walks up the parent views, so it can only find an owner once
        // the view is in a window; before that, observation waits for attachment.
        if (isAttachedToWindow) {
            observeViewModel()
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // The listener removes itself first, so a later detach and re-attach does not
                    // start a second collector.
                    removeOnAttachStateChangeListener(this)
                    observeViewModel()
                }

                override fun onViewDetachedFromWindow(v: View) = Unit
            })
        }
    }

    private fun observeViewModel() {
        // If no lifecycle owner is found, nothing is collected; otherwise collection stops when
        // that owner's lifecycle scope is cancelled.
        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            viewModel?.appEvents?.collect { event ->
                if (event is RoomPanelEvent.HiChatBattleState) {
                    if (event.battleInfo.getMessageTypeEnum() == HiChatBattleMessageType.TEAM_FIGHT_ACCEPT_INVITE_MSG) {
                        visibility = GONE
                    }
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewModel = null
    }

    private fun openTaskPage() {
        WebNavigator.showWebDialog("/task/portrait?role=STREAMER", null)
    }

    fun setData(winCoin: Int) {

        // For winCoin 50 the text reads the task string in white, a space, "50" in gold, a space
        // and the ruby icon; create() puts the result on tvTaskWinCoin, replacing the previous
        // text.
        SpanUtils.with(binding.tvTaskWinCoin)
            .append(ResourcesHelper.getString(R.string.str_room_win_by_completing_the_task))
            .setForegroundColor(Color.parseColor("#FFFFFF"))
            .append(" ")
            .append(winCoin.toString())
            .setForegroundColor(Color.parseColor("#FFD152"))
            .append(" ")
            .appendImage(R.mipmap.ic_room_high_room_seat_ruby, 2)
            .create()
    }
}
