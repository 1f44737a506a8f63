/*
 * Positions the nine seats of a BelraTraView inside a GridLayout by filling in each seat's
 * GridLayout.LayoutParams from its index. layoutFrame picks the gap sizes from the orientation,
 * and the two layout methods then read the inherited horizontalMargin and verticalMargin as they
 * place each seat. In normal mode the seats form a 3x3 grid. In zoom mode seat 0 covers a block of
 * 4 rows by 3 columns, seats 1 to 4 run down a fourth column, and seats 5 to 8 fill a fifth row.
 */
package app.belratra

import android.widget.GridLayout

import app.belratra.view.BelraTraView
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType

/**
 * Nine-seat layout for BelraTraType.PEOPLE_9. It is a 3x3 grid normally, and one large seat plus
 * eight small ones when zoomed.
 */
class BelraTraLayout9(belraTraView: BelraTraView) :
    BelraTraLayout(BelraTraType.PEOPLE_9, belraTraView) {

    override fun layoutFrame() {
        // Landscape passes (5, 4) and portrait passes (3, 3) to the inherited setMargins, and the
        // layout methods below use whatever that leaves in horizontalMargin and verticalMargin.
        if (belraTraView.isLandscape()) {
            // 横屏
            setMargins(5, 4)
        } else {
            setMargins(3, 3)
        }
    }

    override fun layoutMaiBitOnNormal(
        iMaiBit: BelraTraView.Bit,
        iBelraTraView: BelraTraView,
        index:Int,
        layoutParams: GridLayout.LayoutParams
    ) {
        layoutParams.apply {
            // Seat index maps to row index / 3 and column index % 3, so seat 5 goes to row 1,
            // column 2. An index outside 0 to 8 matches no branch and leaves the params as they
            // were.
            when(index){
                0 -> {
                    // A width and height of zero, with weight 1 on each spec, let GridLayout share
                    // the spare space equally, so all nine cells get the same size.
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(0, 1, 1f)                 //第几行，跨越几行，比重
                    columnSpec = GridLayout.spec(0, 1, 1f)              //第几列，跨越几列，比重
                    // Margins go only on a side that faces a neighbour: a left margin for columns
                    // 1 and 2 and a top margin for rows 1 and 2. The gaps therefore sit between
                    // seats, with none at the outer edge.
                    leftMargin = 0
                    topMargin = 0
                }
                1 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(0, 1, 1f)             //第几行，跨越几行，比重
                    columnSpec = GridLayout.spec(1, 1, 1f)          //第几列，跨越几列，比重
                    leftMargin = horizontalMargin
                    topMargin = 0
                }
                2 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(0, 1, 1f)                //第几行，跨越几行，比重
                    columnSpec = GridLayout.spec(2, 1, 1f)                //第几列，跨越几列，比重
                    leftMargin = horizontalMargin
                    topMargin = 0
                }
                3 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(1, 1, 1f)                //第几行，跨越几行，比重
                    columnSpec = GridLayout.spec(0, 1, 1f)                //第几列，跨越几列，比重
                    leftMargin = 0
                    topMargin = verticalMargin
                }
                4 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(1, 1, 1f)                //第几行，跨越几行，比重
                    columnSpec = GridLayout.spec(1, 1, 1f)                //第几列，跨越几列，比重
                    leftMargin = horizontalMargin
                    topMargin = verticalMargin
                }
                5 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(1, 1, 1f)                //第几行，跨越几行，比重
                    columnSpec = GridLayout.spec(2, 1, 1f)                //第几列，跨越几列，比重
                    leftMargin = horizontalMargin
                    topMargin = verticalMargin
                }
                6 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(2, 1, 1f)                //第几行，跨越几行，比重
                    columnSpec = GridLayout.spec(0, 1, 1f)                //第几列，跨越几列，比重
                    leftMargin = 0
                    topMargin = verticalMargin
                }
                7 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(2, 1, 1f)                //第几行，跨越几行，比重
                    columnSpec = GridLayout.spec(1, 1, 1f)                //第几列，跨越几列，比重
                    leftMargin = horizontalMargin
                    topMargin = verticalMargin
                }
                8 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(2, 1, 1f)                //第几行，跨越几行，比重
                    columnSpec = GridLayout.spec(2, 1, 1f)                //第几列，跨越几列，比重
                    leftMargin = horizontalMargin
                    topMargin = verticalMargin
                }
            }

        }
    }

    override fun layoutMaiBitOnZoom(iMaiBit: BelraTraView.Bit,
                                    iBelraTraView: BelraTraView,
                                    index:Int,
                                    layoutParams: GridLayout.LayoutParams
    ) {
        layoutParams.apply {
            // The zoom grid has 5 rows and 4 columns. Seat 0 spans rows 0 to 3 and columns 0 to 2,
            // which is 12 of the 20 cells. Seats 1 to 4 stack in column 3, rows 0 to 3, and seats
            // 5 to 8 fill row 4, columns 0 to 3.
            when(index){
                0 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(0, 4, 1f)      //第几行，跨越几行，比重
                    columnSpec = GridLayout.spec(0, 3, 1f)   //第几列，跨越几列，比重
                    // Seat 0 sits in the top left corner, so it has no margins. Seats 1 to 4 take
                    // a left margin to keep a gap between them and seat 0.
                    leftMargin = 0
                    topMargin = 0
                }
                1 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(0, 1, 1f)             //第几行，跨越几行，比重
                    columnSpec = GridLayout.spec(3, 1, 1f)          //第几列，跨越几列，比重
                    leftMargin = horizontalMargin
                    // Seat 1 is in row 0, so it needs no top margin, while seats 2 to 4 below it
                    // each take verticalMargin.
                    topMargin = 0
                }
                2 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(1, 1, 1f)
                    columnSpec = GridLayout.spec(3, 1, 1f)
                    leftMargin = horizontalMargin
                    topMargin = verticalMargin
                }
                3 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(2, 1, 1f)
                    columnSpec = GridLayout.spec(3, 1, 1f)
                    leftMargin = horizontalMargin
                    topMargin = verticalMargin

                }
                4-> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(3, 1, 1f)
                    columnSpec = GridLayout.spec(3, 1, 1f)
                    leftMargin = horizontalMargin
                    topMargin = verticalMargin
                }
                5 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(4, 1, 1f)                //第几行，跨越几行，比重
                    columnSpec = GridLayout.spec(0, 1, 1f)                //第几列，跨越几列，比重
                    // Seat 5 starts row 4 at column 0, so it gets only the top margin, which
                    // separates the bottom row from the large seat above it.
                    leftMargin = 0
                    topMargin = verticalMargin
                }
                6 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(4, 1, 1f)
                    columnSpec = GridLayout.spec(1, 1, 1f)
                    leftMargin = horizontalMargin
                    topMargin = verticalMargin
                }
                7 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(4, 1, 1f)
                    columnSpec = GridLayout.spec(2, 1, 1f)
                    leftMargin = horizontalMargin
                    topMargin = verticalMargin
                }
                8 -> {
                    width = 0
                    height = 0
                    rowSpec = GridLayout.spec(4, 1, 1f)
                    // Seat 8 closes the bottom row under seat 4, in the corner cell at row 4,
                    // column 3.
                    columnSpec = GridLayout.spec(3, 1, 1f)
                    leftMargin = horizontalMargin
                    topMargin = verticalMargin
                }
            }
        }
    }
}
