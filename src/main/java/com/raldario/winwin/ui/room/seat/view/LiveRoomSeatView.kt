package com.raldario.winwin.ui.room.seat.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.room.panel.RoomPanelEvent
import com.raldario.winwin.databinding.LiveRoomSeatViewBinding
import com.raldario.winwin.model.room.LiveRoomSeatBean
import com.raldario.winwin.model.room.LiveRoomSeatStatus
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import com.raldario.winwin.ui.room.LiveRoomViewModel
import com.raldario.winwin.ui.room.gift.LiveRoomGiftViewModel
import com.raldario.winwin.ui.room.seat.LiveRoomSeatViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 语音房麦位列表: the seats of a voice room, their IM updates and the seat clicks (take a seat,
 * open the seat manager, open a user card).
 */
class LiveRoomSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding = LiveRoomSeatViewBinding.inflate(LayoutInflater.from(context), this, true)
    val seatAdapter = LiveRoomSeatAdapter()

    lateinit var mainViewModel: LiveRoomManViewModel
    lateinit var liveRoomViewModel: LiveRoomViewModel
    lateinit var liveRoomSeatViewModel: LiveRoomSeatViewModel
    lateinit var liveRoomGiftViewModel: LiveRoomGiftViewModel

    private var observeJob: Job? = null

    init {
        binding.rvSeat.layoutManager = GridLayoutManager(context, SPAN_COUNT)
        binding.rvSeat.adapter = seatAdapter
        seatAdapter.setOnItemClickListener { _, _, position ->
            seatAdapter.getItem(position)?.let { onSeatClick(it) }
        }
    }

    fun bind(
        mainViewModel: LiveRoomManViewModel,
        liveRoomViewModel: LiveRoomViewModel,
        liveRoomSeatViewModel: LiveRoomSeatViewModel,
        liveRoomGiftViewModel: LiveRoomGiftViewModel
    ) {
        this.mainViewModel = mainViewModel
        this.liveRoomViewModel = liveRoomViewModel
        this.liveRoomSeatViewModel = liveRoomSeatViewModel
        this.liveRoomGiftViewModel = liveRoomGiftViewModel
        // The lifecycle owner is only known once the view is attached.
        if (isAttachedToWindow) observeViewModels() else addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                observeViewModels()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }

    private fun observeViewModels() {
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        observeJob?.cancel()
        observeJob = scope.launch {
            launch { liveRoomSeatViewModel.seats.collect(SeatListCollector(this@LiveRoomSeatView)) }
            launch { liveRoomSeatViewModel.contributionChange.collect(ContributionChangeCollector(this@LiveRoomSeatView)) }
            launch { liveRoomSeatViewModel.invitations.collect(InvitationCollector(this@LiveRoomSeatView)) }
            launch { SeatEventFlow(mainViewModel.appEvents).collect(SeatEventCollector(this@LiveRoomSeatView)) }
        }
    }

    /**
     * A taken seat opens the seat manager for the host, an admin or the seated user, and the user
     * card for anyone else; a free seat opens the manager for the host and is applied for by others.
     */
    private fun onSeatClick(seat: LiveRoomSeatBean) {
        val canManage = liveRoomViewModel.isStreamer || liveRoomViewModel.isAdmin()
        when (LiveRoomSeatStatus.from(seat.status)) {
            LiveRoomSeatStatus.OCCUPIED, LiveRoomSeatStatus.INVITING -> {
                if (canManage || seat.userId == ProfileServiceProvider.getUserId()) {
                    mainViewModel.sendEvent(RoomPanelEvent.OpenRoomSeatManagerPanel(seat))
                } else {
                    mainViewModel.sendEvent(RoomPanelEvent.OpenUserInfoPanel(seat.userId))
                }
            }

            LiveRoomSeatStatus.IDLE -> {
                if (liveRoomViewModel.isStreamer) {
                    mainViewModel.sendEvent(RoomPanelEvent.OpenRoomSeatManagerPanel(seat))
                } else if (liveRoomSeatViewModel.findSeatByUserId(ProfileServiceProvider.getUserId()) == null) {
                    liveRoomSeatViewModel.applyRoomSeat(seat.position)
                }
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (::liveRoomSeatViewModel.isInitialized && observeJob == null) observeViewModels()
    }

    override fun onDetachedFromWindow() {
        observeJob?.cancel()
        observeJob = null
        super.onDetachedFromWindow()
    }

    companion object {
        private const val SPAN_COUNT = 4
    }
}
