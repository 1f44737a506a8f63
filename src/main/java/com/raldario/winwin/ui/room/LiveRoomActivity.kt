/*
 * Shows live rooms in a vertical ViewPager2, with one LiveRoomPanelFragment for each room id in
 * the view model's roomList. The "roomInfo" intent extra fills that list in initData and sets the
 * RTC app id, the screen orientation and whether swiping is allowed. Paging results append rooms
 * near the end of the list. Removal and rotation events from the view model become adapter
 * notifications followed by a page reselect, and the page callback reports the settled room
 * through setCurrentRoomId. A new intent either swaps in a room of the same type or leaves the
 * room and relaunches, and isRestarting stops onDestroy from leaving a second time.
 */
package com.raldario.winwin.ui.room

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.raldario.base.BaseActivity
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.filterInstance
import com.raldario.base.ext.launchInLifecycle
import com.raldario.base.ext.scaleTouchSlop
import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.winwin.R
import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.databinding.LiveRoomActivityBinding
import com.raldario.winwin.helper.AppShopHelper
import com.raldario.winwin.model.live.LiveRoomVideoRandomPageBean
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.model.room.RoomUserRole
import com.raldario.winwin.ui.room.guide.RoomGuideManager
import app.rtc.AgoraRtcManager
import app.room.panel.RoomPanelEvent
import app.ui.dialogs.showDialogFromActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class LiveRoomActivity : BaseActivity<LiveRoomActivityBinding>() {

    private val viewModel: LiveRoomManViewModel by viewModels()
    /**
     * Built in setupViewPager; initData notifies through it, and it is cleared when the activity
     * is destroyed while finishing.
     */
    private var adapter: FragmentStateAdapter? = null

    // 跨类型跳转时置为 true，避免 onDestroy 中重复离开房间
    private var isRestarting = false

    override fun setup(savedInstanceState: Bundle?) {
        // If the orientation has to change, super.setup is skipped for this pass and only the
        // orientation request is made.
        applyDisplayMode { super.setup(savedInstanceState) }
    }

    override fun onReady() {
        super.onReady()
        // 禁用默认返回按钮
        onBackPressedDispatcher.addCallback(this, BackPressCallback())
    }

    override fun onViewsReady() {
        super.onViewsReady()
        observeRoomListChange()
        observeLoadMoreRooms()
        observeRoomTypeNotSupport()
        observeRoomTriggerEvent()
    }

    override fun initView(savedInstanceState: Bundle?) {
        val roomInfo = intent?.getParcelableExtra<LiveRoomInfo>("roomInfo")
        // Without the extra no adapter is created, and initData also returns early, so the pager
        // stays empty.
        if (roomInfo == null) return
        
        // 动态设置 AppId：偶像 IP 房间使用偶像 AppId，其他房间使用普通 AppId
        AgoraRtcManager.updateAppId(
            if (roomInfo.roomType is RoomType.Other) AppEnvironmentHelper.getCurrentEnvItem().idolAgoraAppId
            else AppEnvironmentHelper.getCurrentEnvItem().agoraAppId
        )
        setupViewPager()
    }

    /**
     * 统一处理页面背景与屏幕方向
     * 方向需要调整时只设置方向，否则执行回调
     */
    private fun applyDisplayMode(onOrientationMatch: () -> Unit) {
        window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        val roomInfo = intent?.getParcelableExtra<LiveRoomInfo>("roomInfo")
        // A null orientation counts as a match, so the callback runs directly.
        val targetOrientation = roomInfo?.orientation?.toInt()
        
        // For example, if the target is landscape and the current request is portrait, only the
        // orientation is set and the callback is not run in this call.
        if (targetOrientation != null && requestedOrientation != targetOrientation) {
            requestedOrientation = targetOrientation
            return
        }
        onOrientationMatch()
    }

    // 判断是否允许上下滑动
    private fun isSwipeAllowed(roomInfo: LiveRoomInfo): Boolean {
        // 主播界面禁止切换房间
        val role = RoomUserRole.fromValue(roomInfo.currentUser?.userRole)
        // Streamers can never swipe. Other users can swipe only in Video and Other rooms; Voice,
        // Empty and a null type give false.
        if (role == RoomUserRole.STREAMER) {
            return false
        } else {
            return when (roomInfo.roomType) {
                is RoomType.Video, is RoomType.Other -> true
                else -> false
            }
        }
    }

    private fun setupViewPager() {
        binding.vpRoom.apply {
            isSaveEnabled = true
            // Keeps one neighbouring page alive on each side of the current room.
            offscreenPageLimit = 1
            scaleTouchSlop(5f)
            (getChildAt(0) as? RecyclerView)?.apply {
                overScrollMode = View.OVER_SCROLL_NEVER
                itemAnimator = null
                // A cache size of 0 keeps detached item views out of the RecyclerView cache, so
                // only the offscreen limit holds pages.
                setItemViewCacheSize(0)
                isFocusable = false
                isFocusableInTouchMode = false
            }
        }

        adapter = object : FragmentStateAdapter(this@LiveRoomActivity) {
            override fun getItemCount(): Int = viewModel.roomList.size
            // Numeric room ids become stable item ids, and non-numeric ids fall back to the
            // position. This lets FragmentStateAdapter keep a room's fragment after inserts and
            // removals shift it.
            override fun getItemId(position: Int): Long = (viewModel.roomList.getOrNull(position)?.roomId?.toLongOrNull()) ?: position.toLong()
            // Scans every index, so the check costs time linear in the list size.
            override fun containsItem(itemId: Long): Boolean = viewModel.roomList.indices.any { getItemId(it) == itemId }
            override fun createFragment(position: Int): Fragment {
                 // A position outside the list produces a panel with an empty room id.
                 val roomId = viewModel.roomList.getOrNull(position)?.roomId ?: ""
                 return LiveRoomPanelFragment.newInstance(roomId)
            }
        }
        binding.vpRoom.adapter = adapter
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // Stays -1 until a page is selected, so scroll-idle events before the first selection are
        // ignored.
        private var selectedPos = -1

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            // The room is reported only after scrolling settles, so a fling across several pages
            // switches the current room once.
            if (state == ViewPager2.SCROLL_STATE_IDLE && selectedPos != -1) {
                val roomId = viewModel.roomList.getOrNull(selectedPos)?.roomId
                if (roomId != null) {
                    viewModel.setCurrentRoomId(roomId)
                    if (AppLogUtils.isEnabled()) {
                        Log.d(AppLogUtils.buildTag("liveRoomPage"), "==================================选中直播: pos=$selectedPos roomId=$roomId")
                    }
                    val isFinished = viewModel.finished
                    // When no more pages exist and the user rests on the last room, the view model
                    // rotates the list. Its RotatedEvent then refreshes the pager and jumps to
                    // index 0.
                    if (isFinished && selectedPos == viewModel.roomList.size - 1) {
                        if (AppLogUtils.isEnabled()) {
                            Log.d(AppLogUtils.buildTag("liveRoomPage"), "滑到末尾且无更多数据，页面已静止，触发旋转: pos=$selectedPos")
                        }
                        viewModel.rotateRooms(selectedPos)
                    }
                }
            }
        }

        override fun onPageSelected(position: Int) {
            selectedPos = position
            // Prefetches near the end. With 10 rooms, selecting position 7 triggers a load because
            // 7 >= 10 - 3.
            if (!viewModel.finished && position >= viewModel.roomList.size - 3) {
                val roomInfo = intent?.getParcelableExtra<LiveRoomInfo>("roomInfo")
                roomInfo?.let {
                    // Other rooms page by the room's own roomType, Video rooms page by source
                    // platform code, and Voice, Empty or null types never load more.
                    when (it.roomType) {
                        is RoomType.Other -> viewModel.loadMore(roomType = it.room?.roomType)
                        is RoomType.Video -> viewModel.loadMore(livePlatformCode = it.source ?: "")
                        is RoomType.Voice, null, RoomType.Empty -> {
                        }
                    }
                }
            }
        }
    }

    private fun setPagerInputEnabled(enabled: Boolean) {
        binding.vpRoom.apply {
            isUserInputEnabled = enabled
            // Unregistering first avoids registering the callback twice. Disabling input also
            // stops page-change reporting until it is enabled again.
            unregisterOnPageChangeCallback(pageChangeCallback)
            if (enabled) {
                registerOnPageChangeCallback(pageChangeCallback)
            }
        }
    }


    private fun observeLoadMoreRooms() {
        lifecycleScope.launch {
            viewModel.pagedHelper.sharedEvents.collect {
                when (it) {
                    is PagedHelper.PageState.Error -> {

                    }

                    is PagedHelper.PageState.Success -> {
                        val oldSize = viewModel.roomList.size
                        // A success without records is ignored and leaves finished unchanged.
                        val newRooms = it.payload?.records ?: return@collect
                        
                        val existingIds = viewModel.roomList.map { it.roomId }.toSet()
                        // Duplicates are dropped by roomId. If a page of 5 rooms is already fully
                        // listed, finished becomes true, which stops further loads and allows
                        // rotation at the end.
                        val filteredRooms = newRooms.filter { it.roomId !in existingIds }
                        if (filteredRooms.isEmpty()) {
                            if (AppLogUtils.isEnabled()) Log.d(AppLogUtils.buildTag("liveRoomPage"), "加载更多: 过滤后无新房间 isNoMoreData=true")
                            viewModel.finished = true
                            return@collect
                        }
                        viewModel.addRooms(filteredRooms)
                        // The insert range starts at the size before adding, which matches where
                        // addRooms appends.
                        binding.vpRoom.adapter?.notifyItemRangeInserted(oldSize, filteredRooms.size)
                        // The sliding guide is shown on every successful non-empty append.
                        RoomGuideManager.showSlidingRoomGuide(this@LiveRoomActivity, binding.vpRoom)
                    }

                    is PagedHelper.PageState.Completion -> {
                        // Completion arrives separately from Success or Error, and it is what
                        // clears the loading flag.
                        viewModel.isLoading = false
                    }
                }
            }
        }
    }

    private fun selectRoomAt(index: Int) {
        binding.vpRoom.setCurrentItem(index, false)
        // The current room id is set directly here instead of waiting for the scroll-idle
        // callback.
        viewModel.roomList.getOrNull(index)?.roomId?.let { viewModel.setCurrentRoomId(it) }
    }

    private fun selectFirstRoom() {
        binding.vpRoom.setCurrentItem(0, false)
        // An empty list or an empty first id leaves the current room id unchanged.
        viewModel.roomList.firstOrNull()?.roomId?.takeIf { it.isNotEmpty() }?.let { viewModel.setCurrentRoomId(it) }
    }

    private fun observeRoomListChange() {
        lifecycleScope.launch {
            viewModel.roomEvents.collect { event ->
                when (event) {
                    is LiveRoomManViewModel.RoomListEvent.Removed -> {
                        binding.vpRoom.adapter?.notifyItemRemoved(event.pos)
                        val cur = binding.vpRoom.currentItem
                        // A page is reselected only when the removed page was the current one.
                        // Removing position 4 of 5 leaves 4 rooms, so the target becomes 3; an
                        // empty list gives -1 and nothing is selected.
                        if (cur == event.pos) {
                            val target = event.pos.coerceAtMost(viewModel.roomList.size - 1)
                            // Posting lets the pager process the removal before it jumps.
                            if (target >= 0) binding.vpRoom.post { selectRoomAt(target) }
                        }
                    }

                    is LiveRoomManViewModel.RoomListEvent.RotatedEvent -> {
                        // Rotation reorders the whole list, so item-level notifications cannot
                        // describe it.
                        binding.vpRoom.adapter?.notifyDataSetChanged()
                        binding.vpRoom.post { selectFirstRoom() }
                    }
                }
            }
        }
    }

    private fun observeRoomTypeNotSupport() {
        launchInLifecycle {
            viewModel.appEvents.filterInstance(RoomPanelEvent.RoomTypeNotSupport::class) {
                // Only events with isStart false show the dialog. The dialog cannot be cancelled:
                // confirm closes the screen, and the other button opens the app store before
                // closing.
                if (!it.isStart) {
                    this@LiveRoomActivity.showDialogFromActivity { val d = this
                        d.setCancelable(false)
                        d.setTitleRes(R.string.str_room_type_not_support_tip1)
                        d.setConfirmButton(R.string.str_room_type_not_support_tip2) {
                            finish()
                        }
                        d.setCancelButton(R.string.str_room_type_not_support_tip3) {
                            AppShopHelper.openCurrentAppStore()
                            finish()
                        }
                    }
                }
            }.collect()
        }
    }


    private fun observeRoomTriggerEvent() {
        lifecycleScope.launch {
            viewModel.appEvents.filterInstance(RoomPanelEvent.SetViewPagerUserInputEnabled::class) {
                // Fragments can lock or unlock swiping here. Unlike setPagerInputEnabled, this
                // leaves the page callback registered.
                if (binding.vpRoom.isUserInputEnabled != it.enabled) {
                    binding.vpRoom.isUserInputEnabled = it.enabled
                }
            }.collect()
        }
    }

    /** 同类型房间切换：将新房间插入列表并跳转过去 */
    private fun replaceRoom(newRoomInfo: LiveRoomInfo, newRoomId: String) {
        val currentIndex = binding.vpRoom.currentItem
        val bean = LiveRoomVideoRandomPageBean.LiveRoomVideoRandomPageItemBean(
            newRoomInfo.room?.roomId ?: "",
            newRoomInfo.room?.coverUrl ?: ""
        )
        // 委托给 viewModel 处理集合操作
        val result = viewModel.insertRoomItem(currentIndex, bean)

        // UI 更新逻辑
        if (result.removedPos != -1) {
            binding.vpRoom.adapter?.notifyItemRemoved(result.removedPos)
            // 如果删除的元素在当前索引之前，且当前索引大于0，需要更新当前选中位置
            if (result.removedPos < currentIndex) {
                binding.vpRoom.setCurrentItem(currentIndex - 1, false)
            }
        }
        
        // The new room info is stored before the insertion is announced to the adapter.
        viewModel.updateRoomInfo(newRoomInfo)
        binding.vpRoom.adapter?.notifyItemInserted(result.insertedPos)

        // Posting lets the adapter settle the removal and insertion before the jump.
        binding.vpRoom.post {
            scrollToRoom(result, newRoomId, newRoomInfo)
        }
    }

    /** 执行滚动和状态更新 */
    private fun scrollToRoom(result: LiveRoomManViewModel.InsertResult, newRoomId: String, newRoomInfo: LiveRoomInfo) {
        binding.vpRoom.setCurrentItem(result.insertedPos, false)
        viewModel.setCurrentRoomId(newRoomId)
        // Swipe rules are checked again for the new room, which also re-registers or drops the
        // page callback.
        setPagerInputEnabled(isSwipeAllowed(newRoomInfo))
    }

    override fun initData() {
        super.initData()
        val roomInfo = intent?.getParcelableExtra<LiveRoomInfo>("roomInfo") ?: return
        // This seeds the list from the launch room, so index 0 is that room.
        viewModel.resetRoomList(roomInfo)
        adapter?.notifyDataSetChanged()
        binding.vpRoom.setCurrentItem(0, false)
        val currentRoomId = viewModel.roomList.getOrNull(0)?.roomId ?: ""
        // Sets the id directly because the jump above does not go through the scroll-idle path; an
        // empty list gives an empty id.
        viewModel.setCurrentRoomId(currentRoomId)
        setPagerInputEnabled(isSwipeAllowed(roomInfo))
    }

    override fun onDestroy() {
        super.onDestroy()
        // isFinishing is false when the activity is recreated for a configuration change, so a
        // rotation keeps the room joined.
        if (isFinishing) {
            binding?.vpRoom?.unregisterOnPageChangeCallback(pageChangeCallback)
            adapter = null
            // 跨类型跳转时已在 onNewIntent 中离开房间，这里不再重复
            if (!isRestarting) {
                RoomManager.leaveRoom()
            }
        }
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Later reads of the intent, in applyDisplayMode and onPageSelected, must see the new
        // room.
        setIntent(newIntent)

        val newRoomInfo = newIntent.getParcelableExtra<LiveRoomInfo>("roomInfo") ?: return
        // Intents without a room id are ignored.
        val newRoomId = newRoomInfo.room?.roomId ?: return

        // 主播角色不处理 onNewIntent
        if (RoomUserRole.fromValue(newRoomInfo.currentUser?.userRole) == RoomUserRole.STREAMER) return

        // ID 校验：ID 相同不进行操作
        val currentRoomId = viewModel.currentRoomIdFlow.value
        if (newRoomId == currentRoomId) return

        // 判断类型：语音/直播房间
        val currentRoomInfo = viewModel.fetchResults.replayCache.lastOrNull()?.roomInfo
        // With no fetch result yet, currentRoomInfo is null, so any room with a non-null type
        // takes the restart path. RoomType instances are compared by their type name.
        if (newRoomInfo.roomType?.typeName != currentRoomInfo?.roomType?.typeName) {
            // 跨类型跳转：离开当前房间并重新启动页面
            isRestarting = true
            RoomManager.leaveRoom()
            finish()
            // Disables the exit animation so the relaunch looks like an in-place switch.
            overridePendingTransition(0, 0)
            start(newRoomInfo)
            return
        }

        // 同房间类型情况：直接在当前页面中切换房间
        applyDisplayMode {
            replaceRoom(newRoomInfo, newRoomId)
        }
    }

    /** 拦截返回按钮 */
    class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // 不调用默认行为，拦截返回
        }
    }

    companion object Launcher {
        fun start(roomInfo: LiveRoomInfo) {
            val intent = Intent(Utils.getApp(), LiveRoomActivity::class.java).apply {
                // FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance to the front, which
                // is how onNewIntent receives room switches.
                addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                putExtra("roomInfo", roomInfo)
            }
            ActivityUtils.startActivity(intent)
        }
    }
}
