package com.raldario.winwin.ui.room.publicscreen

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.room.panel.RoomPanelEvent
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.LiveRoomPublicScreenViewBinding
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.model.room.external.LiveRoomExternalUserInfoBean
import com.raldario.winwin.ui.room.LiveRoomManViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 公屏: the room's message lines (every kind PublicScreenAdapter knows). New lines follow the
 * bottom while the list is at the bottom; once the user scrolls up, a "new messages" tip shows.
 */
class LiveRoomPublicScreenView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    val binding = LiveRoomPublicScreenViewBinding.inflate(LayoutInflater.from(context), this, true)

    private var mainViewModel: LiveRoomManViewModel? = null
    private var publicScreenViewModel: LiveRoomPublicScreenViewModel? = null
    private var observeJob: Job? = null

    val adapter = PublicScreenAdapter(
        userClick = { userId -> mainViewModel?.sendEvent(RoomPanelEvent.OpenUserInfoPanel(userId)) },
        externalUserClick = { bean ->
            bean?.let {
                mainViewModel?.sendEvent(
                    RoomPanelEvent.OpenExternalUserInfoPanel(LiveRoomExternalUserInfoBean(it.avatar, it.nickname, it.sex, it.userNo))
                )
            }
        }
    )

    init {
        binding.rvPublicScreen.layoutManager = LinearLayoutManager(context).apply { stackFromEnd = true }
        binding.rvPublicScreen.adapter = adapter
        binding.tvNewMsg.isVisible = false
        binding.rvPublicScreen.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (isAtBottom()) binding.tvNewMsg.isVisible = false
            }
        })
        binding.tvNewMsg.setOnClick { scrollToBottom() }
    }

    fun bindPublicScreen(
        mainViewModel: LiveRoomManViewModel,
        publicScreenViewModel: LiveRoomPublicScreenViewModel
    ) {
        this.mainViewModel = mainViewModel
        this.publicScreenViewModel = publicScreenViewModel
        adapter.submitList(publicScreenViewModel.getPublicScreenMessages())
        if (isAttachedToWindow) observeViewModel() else addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                removeOnAttachStateChangeListener(this)
                observeViewModel()
            }

            override fun onViewDetachedFromWindow(v: View) = Unit
        })
    }

    private fun observeViewModel() {
        val model = publicScreenViewModel ?: return
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        observeJob?.cancel()
        observeJob = scope.launch {
            model.publicScreenMsgFlow.collect { addLine(it) }
        }
    }

    /** Adds one line; the list keeps to the bottom unless the user has scrolled up. */
    fun addLine(bean: LiveRoomPublicScreenBean) {
        val follow = isAtBottom()
        adapter.add(bean)
        if (follow) scrollToBottom() else binding.tvNewMsg.isVisible = true
    }

    private fun isAtBottom(): Boolean = !binding.rvPublicScreen.canScrollVertically(1)

    private fun scrollToBottom() {
        binding.tvNewMsg.isVisible = false
        if (adapter.itemCount > 0) binding.rvPublicScreen.scrollToPosition(adapter.itemCount - 1)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (publicScreenViewModel != null && observeJob == null) observeViewModel()
    }

    override fun onDetachedFromWindow() {
        observeJob?.cancel()
        observeJob = null
        super.onDetachedFromWindow()
    }
}
