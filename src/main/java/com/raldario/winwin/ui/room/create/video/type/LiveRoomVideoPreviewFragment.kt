/*
 * Each time this page resumes, it hands its root view to the creation view model for measuring. It
 * then sets the room type to video with the single-seat subtype, so returning to the page
 * reapplies both.
 */
package com.raldario.winwin.ui.room.create.video.type

import android.os.Bundle
import androidx.fragment.app.viewModels
import com.raldario.base.BaseFragment
import com.raldario.winwin.databinding.LiveRoomVideoPreviewFragmentBinding
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.create.video.LiveRoomVideoCreateViewModel

class LiveRoomVideoPreviewFragment : BaseFragment<LiveRoomVideoPreviewFragmentBinding>() {

    /**
     * This view model is scoped to the parent fragment, so the page shares the instance held there
     * rather than owning one.
     */
    private val viewModel: LiveRoomVideoCreateViewModel by viewModels(ownerProducer = {
        requireParentFragment()
    })

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        super.onResume()
        viewModel.measureHostVideoView(binding.root)
        viewModel.setRoomType(
            RoomType.RoomTypeFactory.create(
                "VIDEO", RoomType.VideoSubType.VIDEO_SEAT_1.code()
            )
        )
    }
}
