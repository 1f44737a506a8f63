/*
 * Binds gift entries into cards that show a cover, corner tags, a name and a price line with a
 * coin icon, plus a lock icon for locked gifts. On every bind, applyItemWidth sets the card width
 * to suit the RecyclerView's layout manager. One selected position is tracked. updateSelection
 * moves it and rebinds only the old and new rows, and onBindViewHolder gives the selected card a
 * highlight border and clears the background on all others.
 */
package com.raldario.winwin.ui.room.gift.panel

import app.binding.adapter.BindingQuickAdapter
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil3.load
import com.blankj.utilcode.util.SpanUtils
import com.noober.background.drawable.DrawableCreator
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.loadCrossfade
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LiveRoomGiftItemBinding
import com.raldario.winwin.model.room.LiveRoomCategoryGiftBean

class LiveRoomGiftAdapter :
    BindingQuickAdapter<LiveRoomCategoryGiftBean, LiveRoomGiftItemBinding>(LiveRoomGiftItemBinding::inflate) {

    /**
     * NO_POSITION (-1) means nothing is selected. selectedItem is null whenever this falls outside
     * items.
     */
    var selectedPosition: Int = RecyclerView.NO_POSITION

    val selectedItem: LiveRoomCategoryGiftBean?
        get() = items.getOrNull(selectedPosition)

    inline fun RecyclerView.applyItemWidth(
        itemView: View,
        horizontalWidthProvider: () -> Int = { 90.dpToPxInt() }
    ) {
        val layoutParams = itemView.layoutParams ?: return
        // GridLayoutManager extends LinearLayoutManager, so it must be matched first or grids
        // would be treated as vertical lists. Horizontal lists get a fixed width, 90dp by default,
        // and other layout managers wrap content.
        val nextWidth = when (val layoutManager = layoutManager) {
            is GridLayoutManager -> ViewGroup.LayoutParams.MATCH_PARENT
            is LinearLayoutManager -> {
                if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                    horizontalWidthProvider()
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
            }

            else -> ViewGroup.LayoutParams.WRAP_CONTENT
        }
        // Layout params are reassigned only when the width changes, since assigning them requests
        // a new layout.
        if (layoutParams.width != nextWidth) {
            layoutParams.width = nextWidth
            itemView.layoutParams = layoutParams
        }
    }

    override fun onBindViewHolder(
        holder: BindingQuickAdapter.QuickBindingViewHolder<LiveRoomGiftItemBinding>,
        position: Int,
        item: LiveRoomCategoryGiftBean?
    ) {
        recyclerView.applyItemWidth(holder.itemView)
        holder.binding.run {
            ivGiftCover.loadCrossfade(item?.img)
            ivLeftGiftTag.load(item?.ltMarkIcon)
            ivGiftTag.load(item?.markIcon)
            tvGiftName.text = item?.name
            SpanUtils.with(tvGiftCoin).appendImage(R.mipmap.live_room_gift_coin_ic, 2)
                .append(" " + item?.price.toString())
                .let {
                    // The lock icon is added only when locked equals 1; any other value, including
                    // null, shows no lock.
                    if (item?.locked == 1) {
                        it.appendImage(R.mipmap.live_room_gift_lock_ic, 2)
                    } else {
                        it
                    }
                }
                .create()

            // 选中项显示高亮边框
            if (selectedPosition == holder.layoutPosition) {
                root.background = DrawableCreator.Builder()
                    .setStrokeColor(Color.parseColor("#FFD152"))
                    .setStrokeWidth(1f.dpToPx())
                    .setCornersRadius(6f.dpToPx())
                    .setGradientColor(
                        Color.parseColor("#00FFEC45"),
                        Color.parseColor("#24FFEC45")
                    )
                    .build()
            } else {
                // Views are recycled, so a highlight left over from an earlier selected item has
                // to be removed explicitly.
                root.background = null
            }
        }
    }

    /**
     * 更新选中位置，并刷新旧选中项和新选中项
     */
    fun updateSelection(position: Int) {
        // Passing NO_POSITION, or any index outside items, removes the old highlight without
        // highlighting a new row.
        if (position == selectedPosition) return

        val oldPosition = selectedPosition
        selectedPosition = position

        // 只刷新有效范围内的条目
        if (oldPosition in items.indices) {
            notifyItemChanged(oldPosition)
        }
        if (position in items.indices) {
            notifyItemChanged(position)
        }
    }
}
