/*
 * Lays out every adapter item as a fixed, non-scrolling video seat grid that fills the padded
 * area, in the arrangement chosen by the current seat style. Each layout pass scraps the attached
 * views, then fills either an equal columns-by-rows grid or a six-seat arrangement of one 2x2 tile
 * plus five single cells on a 3x3 grid. Every child is measured with exact specs, so only the cell
 * math here decides its size. setSeatStyle swaps the style and requests a layout, which runs the
 * pass again.
 */
package com.raldario.winwin.ui.room.create.video.preview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.model.room.RoomType

/**
 * The style is read only in onLayoutChildren, so a change shows up on the next layout pass.
 */
class MicSeatLayoutManager(
    // 默认 4 人宫格
    private var seatStyle: RoomType.VideoSubType = RoomType.VideoSubType.VIDEO_SEAT_4
) : RecyclerView.LayoutManager() {

    /**
     * These defaults never set the final size, because every child is later measured with EXACTLY
     * specs from the cell size.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.MATCH_PARENT
        )
    }


    val gap = 1.dpToPxInt() // item 间距

    /**
     * Scrapping first returns every attached view to the recycler, so each pass rebuilds all
     * children from position zero; for VIDEO_SEAT_1 no branch adds views, so nothing is shown.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (itemCount == 0) {
            detachAndScrapAttachedViews(recycler)
            return
        }

        detachAndScrapAttachedViews(recycler)


        when (seatStyle) {
            RoomType.VideoSubType.VIDEO_SEAT_1 -> {
            }
            RoomType.VideoSubType.VIDEO_SEAT_4 -> layoutGrid(recycler, 2, 2)
            RoomType.VideoSubType.VIDEO_SEAT_6 -> layoutSixSeats(recycler)
            RoomType.VideoSubType.VIDEO_SEAT_9 -> layoutGrid(recycler, 3, 3)
            RoomType.VideoSubType.VIDEO_SEAT_12 -> layoutGrid(recycler, 4, 3)
            RoomType.VideoSubType.VIDEO_SEAT_16 -> layoutGrid(recycler, 4, 4)
        }
    }

    /**
     * 普通宫格：列 x 行
     */
    fun layoutGrid(recycler: RecyclerView.Recycler, columns: Int, rows: Int) {
        if (itemCount == 0) return
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom

        // Integer division drops the remainder: with w = 100, gap = 1 and 3 columns, (100 - 2) / 3
        // = 32, so cells span 32 + 1 + 32 + 1 + 32 = 98 px and 2 px stay unused at the right.
        val cellWidth = (w - gap * (columns - 1)) / columns
        val cellHeight = (h - gap * (rows - 1)) / rows

        for (i in 0 until itemCount) {
            // Items fill row by row; a position at or past columns * rows gets a row of rows or
            // more and lands below the padded area.
            val row = i / columns
            val col = i % columns
            val view = recycler.getViewForPosition(i)
            addView(view)
            view.measure(
                View.MeasureSpec.makeMeasureSpec(
                    cellWidth,
                    View.MeasureSpec.EXACTLY
                ),
                View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY)
            )

            val left = paddingLeft + col * (cellWidth + gap)
            val top = paddingTop + row * (cellHeight + gap)
            layoutDecorated(view, left, top, left + cellWidth, top + cellHeight)
        }
    }

    /**
     * 6 人布局：一个大屏（2x2）+ 5 个小屏
     *
     * 3x3 网格（列,行）
     * 0,0 ~ 1,1 大屏
     * 2,0 小屏1
     * 2,1 小屏2
     * 0,2 小屏3
     * 1,2 小屏4
     * 2,2 小屏5
     */
    fun layoutSixSeats(recycler: RecyclerView.Recycler) {
        if (itemCount == 0) return
        val w = width - paddingLeft - paddingRight
        val h = height - paddingTop - paddingBottom

        // 9宫格单格宽高
        val totalCells = 3
        val cellWidth = (w - gap * (totalCells - 1)) / totalCells
        val cellHeight = (h - gap * (totalCells - 1)) / totalCells

        // 预设位置布局：大屏放在 0,0 (左上角) + 其他小屏按顺序填充
        val bigPosition = 0 // 第一个 item 为大屏
        // These are column, row pairs for items 1 to 5, picked by index i - 1, so item 1 goes to
        // the top-right cell and item 5 to the bottom-right cell.
        val positions = listOf(
            2 to 0,
            2 to 1,
            0 to 2,
            1 to 2,
            2 to 2
        )

        // 遍历所有 item
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)

            if (i == bigPosition) {
                // 大屏占 2x2 格 = 2*cell + gap
                val bigWidth = cellWidth * 2 + gap
                val bigHeight = cellHeight * 2 + gap
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(bigWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(bigHeight, View.MeasureSpec.EXACTLY)
                )

                val left = paddingLeft
                val top = paddingTop
                layoutDecorated(view, left, top, left + bigWidth, top + bigHeight)

            } else {
                // 小屏占 1 格
                val position = positions.getOrNull(i - 1) ?: continue


                val (col, row) = position
                val left = paddingLeft + col * (cellWidth + gap)
                val top = paddingTop + row * (cellHeight + gap)
                view.measure(
                    View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY)
                )

                layoutDecorated(view, left, top, left + cellWidth, top + cellHeight)
            }
        }
    }

    fun setSeatStyle(newStyle: RoomType.VideoSubType) {
        seatStyle = newStyle
        // requestLayout leads to onLayoutChildren, which re-places every item in the new
        // arrangement.
        requestLayout()
    }
}
