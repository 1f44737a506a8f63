/*
 * Shows a preview grid of empty video-room seats in a RecyclerView whose seat count can be
 * switched between 4, 6, 9, 12 and 16. The embedded layout is inflated once. The shared layout
 * manager and adapter are connected to the list only after the view is attached to a window,
 * starting with four placeholder items. Each setSeatPreview method changes the layout manager's
 * seat style, replaces the list with that many empty strings, and then, after the list is
 * committed and a task is posted, hands the first seat's view to the caller. Calls made before
 * attachment are deferred through one-shot attach listeners, which run in the order they were
 * added.
 */
package com.raldario.winwin.ui.room.create.video.preview

import app.binding.adapter.BindingQuickAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.raldario.winwin.databinding.LiveRoomBelraTraPreviewSeatItemBinding
import com.raldario.winwin.databinding.LiveRoomBelraTraPreviewSeatViewBinding
import com.raldario.winwin.model.room.RoomType

/**
 * 视频房预览位置
 */
class LiveRoomBelraTraPreviewSeatView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : FrameLayout(context, attributeSet) {

    /**
     * Inflated with attachToParent set to true, so the layout becomes this FrameLayout's child and
     * needs no separate addView call.
     */
    val binding = LiveRoomBelraTraPreviewSeatViewBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )
    /**
     * Created on first use; the list it holds is only placeholders, because binding never reads
     * the item content.
     */
    private val mLiveRoomVideoSeatAdapter: LiveRoomVideoSeatAdapter by lazy { LiveRoomVideoSeatAdapter() }
    /**
     * Shared by every seat size: the setSeatPreview methods change its style in place rather than
     * installing a new manager, and it starts in the four-seat style to match the initial
     * four-item list.
     */
    private val seatLayoutManager = MicSeatLayoutManager(RoomType.VideoSubType.VIDEO_SEAT_4)
    /**
     * Setup waits for attachment; the listener removes itself when it fires, so initSeatList runs
     * only once even if the view is later detached and reattached.
     */
    init {
        if (isAttachedToWindow) {
            initSeatList()
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    initSeatList()
                }


                // Nothing is needed here, because this listener is only registered while the view
                // is detached, and it removes itself at the first attach.
                override fun onViewDetachedFromWindow(v: View) {
                }

            })
        }
    }
    /**
     * Installs the layout manager and adapter, then fills four empty items to match the
     * VIDEO_SEAT_4 style the manager was created with.
     */
    private fun initSeatList() {
        binding.rvVideoSeat.layoutManager = seatLayoutManager
        binding.rvVideoSeat.adapter = mLiveRoomVideoSeatAdapter
        mLiveRoomVideoSeatAdapter.submitList(List(4) { "" })
    }
    /**
     * Switches to twelve seats and reports the view of seat 0. The submitList commit callback
     * fires once the new list is in the adapter, but the item views may not be laid out yet, so
     * the lookup is posted to the RecyclerView's message queue; if no holder exists for position 0
     * at that point, onFirstItemReady is not called.
     */
    fun setSeatPreview12(onFirstItemReady: (View) -> Unit) {
        if (isAttachedToWindow) {
            seatLayoutManager.setSeatStyle(RoomType.VideoSubType.VIDEO_SEAT_12)
            mLiveRoomVideoSeatAdapter.submitList(List(12) { "" }) {
                binding.rvVideoSeat.post {
                    binding.rvVideoSeat.findViewHolderForAdapterPosition(0)?.let {
                        onFirstItemReady(it.itemView)
                    }
                }
            }
        } else {
            // Before attachment the change is deferred. Android calls attach listeners in the
            // order they were added, so the listener from init installs the adapter with four
            // items first, and this one then replaces them with twelve. Several calls made before
            // attachment run in call order: for example, setSeatPreview9 followed by
            // setSeatPreview12 ends with twelve seats, and both callbacks may fire.
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    seatLayoutManager.setSeatStyle(RoomType.VideoSubType.VIDEO_SEAT_12)
                    mLiveRoomVideoSeatAdapter.submitList(List(12) { "" }) {
                        binding.rvVideoSeat.post {
                            binding.rvVideoSeat.findViewHolderForAdapterPosition(0)?.let {
                                onFirstItemReady(it.itemView)
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }

    /**
     * Same flow as setSeatPreview12, with sixteen seats.
     */
    fun setSeatPreview16(onFirstItemReady: (View) -> Unit) {
        if (isAttachedToWindow) {
            seatLayoutManager.setSeatStyle(RoomType.VideoSubType.VIDEO_SEAT_16)
            mLiveRoomVideoSeatAdapter.submitList(List(16) { "" }) {
                binding.rvVideoSeat.post {
                    binding.rvVideoSeat.findViewHolderForAdapterPosition(0)?.let {
                        onFirstItemReady(it.itemView)
                    }
                }
            }
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    seatLayoutManager.setSeatStyle(RoomType.VideoSubType.VIDEO_SEAT_16)
                    mLiveRoomVideoSeatAdapter.submitList(List(16) { "" }) {
                        binding.rvVideoSeat.post {
                            binding.rvVideoSeat.findViewHolderForAdapterPosition(0)?.let {
                                onFirstItemReady(it.itemView)
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {
                }
            })
        }
    }
    /**
     * Same flow with four seats, returning to the size that initSeatList sets up.
     */
    fun setSeatPreview4(onFirstItemReady: (View) -> Unit) {
        if (isAttachedToWindow) {
            seatLayoutManager.setSeatStyle(RoomType.VideoSubType.VIDEO_SEAT_4)
            mLiveRoomVideoSeatAdapter.submitList(List(4) { "" }) {
                binding.rvVideoSeat.post {
                    binding.rvVideoSeat.findViewHolderForAdapterPosition(0)?.let {
                        onFirstItemReady(it.itemView)
                    }
                }
            }
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    seatLayoutManager.setSeatStyle(RoomType.VideoSubType.VIDEO_SEAT_4)
                    mLiveRoomVideoSeatAdapter.submitList(List(4) { "" }) {
                        binding.rvVideoSeat.post {
                            binding.rvVideoSeat.findViewHolderForAdapterPosition(0)?.let {
                                onFirstItemReady(it.itemView)
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {

                }

            })
        }
    }
    /**
     * Same flow with six seats.
     */
    fun setSeatPreview6(onFirstItemReady: (View) -> Unit) {
        if (isAttachedToWindow) {
            seatLayoutManager.setSeatStyle(RoomType.VideoSubType.VIDEO_SEAT_6)
            mLiveRoomVideoSeatAdapter.submitList(List(6) { "" }) {
                binding.rvVideoSeat.post {
                    binding.rvVideoSeat.findViewHolderForAdapterPosition(0)?.let {
                        onFirstItemReady(it.itemView)
                    }
                }
            }
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    seatLayoutManager.setSeatStyle(RoomType.VideoSubType.VIDEO_SEAT_6)
                    mLiveRoomVideoSeatAdapter.submitList(List(6) { "" }) {
                        binding.rvVideoSeat.post {
                            binding.rvVideoSeat.findViewHolderForAdapterPosition(0)?.let {
                                onFirstItemReady(it.itemView)
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {

                }

            })
        }
    }
    /**
     * Same flow with nine seats; the deferred branch follows the same listener-ordering rule
     * described for setSeatPreview12.
     */
    fun setSeatPreview9(onFirstItemReady: (View) -> Unit) {
        if (isAttachedToWindow) {
            seatLayoutManager.setSeatStyle(RoomType.VideoSubType.VIDEO_SEAT_9)
            mLiveRoomVideoSeatAdapter.submitList(List(9) { "" }) {
                binding.rvVideoSeat.post {
                    binding.rvVideoSeat.findViewHolderForAdapterPosition(0)?.let {
                        onFirstItemReady(it.itemView)
                    }
                }
            }
        } else {
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {

                override fun onViewAttachedToWindow(v: View) {
                    removeOnAttachStateChangeListener(this)
                    seatLayoutManager.setSeatStyle(RoomType.VideoSubType.VIDEO_SEAT_9)
                    mLiveRoomVideoSeatAdapter.submitList(List(9) { "" }) {
                        binding.rvVideoSeat.post {
                            binding.rvVideoSeat.findViewHolderForAdapterPosition(0)?.let {
                                onFirstItemReady(it.itemView)
                            }
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {

                }

            })
        }
    }
    /**
     * Inner adapter fed with the placeholder strings; it only uses each item's position, never its
     * value.
     */
    inner class LiveRoomVideoSeatAdapter : BindingQuickAdapter<String, LiveRoomBelraTraPreviewSeatItemBinding>(
        LiveRoomBelraTraPreviewSeatItemBinding::inflate
    ){
        override fun onBindViewHolder(
            holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomBelraTraPreviewSeatItemBinding>,
            position: Int,
            item: String?
        ) {
            // Labels each seat with its zero-based adapter position, so a twelve-seat preview
            // shows 0 through 11.
            holder.binding.tv.text = "${position}"
        }
    }

}
