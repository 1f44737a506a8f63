/*
 * Lays out every seat layout in a single grid row. On initData it preselects one layout, and each
 * later tap goes through select. select highlights the chosen position and replaces createInfo on
 * whichever dialog view model is in use, create or edit.
 */
package com.raldario.winwin.ui.room.create.theme.video

import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.raldario.base.BaseFragment
import com.raldario.winwin.databinding.LiveRoomCreateVideoSelectFragmentBinding
import com.raldario.winwin.model.room.LiveRoomCreateInfo
import com.raldario.winwin.model.room.LiveRoomThemeBean
import com.raldario.winwin.model.room.RoomType
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType
import com.raldario.winwin.ui.room.create.LiveRoomEditDialogFragment
import com.raldario.winwin.ui.room.create.lazyCreateViewModel
import com.raldario.winwin.ui.room.create.lazyEditViewModel

/**
 * 视频房主题: picks the seat layout (4/6/9/12/16) of a video room in the create and edit dialogs;
 * the pick becomes the dialog model's createInfo.roomSubType (VIDEO_SEAT_n).
 */
class VideoThemeFragment : BaseFragment<LiveRoomCreateVideoSelectFragmentBinding>() {
    /**
     * subTypeOf joins "VIDEO_SEAT_" with the text after the enum name's last underscore. It
     * returns the code that fromCode resolves for that string, or null when fromCode finds none,
     * so the entry names must keep that suffix form.
     */
    companion object {
        fun newInstance(themeBean: LiveRoomThemeBean): VideoThemeFragment = VideoThemeFragment().apply {
            arguments = Bundle().apply { putParcelable("themeBean", themeBean) }
        }

        /** The video sub type code of a seat layout: PEOPLE_9 is VIDEO_SEAT_9. */
        fun subTypeOf(type: BelraTraType): String? =
            RoomType.VideoSubType.fromCode("VIDEO_SEAT_" + type.name.substringAfterLast('_'))?.code
    }

    private val editViewModel = lazyEditViewModel()
    private val createViewModel = lazyCreateViewModel()
    /**
     * This is chosen again on every access. Inside LiveRoomEditDialogFragment it uses the edit
     * model, otherwise the create model. Only the chosen one's value is read, so only that one is
     * created.
     */
    private val viewModel get() = if (parentFragment is LiveRoomEditDialogFragment) editViewModel.value else createViewModel.value

    private val adapter = LiveRoomVideoSelectionAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        val themeBean = arguments?.getParcelable<LiveRoomThemeBean>("themeBean")
        binding.tvName.text = themeBean?.topicDesc
        binding.tvCreateTip.text = themeBean?.tips
        // The span count equals the number of layouts, so all five layouts share one row.
        binding.rcv.layoutManager = GridLayoutManager(requireContext(), BelraTraType.entries.size)
        binding.rcv.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> select(position) }
    }

    override fun initData() {
        super.initData()
        val types = BelraTraType.entries
        adapter.submitList(types)
        // The room's current layout starts selected when editing; otherwise the first one.
        val current = viewModel.roomInfo?.roomSubType
        // For example, a roomSubType equal to PEOPLE_9's code gives index 2. No match gives -1,
        // which is raised to 0, so PEOPLE_4 is selected.
        select(types.indexOfFirst { subTypeOf(it) == current }.coerceAtLeast(0))
    }

    private fun select(position: Int) {
        // If the position has no item, nothing is highlighted and createInfo is left as it was.
        val type = adapter.getItem(position) ?: return
        adapter.updateSelectedPosition(position)
        // createInfo is replaced by a new object that carries only the sub type; it is not updated
        // in place.
        viewModel.createInfo = LiveRoomCreateInfo(roomSubType = subTypeOf(type))
    }
}
