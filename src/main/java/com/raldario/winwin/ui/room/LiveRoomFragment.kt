/*
 * Hosts the live room screen: it receives a room id and optional static room info as arguments,
 * passes them to the room view model, binds the panels every room has, and reacts to flows
 * collected in lifecycleScope. Each room-info emission sets orientation, refreshes entries and the
 * floating-window cover, and forces creation of the lazy views its room type needs. Other flows
 * handle kick-out, exit, end-of-room dialogs and panel events such as beauty and half-screen
 * games. A global layout listener on the operation container shows or hides the folding button; it
 * is registered when views are ready and removed in onDestroyView.
 */
package com.raldario.winwin.ui.room

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FragmentUtils
import com.raldario.base.ext.fitStatusBar
import com.raldario.base.ext.loadImage
import com.raldario.base.ext.loadWithPlaceholder
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.hideKeyboard
import com.raldario.faceunity.bytedance.BeautyModule
import com.raldario.faceunity.bytedance.view.ByteDanceBeautyView
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomFragmentBinding
import com.raldario.winwin.model.room.LiveRoomEndInfoBean
import com.raldario.winwin.model.room.LiveRoomInfo
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.base.BaseLiveRoomFragment
import com.raldario.winwin.ui.room.game.LiveRoomGameView
import com.raldario.winwin.ui.room.belratra.battle.view.LiveRoomHiChatBattleView
import com.raldario.winwin.ui.room.belratra.helper.RoomVideoBelraTraHelper
import com.raldario.winwin.ui.room.host.LiveRoomHostFullScreenVideoView
import com.raldario.winwin.ui.room.host.end.LiveRoomHostOverDialogFragment
import com.raldario.winwin.ui.room.host.end.LiveRoomUserOverDialogFragment
import com.raldario.winwin.ui.room.pk.LiveRoomPkView
import com.raldario.winwin.ui.room.seat.view.LiveRoomSeatView
import com.raldario.winwin.ui.room.window.RoomFloatingWindowHelper
import com.raldario.winwin.ui.task.LiveRoomTaskTipView
import com.raldario.winwin.ui.web.H5UrlBuilder.buildUrl as buildWebUrl
import com.raldario.winwin.ui.web.widget.WebViewWrapper
import kotlinx.coroutines.launch
import app.room.panel.RoomPanelEvent
import room.view.LiveRoomViewBinder.inflateOnce as inflateView
import room.view.LiveRoomViewBinder.initBeautyView
import room.view.LiveRoomViewBinder.bindGameView as initGameView
import room.view.LiveRoomViewBinder.bindPkView as initPkView
import room.view.LiveRoomViewBinder.bindSeatView as initSeatView
import tipdialog.showTipDialogWithFragment as showFragmentTipDialog
import tipdialog.showTipDialog

/**
 * 直播间页面
 */
class LiveRoomFragment : BaseLiveRoomFragment<LiveRoomFragmentBinding>() {
    /**
     * Both getters re-read the base-class properties on every access and only give them shorter
     * local names.
     */
    private val viewModel get() = roomViewModel
    private val roomEventViewModel get() = manViewModel

    companion object {

        /**
         * 创建直播间页面，[info] 可为空
         */
        fun newInstance(
            roomId: String,
            info: LiveRoomInfo?
        ): LiveRoomFragment {
            val args = Bundle()
            // The keys "roomId" and "roomInfo" must match the ones read back in loadRoomArguments.
            args.putString("roomId", roomId)
            //传递静态数据可为空
            info?.let {
                // When info is null the key is never written, so getParcelable later returns null.
                args.putParcelable("roomInfo", it)
            }

            val fragment = LiveRoomFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getPaddingViews(): List<View> {
        // A null vSafeContent yields an empty list instead of a list holding null.
        return binding.vSafeContent?.let {
            listOf(it)
        } ?: emptyList()
    }

    override fun onViewsReady() {
        super.onViewsReady()
        //离开房间
        binding.liveRoomTopHostInfo.exitRoomClickListener = {
            // 主播：弹窗确认后关闭直播间；观众：直接退房
            if (viewModel.isHost()) {
                //主播关闭流程
                showTipDialog(fragmentManager = childFragmentManager) {
                    setMessage(ResourcesHelper.getString(R.string.str_room_host_close_tip))
                    setConfirmButton {
                        //关闭主播流程
                        viewModel.closeRoom()
                    }
                }
            } else {
                //退出房间流程
                viewModel.exitRoom()
            }
        }
        // The folding setup runs only when vFolding exists, and setupFoldingLayoutListener also
        // stops early without llOperationContainer.
        binding.vFolding?.apply {
            setupFoldingLayoutListener()
            setOnClickListener {
                toggleOperationPanel()
            }
        }
    }

    /**
     * The lint suppression covers the requestedOrientation writes in the room-info branch below.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    override fun initObserve() {
        super.initObserve()
        //聊天输入框高度监听
        binding.liveRoomMsgInput.panelSafetyHeight = {
            onPanelHeightChanged(it)
        }
        //退出房间，关闭页面
        lifecycleScope.launch {
            // Any emission finishes the whole hosting activity, not only this fragment.
            viewModel.finishPageFlow.collect {
                activity?.finish()
            }
        }

        //被踢出直播间
        lifecycleScope.launch {
            viewModel.kickOutFlow.collect {
                viewModel.runSuspend {
                    showFragmentTipDialog {
                        // Cancel is disabled on both the fragment and its dialog, so the only way
                        // out is the confirm button, which exits the room.
                        setCancelable(false)
                        setContentRes(R.string.str_room_user_kickout_live_room)
                        dialog.isCancelable = false
                        setConfirmButton {
                            viewModel.exitRoom()
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            RoomExitNotifier.exitFlow.collect {
                // Exit requests raised elsewhere through RoomExitNotifier are routed into this
                // fragment's exitRoom.
                viewModel.exitRoom()
            }
        }

        lifecycleScope.launch {
            viewModel.gameConfigFlow.collect {
                // The configured background loads with live_room_bg as placeholder; the Video and
                // Other branches below also load live_room_bg directly.
                binding.ivBg.let { imageview ->
                    imageview.loadWithPlaceholder(it.background, R.drawable.live_room_bg)
                }
            }
        }

        lifecycleScope.launch {
            usersViewModel.tipFlow.collect {
                taskTipView?.setData(it)
            }
        }

        lifecycleScope.launch {
            viewModel.roomInfoFlow.collect {
                // showWidget loads the web widget only when the room flags it.
                showWidget(it)
                // The host's task tip (GET /api/task/host/sum/reward) feeds tipFlow above.
                if (viewModel.isHost()) usersViewModel.getTaskHostSumReward()
                binding.liveRoomFeatureEntry.refreshEntries()
                floatingWindowHelper.setCoverUrl(it.coverUrl)
                // Naming a lazy property on its own line forces its creation, which inflates and
                // binds that view, and the value is discarded. For example, a Video room of
                // subtype VIDEO_SEAT_1 creates hostVideoView and pkView, while VIDEO_SEAT_4
                // through VIDEO_SEAT_16 create the accelerated video container and the battle
                // view. Because these are lazy, later emissions never inflate them again, and
                // views created for an earlier type remain.
                when (val roomType = it.roomKind) {
                    is RoomType.Voice -> {
                        // Orientation comes from the room type itself, so every supported branch
                        // sets it.
                        activity?.requestedOrientation = roomType.orientation
                        gameView
                        seatView
                    }

                    is RoomType.Video -> {
                        //切换为房间背景
                        binding.ivBg.loadImage(R.drawable.live_room_bg)
                        activity?.requestedOrientation = roomType.orientation
                        when (roomType.videoSubType) {
                            RoomType.VideoSubType.VIDEO_SEAT_1 -> {
                                hostVideoView
                                pkView
                            }

                            RoomType.VideoSubType.VIDEO_SEAT_4,
                            RoomType.VideoSubType.VIDEO_SEAT_6,
                            RoomType.VideoSubType.VIDEO_SEAT_9,
                            RoomType.VideoSubType.VIDEO_SEAT_12,
                            RoomType.VideoSubType.VIDEO_SEAT_16 -> {
                                belraTraContainer
                                hiChatBattleView
                            }
                        }
                        if (viewModel.isHost()) {
                            //加载在线列表
                            usersViewModel.loadOnlineUsers()
                        }
                    }

                    is RoomType.Other -> {
                        binding.ivBg.loadImage(R.drawable.live_room_bg)
                        activity?.requestedOrientation = roomType.orientation
                        hostVideoView
                    }

                    // An unsupported or missing type first sends RoomTypeNotSupport with true,
                    // then inside runSuspend sends it with false and removes this fragment, with
                    // any failure of the removal swallowed by runCatching.
                    null, RoomType.Empty -> {
                        roomEventViewModel.sendEvent(RoomPanelEvent.RoomTypeNotSupport(viewModel.roomId, true))
                        viewModel.runSuspend {
                            roomEventViewModel.sendEvent(RoomPanelEvent.RoomTypeNotSupport(viewModel.roomId, false))
                            runCatching {
                                FragmentUtils.remove(this@LiveRoomFragment)
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.roomEndFlow.collect {
                // Null emissions are skipped; first is the host flag and second the end info
                // passed on.
                it?.let{
                    showEndDialog(it.first, it.second, viewModel.currentRoomType)
                }
            }
        }

        //房间事件处理
        lifecycleScope.launch {
            roomEventViewModel.appEvents.collect {
                // Only the beauty panel and room game events are handled here; any other event
                // type is ignored.
                if (it is RoomPanelEvent.LiveRoomBeautyPanel) {
                    beautyView?.show()
                } else if (it is RoomPanelEvent.ShowRoomGameDialog) {
                    binding.roomGame?.showGame(it.gameConfig)
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.vTopLine?.fitStatusBar()
        // The floating window shows the room while the app is in the background.
        floatingWindowHelper.registerCallbacks()
        // Arguments are handed to the view model here, so flows observed elsewhere in this class
        // receive data only after this load is triggered.
        loadRoomArguments()
    }

    override fun initData() {
        super.initData()
        bindViews()
    }

    /**
     * The helper receives this fragment and gets a fresh cover URL on each room-info emission.
     */
    private val floatingWindowHelper by lazy { RoomFloatingWindowHelper(this) }

    /**
     * Each lazy view below returns null when its stub or view is absent from the binding, and lazy
     * caches that null, so creation is not retried.
     */
    private val gameView by lazy {
        createGameView()
    }

    private val seatView by lazy {
        createSeatView()
    }

    private val beautyView by lazy {
        createBeautyView()
    }

    private val belraTraContainer by lazy {
        createBelraTraView()
    }

    private val hiChatBattleView by lazy {
        createHiChatBattleView()
    }

    private val hostVideoView by lazy {
        createHostVideoView()
    }

    private val pkView by lazy {
        createPkView()
    }

    private val taskTipView by lazy {
        createTaskTipView()
    }

    private val widgetView by lazy {
        createWidgetView()
    }

    /**
     * Both the observer and the listener are kept so onDestroyView can remove the exact listener
     * that was added.
     */
    private var layoutObserver: ViewTreeObserver? = null
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private fun createGameView(): LiveRoomGameView? {
        return binding.liveRoomGame?.initGameView(roomEventViewModel, gameViewModel)
    }

    private fun createSeatView(): LiveRoomSeatView? {
        return binding.liveRoomSeat?.initSeatView(
            roomEventViewModel,
            viewModel,
            seatViewModel,
            giftViewModel
        )

    }

    private fun createHiChatBattleView(): LiveRoomHiChatBattleView? {
        // The stub is inflated once through inflateView and the resulting view is then bound to
        // its view models.
        return binding.stubHiChatBattleView
            ?.inflateView<LiveRoomHiChatBattleView>()
            ?.apply {
                this.bindViewModels(
                    roomEventViewModel,
                    belraTraViewModel,
                    publicScreenViewModel
                )
            }
    }

    private fun createBeautyView(): ByteDanceBeautyView? {
        // The callback receives the beauty view and binds it to BeautyModule.helper together with
        // the child fragment manager.
        return binding.stubBeauty?.initBeautyView {
            BeautyModule.helper.bindView(
                BeautyModule.BindViewPar(
                    childFragmentManager,
                    it
                )
            )
        }
    }

    private fun createBelraTraView(): FrameLayout? {
        // The same container is passed twice in the config; the helper is attached at once and the
        // container itself becomes the lazy value.
        return binding.liveRoomBelraTra
            ?.let { cloudContainer ->
                    //初始化加速视频渲染
                    RoomVideoBelraTraHelper(
                        RoomVideoBelraTraHelper.Config(
                            this,
                            cloudContainer,
                            cloudContainer,
                            belraTraViewModel,
                            viewModel,
                            roomEventViewModel,
                            giftViewModel
                        )
                    ).attach()
                    cloudContainer
            }
    }

    private fun createHostVideoView(): LiveRoomHostFullScreenVideoView? {
        //视频主播布局
        return binding.stubHostVideoSurfaceView
            ?.inflateView<LiveRoomHostFullScreenVideoView>()
            ?.apply {
                bind(viewModel, pkViewModel)
            }
    }

    private fun createPkView(): LiveRoomPkView? {
        //视频pk布局
        return binding.stubPkSurfaceView
            ?.inflateView<LiveRoomPkView>()
            ?.apply {
                this.initPkView(
                    childFragmentManager,
                    roomEventViewModel,
                    pkViewModel,
                    publicScreenViewModel,
                )
            }
    }

    private fun createTaskTipView(): LiveRoomTaskTipView? {
       return binding.stubTaskTipView?.inflateView<LiveRoomTaskTipView>()?.apply {
            bindViewModel(roomEventViewModel)
        }
    }

    private fun createWidgetView(): WebViewWrapper {
        // Unlike the other stubs, stubWidgetView is non-null here, and the view is registered on
        // the view lifecycle so it receives its lifecycle events. This needs viewLifecycleOwner,
        // so the first access must happen while the view exists.
        return binding.stubWidgetView.inflateView<WebViewWrapper>().apply {
            visibility = View.VISIBLE
            viewLifecycleOwner.lifecycle.addObserver(this)
        }
    }

    private fun bindViews() {
        //主播信息绑定数据
        binding.liveRoomTopHostInfo.bindViewModels(
            roomEventViewModel,
            viewModel,
            usersViewModel
        )

        //公屏列表
        binding.liveRoomPublicScreen.bindPublicScreen(
            roomEventViewModel,
            publicScreenViewModel
        )

        //礼物动画展示
        binding.liveRoomGiftAnim.bindViewModels(
            roomEventViewModel,
            giftViewModel,
            publicScreenViewModel,
            usersViewModel
        )

        //功能入口
        binding.liveRoomFeatureEntry.bindFeatureEntry(
            roomEventViewModel,
            viewModel,
            giftViewModel
        )

        //消息输入框
        binding.liveRoomMsgInput.bind(
            childFragmentManager,
            roomEventViewModel,
            publicScreenViewModel
        )

        //红包
        binding.liveRoomGoldBagView.bindViewModels(
            childFragmentManager,
            roomEventViewModel,
            goldBagViewModel
        )

        // Views accessed with ?. exist only in some layouts and are skipped when absent.
        binding.gameRecommendGuideView?.bindViewModels(
            childFragmentManager,
            roomEventViewModel,
            usersViewModel
        )

        //半屏游戏
        binding.roomGame?.bindViewModels(
            roomEventViewModel,
            gameViewModel
        )
    }

    private fun loadRoomArguments() {
        // A missing roomId becomes an empty string rather than null.
        val roomId = arguments?.getString("roomId") ?: ""
        val roomInfo = arguments?.getParcelable<LiveRoomInfo>("roomInfo")
        viewModel.loadRoom(roomId, roomInfo)
    }

    private fun setupFoldingLayoutListener() {
        val container = binding.llOperationContainer ?: return
        // Both the listener and its observer are stored so they can be detached later.
        layoutObserver = container.viewTreeObserver.apply {
            layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                // The folding button's visibility is recomputed on every global layout pass, so it
                // follows children being shown or hidden anywhere.
                updateFoldingVisibility(container)
            }
            addOnGlobalLayoutListener(layoutListener)
        }
    }

    // 操作区有可见子 View 时才显示折叠按钮
    private fun updateFoldingVisibility(container: LinearLayoutCompat) {
        // Only VISIBLE counts: with three children where one is VISIBLE and two are GONE or
        // INVISIBLE, the count is 1 and the button shows; if none is VISIBLE it becomes GONE.
        var visibleChildCount = 0
        for (i in 0 until container.childCount) {
            if (container.getChildAt(i).visibility == View.VISIBLE) {
                visibleChildCount++
            }
        }
        binding.vFolding?.visibility = if (visibleChildCount > 0) View.VISIBLE else View.GONE
    }

    private fun toggleOperationPanel() {
        val container = binding.llOperationContainer ?: return
        // Only GONE counts as collapsed, so an INVISIBLE container is treated as expanded and gets
        // set to GONE.
        val shouldExpand = container.visibility == View.GONE
        container.visibility = if (shouldExpand) View.VISIBLE else View.GONE

        updateFoldingIcon(shouldExpand)
    }

    private fun updateFoldingIcon(isExpanded: Boolean) {
        binding.vFolding?.apply {
            // Expanded rotates the icon to 0 degrees and collapsed to 180 over 200 ms. Collapsing
            // the container leaves its children's own visibility unchanged, so the button stays
            // visible.
            animate()
                .rotation(if (isExpanded) 0f else 180f)
                .setDuration(200)
                .start()
        }
    }

    private fun onPanelHeightChanged(height: Int){
        // In portrait the public screen moves up by the panel height, so a height of 300 gives
        // translationY -300; in landscape nothing changes.
        if (isPortrait()){
            binding.liveRoomPublicScreen.translationY = (-height).toFloat()
        }
    }

    private fun showEndDialog(isHost : Boolean, bean: LiveRoomEndInfoBean?, roomType: RoomType?) {
        // Posting defers the dialog to the view's message queue, and if the view is already null
        // nothing is shown.
        view?.post {
            showEndDialogSafely(isHost, bean, roomType)
        }
    }

    private fun showEndDialogSafely(isHost: Boolean, bean: LiveRoomEndInfoBean?, roomType: RoomType?) {
        // The check skips the transaction when the fragment is detached or the parent manager has
        // already saved its state, and runCatching swallows any other failure.
        if (!isAdded || parentFragmentManager.isStateSaved) return
        runCatching {
            hideKeyboard(this)
            FragmentUtils.replace(
                parentFragmentManager,
                if (isHost) {
                    // For a host, a null bean returns from runCatching so no dialog appears, while
                    // the user dialog is created even with a null bean. Either dialog replaces the
                    // content of fragment_container_view_room in the parent manager.
                    LiveRoomHostOverDialogFragment.create(bean ?: return@runCatching, roomType?.typeName, roomType?.subType?.toString())
                } else {
                    LiveRoomUserOverDialogFragment.newInstance(bean, roomType?.typeName, roomType?.subType?.toString())
                },
                R.id.fragment_container_view_room
            )
        }
    }

    private fun showWidget(roomInfo: LiveRoomInfo.RoomInfo) {
        // A null or false flag skips the widget. displayMode is taken from the orientation at call
        // time, port or land.
        if (roomInfo.showWidgetFlag == true) {
            widgetView.loadPage(buildWebUrl("/activity/widget?roomId=${roomInfo.roomId}&liveRecordId=${roomInfo.liveRecordId}&displayMode=${if (isPortrait()) "port" else "land"}", false))
        }
    }

    override fun onDestroyView() {
        (binding.llOperationContainer?.viewTreeObserver ?: layoutObserver)?.let { observer ->
            if (observer.isAlive) {
                layoutListener?.let { listener ->
                    observer.removeOnGlobalLayoutListener(listener)
                }
            }
        }
        layoutObserver = null
        layoutListener = null
        super.onDestroyView()
    }
}
