/*
 * Lays out four cells of a BelraTraView in a GridLayout by index. layoutFrame sets the margins
 * from the zoom state, and the cell methods read them back through getHorizontalMargin and
 * getVerticalMargin. Normally the cells form a 2x2 grid of equal weighted shares. In zoom mode,
 * index 0 becomes a fixed-width column spanning three rows, with the other three cells stacked to
 * its right. isEnabled is overridden to report false.
 */
package app.belratra

import android.widget.GridLayout

import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType

import app.belratra.view.BelraTraView

class BelraTraLayout4(belraTraView: BelraTraView) : BelraTraLayout(BelraTraType.PEOPLE_4, belraTraView) {

    override fun layoutFrame() {
        if (belraTraView.isZoomMode()) {
            // In zoom mode the first setMargins argument is 3 rather than 2. The second argument
            // is 2 in both modes.
            setMargins(3, 2)
        } else {
            setMargins(2, 2)
        }
    }

    /**
     * Returns false whatever the zoom mode or cell state.
     */
    override fun isEnabled(): Boolean {
        return false
    }

    /**
     * Maps index to row index / 2 and column index % 2; for example, index 3 goes to row 1, column
     * 1. Gaps are applied only away from the top and left edges. Indices other than 0 to 3 leave
     * layoutParams as they were.
     */
    override fun layoutMaiBitOnNormal(iMaiBit: BelraTraView.Bit, iBelraTraView: BelraTraView, index: Int, layoutParams: GridLayout.LayoutParams) {
        when (index) {
            0 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.leftMargin = 0
                layoutParams.topMargin = 0
            }

            1 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = 0
            }

            2 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.leftMargin = 0
                layoutParams.topMargin = getVerticalMargin()
            }

            3 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }
        }
    }

    override fun layoutMaiBitOnZoom(iMaiBit: BelraTraView.Bit, iBelraTraView: BelraTraView, index: Int, layoutParams: GridLayout.LayoutParams) {
        when (index) {
            0 -> {
                // Unlike every other cell, index 0 gets a fixed width from dpToPxInt(280) and a
                // column weight of 0f, so column 0 takes no share of the leftover width. The
                // remaining width goes to column 1, whose cells carry weight 1f. A row span of 3
                // lets this cell run alongside all three stacked cells.
                layoutParams.width = dpToPxInt(280)
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 3, 1f)
                layoutParams.columnSpec = GridLayout.spec(0, 1, 0f)
                layoutParams.leftMargin = 0
                layoutParams.topMargin = 0
            }

            1 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1f)
                // Indices 1 to 3 stack in column 1, rows 0 to 2. Each takes the horizontal gap
                // from the fixed-width cell.
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = 0
            }

            2 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            3 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }
        }
    }
}
