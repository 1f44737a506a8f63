/*
 * Formats counts compactly: values of a thousand or more get K or M with at most one truncated
 * decimal, so 1999 gives 1.9K.
 */
package com.raldario.base.utils

import java.math.RoundingMode
import java.text.DecimalFormat

fun Double.formatDecimal(): String = DecimalFormat("0.#").apply {
    roundingMode = RoundingMode.DOWN
}.format(this)

fun Long.formatCount(): String = when {
    this < 1000 -> this.toString()
    this < 1_000_000 -> "${(this / 1_000.0).formatDecimal()}K"
    else -> "${(this / 1_000_000.0).formatDecimal()}M"
}
