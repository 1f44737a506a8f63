/*
 * Shown to a viewer after the host ends the room, and filled from the end-info bean that
 * newInstance puts in its arguments. Every exit button finishes the hosting activity. The follow
 * buttons send a follow request for the host and hide themselves once it succeeds. getRoomEndInfo
 * reads the arguments on every call, so initData and followHost see the same bean.
 */
package com.raldario.winwin.ui.room.host.end

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.raldario.base.BaseFragment
import com.raldario.base.ext.loadBlurred
import com.raldario.base.ext.loadCrossfade
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.databinding.LiveRoomUserOverDialogFragmentBinding
import com.raldario.winwin.model.room.LiveRoomEndInfoBean
import com.raldario.winwin.net.sendReq

/**
 * 房间 观众端 直播结束 结果 (the room was ended by its host while the user watched)
 */
class LiveRoomUserOverDialogFragment : BaseFragment<LiveRoomUserOverDialogFragmentBinding>() {
    companion object {
        fun newInstance(
            roomEndInfo: LiveRoomEndInfoBean?, roomType: String?, roomSubType: String?
        ): LiveRoomUserOverDialogFragment {
            return LiveRoomUserOverDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("roomEndInfo", roomEndInfo)
                    putString("roomType", roomType)
                    putString("roomSubType", roomSubType)
                }
            }
        }
    }

    override fun getPaddingViews(): List<View> = listOf(binding.ivTitle)

    override fun onViewsReady() {
        super.onViewsReady()
        // Either close button closes the whole room activity.
        setOnClick(binding.ivClose) { activity?.finish() }
        setOnClick(binding.ivClosePort) { activity?.finish() }
        setOnClick(binding.tvMoreLive) { activity?.finish() }
        setOnClick(binding.tvGameHall) { activity?.finish() }
        setOnClick(binding.tvFollow) { followHost() }
        setOnClick(binding.tvFollowLand) { followHost() }
    }

    /**
     * There is nothing to set up before initData, which fills the views.
     */
    override fun initView(savedInstanceState: Bundle?) = Unit

    override fun initData() {
        super.initData()
        // Without end info, the views keep their layout defaults and the follow buttons stay as
        // laid out.
        getRoomEndInfo()?.let {
            // The same avatar is used both as the blurred cover and as the round avatar.
            binding.ivLiveCover.loadBlurred(it.avatar)
            binding.ivAvatar.loadCrossfade(it.avatar)
            binding.tvNikeName.text = it.nickName
            showFollow(it.followedFlag)
        }
    }

    private fun showFollow(followed: Boolean) {
        // Both follow buttons are nullable in the binding, so a layout without one is skipped, and
        // both hide once the host is followed.
        binding.tvFollow?.isVisible = !followed
        binding.tvFollowLand?.isVisible = !followed
    }

    /** POST /api/user/follow for the host whose room ended. */
    private fun followHost() {
        // Without end info, no request is sent.
        val info = getRoomEndInfo() ?: return
        sendReq(RepositoryProvider.instance.getProfileRepository().followUser(info.userId, info.roomId), true) {
            // Only a successful response hides the buttons. A failure leaves them visible.
            onResponseOk { showFollow(true) }
        }
    }

    fun getRoomEndInfo(): LiveRoomEndInfoBean? = arguments?.getParcelable("roomEndInfo")
}
