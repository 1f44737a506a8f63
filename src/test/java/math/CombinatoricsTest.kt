package math

import org.junit.Assert.assertEquals
import org.junit.Test

class CombinatoricsTest {

    @Test
    fun binomialCountsSelections() {
        assertEquals(10, Combinatorics.binomial(5, 2))
        assertEquals(120, Combinatorics.binomial(10, 3))
        assertEquals(1, Combinatorics.binomial(4, 4))
    }

    @Test
    fun arrangementsRankInOrderOfTheirFirstWidths() {
        // Widths summing to 4 over two elements: {1,3}, {2,2}, {3,1}.
        assertEquals(0, Combinatorics.countArrangements(intArrayOf(1, 3), 8, false))
        assertEquals(2, Combinatorics.countArrangements(intArrayOf(3, 1), 8, false))
        assertEquals(2, Combinatorics.countArrangements(intArrayOf(2, 1, 1), 8, false))
    }

    @Test
    fun restrictedAndMaximumWidthLeaveArrangementsOut() {
        // Restricted: {2,2} has no width-one element, so {3,1} moves up to rank 1.
        assertEquals(1, Combinatorics.countArrangements(intArrayOf(3, 1), 8, true))
        // Largest width 2: {1,3} is not counted, so {2,2} ranks 0.
        assertEquals(0, Combinatorics.countArrangements(intArrayOf(2, 2), 2, false))
    }
}
