/*
 * Positions twelve bits in the GridLayout of a BelraTraView, with one hand-written cell per
 * layoutPosition for the normal view and one for the zoomed view. Normal mode is a plain grid of 3
 * rows by 4 columns. Zoomed mode gives position 0 a 3-by-3 block and arranges the other eleven
 * around it in a grid of 4 rows by 5 columns. Every cell has zero width and height with weight 1,
 * so GridLayout splits the space by weight. Gaps come only from left and top margins on cells that
 * are not in the first column or row.
 */
package app.belratra

import android.widget.GridLayout
import app.belratra.view.BelraTraView
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType

class BelraTraLayout12(belraTraView: BelraTraView) :
    BelraTraLayout(BelraTraType.PEOPLE_12, belraTraView) {

    /**
     * layoutAll calls this after the cells are set but before the params are applied. The zoomed
     * and normal modes store different margins. The values are in dp and are turned into pixels
     * only by getHorizontalMargin and getVerticalMargin.
     */
    override fun layoutFrame() {
        if (belraTraView.isZoomed()) {
            setMargins(4, 5)
        } else {
            setMargins(3, 4)
        }

    }

    override fun layoutMaiBitOnZoom(
        iMaiBit: BelraTraView.Bit,
        iBelraTraView: BelraTraView,
        layoutPosition: Int,
        layoutParams: GridLayout.LayoutParams
    ) {
        // The zoomed grid has 4 rows by 5 columns. Position 0 covers rows 0–2 and columns 0–2.
        // Positions 1–6 fill columns 3 and 4 of rows 0–2, two at a time, and positions 7–11 fill
        // row 3 from column 0 to 4. A position outside 0–11 matches no branch and keeps its
        // current params.
        when (layoutPosition) {
            0 -> {
                // Zero size with weight 1F lets GridLayout size the cell from the weighted row and
                // column specs rather than from the bit's own measure.
                layoutParams.width = 0
                layoutParams.height = 0
                // Spanning 3 rows and 3 columns with weight 1 in each gives this cell roughly
                // three times the width and height of a single side cell.
                layoutParams.rowSpec = GridLayout.spec(0, 3, 1F)
                layoutParams.columnSpec = GridLayout.spec(0, 3, 1F)
                // As the top-left cell it gets no left or top margin, so the block sits flush with
                // the grid edge.
                layoutParams.leftMargin = 0
                layoutParams.topMargin = 0
            }
            1 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1F)
                // Row 0 has no cell above it, so only the left margin is set, separating this cell
                // from the block.
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = 0
            }
            2 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(4, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = 0
            }
            3 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                // From row 1 on, each cell also gets the top margin, separating it from the cell
                // above.
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
            4 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(4, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
            5 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
            6 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(4, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
            7 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                // Position 7 starts the bottom row at column 0, so, like position 0, it has no
                // left margin.
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(0, 1, 1F)
                layoutParams.leftMargin = 0
                layoutParams.topMargin = verticalMargin
            }
            8 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
            9 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(2, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
            10 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
            // Position 11 is the bottom-right cell, at row 3, column 4.
            11 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(3, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(4, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
        }
    }

    override fun layoutMaiBitOnNormal(
        iMaiBit: BelraTraView.Bit,
        iBelraTraView: BelraTraView,
        layoutPosition: Int,
        layoutParams: GridLayout.LayoutParams
    ) {
        // The normal grid has 3 rows by 4 columns and is filled row by row. Position p goes to row
        // p / 4 and column p % 4, so position 6 lands in row 1, column 2. As in zoom mode,
        // positions outside 0–11 leave the params unchanged.
        when (layoutPosition) {
            0 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(0, 1, 1F)
                // The left margin is 0 for column 0 (positions 0, 4 and 8) and the top margin is 0
                // for row 0 (positions 0–3), so gaps appear only between cells.
                layoutParams.leftMargin = 0
                layoutParams.topMargin = 0
            }
            1 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = 0
            }
            2 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(2, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = 0
            }
            3 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = 0
            }
            4 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1F)
                // Position 4 wraps to the start of row 1, so it drops the left margin and takes
                // the top margin.
                layoutParams.columnSpec = GridLayout.spec(0, 1, 1F)
                layoutParams.leftMargin = 0
                layoutParams.topMargin = verticalMargin
            }
            5 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
            6 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(2, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
            7 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
            8 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1F)
                // Position 8 begins the last row in the same way.
                layoutParams.columnSpec = GridLayout.spec(0, 1, 1F)
                layoutParams.leftMargin = 0
                layoutParams.topMargin = verticalMargin
            }
            9 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
            10 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(2, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
            // Position 11 closes the grid at row 2, column 3, the bottom-right cell.
            11 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1F)
                layoutParams.columnSpec = GridLayout.spec(3, 1, 1F)
                layoutParams.leftMargin = horizontalMargin
                layoutParams.topMargin = verticalMargin
            }
        }
    }

}
