package publicsuffix

import com.google.thirdparty.publicsuffix.PublicSuffixType.PRIVATE
import com.google.thirdparty.publicsuffix.PublicSuffixType.REGISTRY
import org.junit.Assert.assertEquals
import org.junit.Test

class PublicSuffixParserTest {

    @Test
    fun packedTrieDecodesToSuffixesAndTheirTypes() {
        // "uk" with children "co" (registry leaf) and "city" (private leaf); "com" with "spot".
        val rules = PublicSuffixParser.parseRules("ku!.oc?.ytic,,moc!.tops,?")

        assertEquals(
            mapOf(
                "uk" to REGISTRY, "co.uk" to REGISTRY, "city.uk" to PRIVATE,
                "com" to REGISTRY, "spot.com" to PRIVATE,
            ),
            rules,
        )
    }
}
