/*
 * Shows the host's end-of-live summary, built from a LiveRoomEndInfoBean and room type strings
 * that create stores in the arguments bundle. initView styles the close label and hides the room
 * revenue row for the VIDEO_SEAT_1 sub type. initData fills the cover, avatar, name, duration and
 * revenue figures from the parcelable. Tapping close finishes the hosting activity.
 */
package com.raldario.winwin.ui.room.host.end

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.loadBlurred
import com.raldario.base.ext.loadCrossfade
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.TimeUtils
import com.raldario.base.view.span.text.strokeSpan
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomHostOverDialogFragmentBinding
import com.raldario.winwin.model.room.LiveRoomEndInfoBean
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.LiveRoomManViewModel

/**
 * 房间 主播下播 结果
 */
class LiveRoomHostOverDialogFragment :
    BaseFragment<LiveRoomHostOverDialogFragmentBinding>() {
    companion object {
        /**
         * The bundle keys written here must match those read back in getRoomEndInfo and
         * getRoomType; roomType and roomSubType may be null.
         */
        fun create(
            roomEndInfo: LiveRoomEndInfoBean, roomType: String?,
            roomSubType: String?
        ): LiveRoomHostOverDialogFragment {
            return LiveRoomHostOverDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("roomEndInfo", roomEndInfo)
                    putString("roomType", roomType)
                    putString("roomSubType", roomSubType)
                }
            }
        }
    }

    private val viewModel: LiveRoomManViewModel by activityViewModels()

    override fun getPaddingViews(): List<View> =
        listOf(binding.ivTitle)


    override fun onViewsReady() {
        super.onViewsReady()
        // This finishes the whole host activity rather than removing only this fragment.
        setOnClick(binding.tvClose) {
            activity?.finish()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.tvClose.text = ResourcesHelper.getString2(R.string.str_room_close).strokeSpan(
                Color.parseColor("#8000B3"),
                2f.dpToPx())
        // Only the VIDEO_SEAT_1 sub type hides room revenue; a null room type gives a null
        // subType, so isGame is false and the row stays visible.
        val seatSubType = RoomType.VideoSubType.VIDEO_SEAT_1.value
        val subType = getRoomType()?.subType
        val isGame = seatSubType == subType
        binding.vRoomRevenue.isVisible = !isGame
        binding.clRoomRevenue.isVisible = !isGame
    }

    override fun initData() {
        super.initData()

        // With no end info in the arguments nothing is filled, and the views keep their layout
        // defaults.
        getRoomEndInfo()?.let {
            binding.ivLiveCover.loadBlurred(it.avatar)
            binding.ivAvatar.loadCrossfade(it.avatar)
            binding.tvNikeName.text = it.nickName
            binding.tvLiveTime.text = ResourcesHelper.getFormattedString(
                R.string.str_room_duration,
                TimeUtils.formatMinutesSeconds(it.duration)
            )
            binding.tvGiftShareNum.text = it.giftRuby
            binding.tvRoomRevenueNum.text = it.roomRuby
            // A non-null gameCoin shows coins with the coin icon; when it is null, the row shows
            // gameRuby with the ruby icon instead.
            it.gameCoin?.let { coin ->
                binding.tvGameRevenueNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.coin_ic, 0
                )
                binding.tvGameRevenueNum.text = coin
            } ?: run {
                binding.tvGameRevenueNum.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, 0, R.mipmap.ic_room_ruby, 0
                )
                binding.tvGameRevenueNum.text = it.gameRuby
            }

        }

    }

    fun getRoomEndInfo(): LiveRoomEndInfoBean? {
        return arguments?.getParcelable("roomEndInfo")
    }

    /**
     * Missing arguments become empty strings before lookup, and the result may still be null when
     * no RoomType matches.
     */
    fun getRoomType(): RoomType? {
        return RoomType.from(
            arguments?.getString("roomType") ?: "",
            arguments?.getString("roomSubType") ?: ""
        )
    }
}
