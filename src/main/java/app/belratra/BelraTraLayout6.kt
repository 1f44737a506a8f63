/*
 * Lays out six cells of a BelraTraView in a 3x3 GridLayout by index, using one margin pair that
 * does not depend on zoom mode. Index 0 takes the 2x2 top-left block, indices 1 and 2 fill column
 * 2 beside it, and indices 3 to 5 form the bottom row. The counts 4 + 2 + 3 show that each of the
 * nine grid positions is covered once. Only the normal arrangement is defined in this class.
 */
package app.belratra

import android.widget.GridLayout

import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType

import app.belratra.view.BelraTraView

class BelraTraLayout6(belraTraView: BelraTraView) : BelraTraLayout(BelraTraType.PEOPLE_6, belraTraView) {

    override fun layoutFrame() {
        // Margins are the same in normal and zoom mode, because isZoomMode is never consulted
        // here.
        setMargins(3, 3)
    }

    override fun layoutMaiBitOnNormal(iMaiBit: BelraTraView.Bit, iBelraTraView: BelraTraView, index: Int, layoutParams: GridLayout.LayoutParams) {
        when (index) {
            0 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                // Spans two rows and two columns with weight 2f on each spec, while every
                // single-position cell below uses 1f.
                layoutParams.rowSpec = GridLayout.spec(0, 2, 2f)
                layoutParams.columnSpec = GridLayout.spec(0, 2, 2f)
                layoutParams.leftMargin = 0
                layoutParams.topMargin = 0
            }

            1 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = 0
            }

            2 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            3 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1f)
                // Index 3 returns to column 0 on row 2, so it takes only the vertical gap. Indices
                // 4 and 5 also take the horizontal gap.
                layoutParams.columnSpec = GridLayout.spec(0, 1, 1f)
                layoutParams.leftMargin = 0
                layoutParams.topMargin = getVerticalMargin()
            }

            4 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(1, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }

            5 -> {
                layoutParams.width = 0
                layoutParams.height = 0
                layoutParams.rowSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.columnSpec = GridLayout.spec(2, 1, 1f)
                layoutParams.leftMargin = getHorizontalMargin()
                layoutParams.topMargin = getVerticalMargin()
            }
        }
    }
}
