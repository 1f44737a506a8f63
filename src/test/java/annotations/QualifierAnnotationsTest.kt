/*
 * Reads annotations back by reflection to check that they survive to run time. It covers two
 * repeated Expectation annotations and the Flagged marker on one method, and the SubtypeOf bounds
 * declared on the qualifier types.
 */
package annotations

import markers.Flagged
import org.checkerframework.framework.qual.SubtypeOf
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class QualifierAnnotationsTest {

    private class Guarded {
        @Flagged
        @Expectation(methods = ["open"], result = true, expression = ["this"])
        @Expectation(methods = ["close"], result = false, expression = ["this"])
        fun check(): Boolean = true
    }

    @Test
    fun repeatedExpectationsAndMarkersAreReadBackAtRunTime() {
        val method = Guarded::class.java.getDeclaredMethod("check")

        // getAnnotationsByType unwraps the repeated annotations in the order written: open, then
        // close.
        val expectations = method.getAnnotationsByType(Expectation::class.java)

        assertEquals(listOf("open", "close"), expectations.map { it.methods.single() })
        assertEquals(listOf(true, false), expectations.map { it.result })
        assertTrue(method.isAnnotationPresent(Flagged::class.java))
    }

    @Test
    fun typeBoundsSitsBelowBothTagsAndAlias() {
        val parents = TypeBounds::class.java.getAnnotation(SubtypeOf::class.java).value.map { it.java }

        assertEquals(listOf(Tags::class.java, Alias::class.java), parents)
        // An empty SubtypeOf value marks Tags as a top of its hierarchy.
        assertArrayEquals(emptyArray(), Tags::class.java.getAnnotation(SubtypeOf::class.java).value)
    }
}
