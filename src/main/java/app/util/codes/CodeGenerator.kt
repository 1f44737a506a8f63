package app.util.codes

import kotlin.random.Random

// Characters for generated codes; 0, 1, i, l, o and u are left out.
const val ALPHABET = "23456789abcdefghjkmnpqrstvwxyz"

/**
 * Generates a random string of a given length from the defined alphabet.
 * @param length The desired length of the code.
 * @return The generated code string.
 */
fun Random.generateCode(length: Int): String {
    require(length >= 0) { "invalid length: $length" }
    // Each of the 30 symbols is equally likely at every position. Length 0 returns an empty
    // string.
    return List(length) { ALPHABET.random(this) }
        .joinToString("")
}
