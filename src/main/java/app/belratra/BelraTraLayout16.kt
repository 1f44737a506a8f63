/*
 * Places sixteen cells of a BelraTraView into a GridLayout, filling each cell's
 * GridLayout.LayoutParams according to its index. layoutFrame picks the setMargins values from the
 * view's zoom state, and both cell methods read the gaps back through getHorizontalMargin and
 * getVerticalMargin. The normal arrangement is an even 4x4 grid. The zoom arrangement makes index
 * 0 a large 3x3 block and fits the other fifteen cells around it in a 6-column, 4-row grid. Every
 * cell has width and height 0 with weight 1f, so GridLayout divides the space by weight rather
 * than by measured size.
 */
package app.belratra

import android.widget.GridLayout

import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType

import app.belratra.view.BelraTraView

/**
 * Passes BelraTraType.PEOPLE_16 to the base class, which ties this layout to the sixteen-cell
 * type. The index cases below cover 0 to 15 only.
 */
class BelraTraLayout16(belraTraView: BelraTraView) : BelraTraLayout(BelraTraType.PEOPLE_16, belraTraView) {

    /**
     * Zoom mode changes only the second setMargins argument, to 6 instead of 4. The first argument
     * stays 4 in both modes.
     */
    override fun layoutFrame() {
        if (belraTraView.isZoomMode()) {
            setMargins(4, 6)
        } else {
            setMargins(4, 4)
        }
    }

    /**
     * Maps index to row index / 4 and column index % 4; for example, index 6 lands in row 1,
     * column 2. Cells in column 0 get leftMargin 0 and cells in row 0 get topMargin 0, so gaps
     * appear only between cells and never along the grid's left or top edge. An index outside 0 to
     * 15 matches no branch and leaves layoutParams as they were.
     */
    override fun layoutMaiBitOnNormal(iMaiBit: BelraTraView.Bit, iBelraTraView: BelraTraView, index: Int, layoutParams: GridLayout.LayoutParams) {
        when (index) {
            0 -> {
                // A width and height of 0, with row and column weights of 1f, let GridLayout
                // stretch the cell to a weighted share instead of sizing it to its content. Every
                // branch below repeats this pattern.
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.leftMargin = 0
                // The first cell sits at the top-left corner, so neither margin applies.
                layoutParams.topMargin = 0
            }

            1 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1f)
                // From column 1 onward, the horizontal gap separates each cell from its left
                // neighbour, while topMargin stays 0 because the cell is in row 0.
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = 0
            }

            2 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = 0
            }

            3 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = 0
            }

            4 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(0, 1, 1f)
                // Index 4 starts row 1 back in column 0, so leftMargin returns to 0 and the
                // vertical gap begins.
                layoutParams.leftMargin = 0
                layoutParams.topMargin = getVerticalMargin()
            }

            5 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            6 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()

            }

            7 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            8 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(0, 1, 1f)
                // Index 8 opens row 2 in column 0, so it takes only the vertical gap.
                layoutParams.leftMargin = 0
                layoutParams.topMargin = getVerticalMargin()
            }

            9 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            10 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            11 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                // Index 11 closes row 2 at column 3, the last column of the 4x4 grid.
                layoutParams.topMargin = getVerticalMargin()
            }

            12 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(0, 1, 1f)
                // Index 12 opens the last row in column 0, again with no left gap.
                layoutParams.leftMargin = 0
                layoutParams.topMargin = getVerticalMargin()

            }

            13 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            14 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            15 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                // Index 15 is the bottom-right corner, at row 3 and column 3, and gets both gaps.
                layoutParams.topMargin = getVerticalMargin()
            }
        }
    }

    /**
     * Builds a 6-column, 4-row grid of 24 positions. Index 0 covers rows 0 to 2 and columns 0 to
     * 2. Indices 1 to 9 fill columns 3 to 5 of those rows, three per row. Indices 10 to 15 take
     * all of row 3, columns 0 to 5. The check 9 + 9 + 6 = 24 shows each grid position is filled
     * exactly once. Indices outside 0 to 15 are ignored, as in the normal layout.
     */
    override fun layoutMaiBitOnZoom(iMaiBit: BelraTraView.Bit, iBelraTraView: BelraTraView, index: Int, layoutParams: GridLayout.LayoutParams) {
        when (index) {

            0 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                // A span of 3 on both axes makes index 0 cover the nine top-left grid positions.
                // As the only cell starting at row 0, column 0, it needs no margins.
                layoutParams.rowSpec = GridLayout.spec(0, 3, 1f)
                layoutParams.columnSpec = GridLayout.spec(0, 3, 1f)
                layoutParams.leftMargin = 0
                layoutParams.topMargin = 0
            }

            1 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1f)
                // The right-hand block begins at column 3. leftMargin is set because column 3
                // borders the large block, not the grid edge.
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = 0
            }

            2 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(4, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = 0
            }

            3 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(5, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = 0
            }

            4 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1f)
                // Index 4 moves to row 1 but stays in column 3, so it keeps the horizontal gap
                // after the large block and adds a vertical gap.
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            5 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(4, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            6 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(5, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            7 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1f)
                // Indices 7 to 9 form row 2 of the right-hand block, beside the last row that the
                // large block covers.
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            8 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(4, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            9 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(5, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            10 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1f)
                // Row 3 lies below the large block, so the bottom strip restarts at column 0. Only
                // index 10 has leftMargin 0.
                layoutParams.columnSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.leftMargin = 0
                layoutParams.topMargin = getVerticalMargin()
            }

            11 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            12 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            13 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1f)
                // Index 13 sits under the first column of the right-hand block, column 3, and
                // keeps the horizontal gap like indices 11 to 15.
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            14 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(4, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            15 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1f)
                // Index 15 ends the bottom strip at column 5, the last column in zoom mode.
                layoutParams.columnSpec = GridLayout.spec(5, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }
        }
    }
}
