/*
 * Shows one room's panel: a blurred cover image plus a child LiveRoomFragment that exists only
 * while this panel's room is the current one. It watches two flows on the activity-scoped view
 * model. A change of current room id either requests room info for this room or removes the child.
 * A fetch result for this room, if it is still current, either mounts the child or asks the view
 * model to drop the room when its orientation differs from the activity's.
 */
package com.raldario.winwin.ui.room

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.raldario.base.BaseFragment
import com.raldario.base.ext.AppLogUtils
import com.raldario.base.ext.loadBlurred
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomPanelFragmentBinding
import kotlinx.coroutines.launch

class LiveRoomPanelFragment : BaseFragment<LiveRoomPanelFragmentBinding>() {

    /**
     * Scoped to the activity, so every panel shares one view model and its current room id and
     * fetch results.
     */
    private val viewModel: LiveRoomManViewModel by activityViewModels()

    /** 从参数中获取房间ID，用于标识当前面板对应的房间 */
    private val roomId: String by lazy {
        // A missing argument becomes an empty string, which then matches no real current room id.
        arguments?.getString("roomId").orEmpty()
    }

    override fun onPostViewCreated() {
        super.onPostViewCreated()
        // 观察房间加载结果
        observeRoomFetchResult()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 观察当前房间ID
        observeCurrentRoom()
    }

    /** 移除房间Fragment */
    private fun removeRoomFragment() {
        // 移除房间Fragment
        val existingFragment =
            childFragmentManager.findFragmentById(R.id.fragment_container_view_room)
        // Nothing to remove when the container has no child fragment.
        if (existingFragment == null) {
            return
        }

        // 检查Fragment是否仍附加在Activity上
        if (isAdded) {
            // Allowing state loss lets removal proceed even after the host has saved its state.
            childFragmentManager.beginTransaction().remove(existingFragment)
                .commitAllowingStateLoss()

            if (AppLogUtils.isEnabled()) {
                Log.d(AppLogUtils.tagOf("liveRoomPage"), "移除房间Fragment: roomId=$roomId")
            }
        }
    }

    /** 监听当前显示的房间ID变化 */
    private fun observeCurrentRoom() {
        viewLifecycleOwner.lifecycleScope.launch {
            // Every emission either loads this room or tears down its child, so panels that are
            // not current hold no live room fragment.
            viewModel.currentRoomIdFlow.collect { currentRoomId ->
                runCatching {
                    if (currentRoomId == roomId) {
                        // 显示房间
                        viewModel.loadRoomInfo(roomId)
                    } else {
                        // 移除房间
                        removeRoomFragment()
                    }
                }
            }
        }
    }

    /** 监听房间加载结果，在主线程中加载或移除房间Fragment */
    private fun observeRoomFetchResult() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fetchResults.collect { result ->
                runCatching {
                    // Posting defers the work to the main thread, so the fragment may have
                    // detached by the time the runnable runs; hence the checks below.
                    binding.root.post {
                        if (!isAdded || context == null) {
                            return@post
                        }

                        // The current id is read again because the user may have moved to another
                        // room between the load request and this result.
                        if (result.targetRoomId == roomId && roomId == viewModel.currentRoomIdFlow.value) {
                            // 房间加载成功，替换加载Fragment为直播间Fragment
                            if (result.roomInfo?.orientation != null && result.roomInfo.orientation != activity?.requestedOrientation) {
                                if (AppLogUtils.isEnabled()) {
                                    Log.d(
                                        AppLogUtils.tagOf("liveRoomPage"),
                                        "直播间方向不一致移除: roomId=${result.targetRoomId}"
                                    )
                                }
                                viewModel.removeRoom(result.targetRoomId)
                                return@post
                            }
                            val newFragment = LiveRoomFragment.newInstance(
                                result.targetRoomId, result.roomInfo
                            )

                            // Replace discards any child already in the container before adding
                            // the new one.
                            childFragmentManager.beginTransaction().replace(
                                R.id.fragment_container_view_room, newFragment
                            ).commitAllowingStateLoss()

                            if (AppLogUtils.isEnabled()) {
                                Log.d(
                                    AppLogUtils.tagOf("liveRoomPage"),
                                    "加载房间Fragment: roomId=${result.targetRoomId}"
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        // The cover is loaded only if the view model already knows this room.
        val room = viewModel.findRoomItem(roomId)
        if (null != room) {
            binding.ivRoomCover.loadBlurred(room.coverUrl)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 移除房间Fragment，清理资源
        runCatching {
            childFragmentManager.findFragmentById(R.id.fragment_container_view_room)?.let {
                childFragmentManager.beginTransaction().remove(it)
                    .commitAllowingStateLoss()
            }
        }
    }

    /** 伴生对象：提供创建实例的方法 */
    companion object {

        /**
         * 创建房间面板Fragment实例
         *
         * @param roomId 房间ID
         * @return LiveRoomPanelFragment实例
         */
        fun newInstance(roomId: String): LiveRoomPanelFragment =
            LiveRoomPanelFragment().apply {
                // Stored under the same key the lazy roomId reads back.
                arguments = Bundle().apply {
                    putString("roomId", roomId)
                }
            }
    }
}
