/*
 * Checks generateCode on a seeded Random: its length, letters drawn only from ALPHABET and never
 * from 0, 1, i, l, o or u, an empty code for zero, and an exception for a negative length.
 */
package app.util.codes

import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CodeGeneratorTest {

    @Test
    fun codesUseOnlyTheUnambiguousAlphabet() {
        val code = Random(7).generateCode(200)

        assertEquals(200, code.length)
        assertTrue(code.all { it in ALPHABET })
        assertTrue(code.none { it in "01ilou" })
        assertEquals("", Random(7).generateCode(0))
    }

    @Test(expected = IllegalArgumentException::class)
    fun negativeLengthIsRefused() {
        Random.generateCode(-1)
    }
}
