/*
 * Shows a live video seat preview during room creation and lets the user pick a seat layout from a
 * row of tabs. The tabs are built once, on first visibility; each is a TextView labelled with its
 * seat count and tagged with its VideoSubType. When a tab is selected, or a tab is already current
 * on resume, its tag goes through applySeatPreview. That method asks the preview view to draw the
 * matching layout and hands it a callback, which measures the supplied View and stores the chosen
 * room type in the shared view model.
 */
package com.raldario.winwin.ui.room.create.video.type

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.raldario.base.BaseFragment
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setStatusBarTopMargin
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomBelraTraPreviewFragmentBinding
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.create.video.LiveRoomVideoCreateViewModel

class LiveRoomBelraTraPreviewFragment :
    BaseFragment<LiveRoomBelraTraPreviewFragmentBinding>() {


    /**
     * The view model is scoped to the parent fragment, so the room type and measurements set here
     * are shared with the parent and with any other child using the same owner.
     */
    private val viewModel by viewModels<LiveRoomVideoCreateViewModel>({ requireParentFragment() })

    override fun initView(savedInstanceState: Bundle?) {


        binding.belraTraPreview.setStatusBarTopMargin(true)

    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // 初始化 tab 的样式，我们需要为 TabView 设置适当的样式和图标。
        // 创建了 5 个不同样式的按钮 (btnStyle0 到 btnStyle4)，并为每个按钮设置了名称和相应的图标。
        val btnStyle0 = Pair(RoomType.VideoSubType.VIDEO_SEAT_4, R.drawable.selector_live_room_video_seat_4_preview)
        val btnStyle1 = Pair(RoomType.VideoSubType.VIDEO_SEAT_6, R.drawable.selector_live_room_video_seat_6_preview)
        val btnStyle2 = Pair(RoomType.VideoSubType.VIDEO_SEAT_9, R.drawable.selector_live_room_video_seat_9_preview)
        val btnStyle3 = Pair(RoomType.VideoSubType.VIDEO_SEAT_12, R.drawable.selector_live_room_video_seat_12_preview)
        val btnStyle4 = Pair(RoomType.VideoSubType.VIDEO_SEAT_16, R.drawable.selector_live_room_video_seat_16_preview)

        // List order sets the child order in binding.tab, so index 0 is VIDEO_SEAT_4 through index
        // 4 for VIDEO_SEAT_16; onResume relies on this when it reads the child at
        // currentItemIndex.
        val tabs = mutableListOf(btnStyle0, btnStyle1, btnStyle2, btnStyle3, btnStyle4)


        tabs.forEach { pair ->
            val parent = binding.tab
            val tabView = TextView(context).apply {
                text = pair.first.seatCount.toString()
                gravity = Gravity.CENTER
                // The tag carries the style; both the selection listener and onResume read it back
                // to choose the preview.
                tag = pair.first
                // 使用 post 方法延迟设置 Drawable
                setPadding(11.dpToPxInt(), 0, 11.dpToPxInt(), 0)
                post {
                    setTabIcon(this, pair)
                }
            }
            // 将创建的 TabView 添加到父容器中。
            parent.addView(tabView)
        }
    }


    override fun onViewsReady() {
        super.onViewsReady()


        // 切换 tab 时更新座位预览
        binding.tab.configTabLayoutConfig {
            // Only the first selected view is used, and its tag must be a VideoSubType; any other
            // tag is ignored.
            onSelectViewChange = { _, selectViewList, _, _ ->
                if (selectViewList.first().tag is RoomType.VideoSubType) {
                    val modeType = selectViewList.first().tag as? RoomType.VideoSubType
                    modeType?.let {
                        applySeatPreview(it)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()


        // Re-applying the current tab's style on each resume redraws the preview and registers its
        // callback again; a negative index means no tab is current, and nothing is drawn.
        val currentItemIndex = binding.tab.currentItemIndex

        if (currentItemIndex >= 0) {

            val child = binding.tab.getChildAt(currentItemIndex)

            val modeType = (child.tag as? RoomType.VideoSubType)
            modeType?.let {
                applySeatPreview(it)
            }

        }
    }


    private fun setTabIcon(tabView: TextView, pair: Pair<RoomType.VideoSubType, Int>) {
        // The icon goes in the start slot, which is the left side in left-to-right layouts and the
        // right side in right-to-left ones.
        tabView.setCompoundDrawablesRelativeWithIntrinsicBounds(pair.second, 0, 0, 0)
        // 调整 drawablePadding 为 5.dp
        tabView.compoundDrawablePadding = 5.dpToPxInt()
    }


    private fun selectSeat12(it: View) {
        // Every selectSeat method runs the same two steps and differs only in the subtype: it
        // measures the View the preview supplies, then stores a VIDEO room type built from that
        // subtype's subTypeValue.
        viewModel.measureHostVideoView(it)
        viewModel.setRoomType(
            RoomType.RoomTypeFactory.create(
                "VIDEO",
                RoomType.VideoSubType.VIDEO_SEAT_12.subTypeValue
            )
        )

    }

    private fun selectSeat16(it: View) {
        viewModel.measureHostVideoView(it)
        viewModel.setRoomType(
            RoomType.RoomTypeFactory.create(
                "VIDEO",
                RoomType.VideoSubType.VIDEO_SEAT_16.subTypeValue
            )
        )
    }

    private fun selectSeat4(it: View) {
        viewModel.measureHostVideoView(it)
        viewModel.setRoomType(
            RoomType.RoomTypeFactory.create(
                "VIDEO",
                RoomType.VideoSubType.VIDEO_SEAT_4.subTypeValue
            )
        )
    }

    private fun selectSeat6(it: View) {
        viewModel.measureHostVideoView(it)
        viewModel.setRoomType(
            RoomType.RoomTypeFactory.create(
                "VIDEO",
                RoomType.VideoSubType.VIDEO_SEAT_6.subTypeValue
            )
        )
    }

    private fun selectSeat9(it: View) {
        viewModel.measureHostVideoView(it)
        viewModel.setRoomType(
            RoomType.RoomTypeFactory.create(
                "VIDEO",
                RoomType.VideoSubType.VIDEO_SEAT_9.subTypeValue
            )
        )
    }


    fun applySeatPreview(style: RoomType.VideoSubType) {
        // Each style maps to one preview setter with its own selectSeat callback; VIDEO_SEAT_1
        // calls nothing, so the preview is left as it was, and no tab is built for it.
        when (style) {
            RoomType.VideoSubType.VIDEO_SEAT_1 -> {
            }

            RoomType.VideoSubType.VIDEO_SEAT_4 -> binding.belraTraPreview.setSeatPreview4 {
                selectSeat4(it)
            }

            RoomType.VideoSubType.VIDEO_SEAT_6 -> binding.belraTraPreview.setSeatPreview6 {
                selectSeat6(it)
            }

            RoomType.VideoSubType.VIDEO_SEAT_9 -> binding.belraTraPreview.setSeatPreview9 {
                selectSeat9(it)
            }

            RoomType.VideoSubType.VIDEO_SEAT_12 -> binding.belraTraPreview.setSeatPreview12 {
                selectSeat12(it)
            }

            RoomType.VideoSubType.VIDEO_SEAT_16 -> binding.belraTraPreview.setSeatPreview16 {
                selectSeat16(it)
            }
        }
    }
}
