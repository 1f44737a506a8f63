/*
 * Builds styled text for TextViews with exactly one span: an outline (OutlineSpan), a gradient
 * fill (GradientTextSpan, with or without an outline) or a bordered 3D gradient
 * (Gradient3DTextSpan). It also groups the digits of whole numbers. Every span builder ends in the
 * private span helper. That helper turns the receiver into a plain String, returns it unchanged
 * when it is empty, and otherwise attaches the one span across its full length. The many alias
 * names, top-level functions and SpanTextBuilder methods only forward their arguments to
 * toStrokeText, toGradientText, toGradientStrokeText or buildGradient3DText. No state is kept
 * between calls.
 */
package com.raldario.base.view.span.text

import android.text.SpannableString
import android.text.Spanned
import androidx.annotation.ColorInt
import app.text.OutlineSpan
import java.text.NumberFormat
import java.util.Locale

/*
 * Styled text for TextViews. Text with a colour and a width in px is outlined text: it keeps the
 * view's text colour and gets an outline of that colour and width (app.text.OutlineSpan). The
 * callers name these the same job in many ways; each name below builds one of the spans.
 */

private fun CharSequence?.span(span: Any): CharSequence {
    // A null receiver becomes an empty string. toString also drops any spans already on the input,
    // so styling from an earlier builder is replaced, not stacked.
    val text = this?.toString().orEmpty()
    // Empty text comes back as a plain String with no span, so callers must not assume the result
    // is Spanned.
    if (text.isEmpty()) return text
    // The span covers 0 until length, for example 0..5 for "Hello". EXCLUSIVE_EXCLUSIVE means text
    // inserted at either boundary would not be covered by it.
    return SpannableString(text).apply { setSpan(span, 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}

/** Outlined text: strokeColor outline of strokeWidth px, letterSpacing px between letters. */
fun CharSequence?.toStrokeText(@ColorInt strokeColor: Int, strokeWidth: Float, letterSpacing: Float = 0f): CharSequence =
    span(OutlineSpan(strokeColor, strokeWidth, letterSpacing))

/**
 * spacingPx becomes the outline width, not letter spacing; letter spacing stays at its default of
 * 0.
 */
fun CharSequence?.toSpanText(@ColorInt color: Int, spacingPx: Float): CharSequence = toStrokeText(color, spacingPx)
/**
 * No plain colour span is made here. This line and the one-line aliases down to buildHighlight all
 * build the same outline as toStrokeText, with letter spacing 0.
 */
fun CharSequence?.toColorSpan(@ColorInt color: Int, width: Float): CharSequence = toStrokeText(color, width)
fun CharSequence?.toStrokeSpan(@ColorInt color: Int, width: Float): CharSequence = toStrokeText(color, width)
fun CharSequence?.toUnderlineSpan(@ColorInt color: Int, width: Float): CharSequence = toStrokeText(color, width)
fun CharSequence?.strokeSpan(@ColorInt color: Int, width: Float): CharSequence = toStrokeText(color, width)
fun CharSequence?.build(@ColorInt color: Int, width: Float): CharSequence = toStrokeText(color, width)
/**
 * This overload is chosen when the first argument is an IntArray. It gives a gradient fill plus an
 * outline, always horizontal.
 */
fun CharSequence?.build(colors: IntArray, @ColorInt strokeColor: Int, strokeWidth: Float): CharSequence =
    toGradientStrokeText(colors, strokeColor, strokeWidth)
/**
 * maxTextLen is passed on as the outline width; the text is never shortened.
 */
fun CharSequence?.buildSpan(@ColorInt color: Int, maxTextLen: Float): CharSequence = toStrokeText(color, maxTextLen)
fun CharSequence?.buildSpanText(@ColorInt spanColor: Int, strokeWidth: Float): CharSequence = toStrokeText(spanColor, strokeWidth)
fun CharSequence?.create(@ColorInt color: Int, width: Float): CharSequence = toStrokeText(color, width)
fun CharSequence?.setTextWithStyle(@ColorInt color: Int, width: Float): CharSequence = toStrokeText(color, width)
fun CharSequence?.toStyledText(@ColorInt color: Int, width: Float): CharSequence = toStrokeText(color, width)
/**
 * lineSpace is passed on as the outline width; line spacing is left as it is.
 */
fun CharSequence?.buildHighlight(@ColorInt color: Int, lineSpace: Float): CharSequence = toStrokeText(color, lineSpace)

/**
 * The extension build(color, width) above has the same JVM signature (CharSequence, int, float),
 * so this function needs its own JVM name; Java callers see buildText.
 */
@JvmName("buildText")
fun build(text: CharSequence?, @ColorInt color: Int, width: Float): CharSequence = text.toStrokeText(color, width)
fun styled(text: CharSequence?, @ColorInt color: Int, width: Float): CharSequence = text.toStrokeText(color, width)
fun getValue(text: CharSequence?, @ColorInt color: Int, width: Float): CharSequence = text.toStrokeText(color, width)
/**
 * This clashes on the JVM with the extension buildSpanText of the same parameter types, so Java
 * callers see buildSpanTextOf.
 */
@JvmName("buildSpanTextOf")
fun buildSpanText(text: CharSequence?, @ColorInt color: Int, width: Float): CharSequence = text.toStrokeText(color, width)

/** Text filled with a gradient of colors. */
fun CharSequence?.toGradientText(
    colors: IntArray,
    direction: GradientTextSpan.Direction = GradientTextSpan.Direction.HORIZONTAL
): CharSequence = span(GradientTextSpan(colors, direction))

/**
 * Alias of toGradientText; leaving out direction gives a horizontal gradient.
 */
fun CharSequence?.buildGradientText(colors: IntArray, direction: GradientTextSpan.Direction = GradientTextSpan.Direction.HORIZONTAL) =
    toGradientText(colors, direction)

fun CharSequence?.toGradientSpanText(colors: IntArray, direction: GradientTextSpan.Direction = GradientTextSpan.Direction.HORIZONTAL) =
    toGradientText(colors, direction)

/**
 * Top-level form that takes the text as its first argument; null text yields an empty string.
 */
fun gradientText(text: CharSequence?, colors: IntArray, direction: GradientTextSpan.Direction = GradientTextSpan.Direction.HORIZONTAL) =
    text.toGradientText(colors, direction)

/** Gradient-filled text with a strokeColor outline of strokeWidth px. */
fun CharSequence?.toGradientStrokeText(colors: IntArray, @ColorInt strokeColor: Int, strokeWidth: Float): CharSequence =
    span(GradientTextSpan(colors, GradientTextSpan.Direction.HORIZONTAL, strokeColor, strokeWidth))

fun CharSequence?.gradientStrokeSpan(colors: IntArray, @ColorInt strokeColor: Int, strokeWidth: Float) =
    toGradientStrokeText(colors, strokeColor, strokeWidth)

/** A whole number written with grouping separators (12345 -> 12,345); other text is kept. */
fun CharSequence?.buildNumber(): CharSequence {
    // Null becomes empty. Empty, decimal, padded and out-of-range input all fail toLongOrNull and
    // are returned unchanged.
    val text = this?.toString().orEmpty()
    // Locale.US fixes the comma separator whatever the device locale. So 12345 -> 12,345 and
    // -1234567 -> -1,234,567, while 12.5 and 9223372036854775808 come back as given.
    return text.toLongOrNull()?.let { NumberFormat.getNumberInstance(Locale.US).format(it) } ?: text
}

object SpanTextBuilder {
    /**
     * direction has a default but comes before required parameters, so Kotlin callers can leave it
     * out only by using named arguments. borderWidth is an Int here, unlike the Float widths of
     * the outline builders.
     */
    fun buildGradient3DText(
        text: CharSequence?,
        colors: IntArray,
        direction: Gradient3DTextSpan.Direction = Gradient3DTextSpan.Direction.VERTICAL,
        @ColorInt borderColor: Int,
        borderWidth: Int,
    ): CharSequence = text.span(Gradient3DTextSpan(colors, direction, borderColor, borderWidth))

    /**
     * Overload resolution picks this form when a Gradient3DTextSpan.Direction and a border are
     * passed. The three-argument gradientText below gives a flat horizontal gradient instead.
     */
    fun gradientText(
        text: CharSequence?,
        colors: IntArray,
        direction: Gradient3DTextSpan.Direction,
        @ColorInt borderColor: Int,
        borderWidth: Int,
    ): CharSequence = buildGradient3DText(text, colors, direction, borderColor, borderWidth)

    fun gradientText(
        text: CharSequence?,
        colors: IntArray,
        direction: GradientTextSpan.Direction = GradientTextSpan.Direction.HORIZONTAL
    ): CharSequence = text.toGradientText(colors, direction)

    /**
     * The only SpanTextBuilder method that passes letterSpacing through; the other outline methods
     * leave it at 0.
     */
    fun createStrokeText(text: CharSequence?, @ColorInt color: Int, strokeWidth: Float, letterSpacing: Float = 0f) =
        text.toStrokeText(color, strokeWidth, letterSpacing)

    fun buildSpanText(text: CharSequence?, @ColorInt color: Int, strokeWidth: Float) = text.toStrokeText(color, strokeWidth)

    fun coloredText(text: CharSequence?, @ColorInt color: Int, strokeWidth: Float) = text.toStrokeText(color, strokeWidth)

    fun buildSpan(text: CharSequence?, @ColorInt textColor: Int, strokeWidth: Float) = text.toStrokeText(textColor, strokeWidth)

    /**
     * build is overloaded: three arguments give an outline, five give the bordered 3D gradient
     * below.
     */
    fun build(text: CharSequence?, @ColorInt color: Int, strokeWidth: Float) = text.toStrokeText(color, strokeWidth)

    fun build(
        text: CharSequence?,
        colors: IntArray,
        direction: Gradient3DTextSpan.Direction,
        @ColorInt borderColor: Int,
        borderWidth: Int,
    ): CharSequence = buildGradient3DText(text, colors, direction, borderColor, borderWidth)

    fun buildSpannedText(text: CharSequence?, @ColorInt color: Int, strokeWidth: Float) = text.toStrokeText(color, strokeWidth)

    fun bindex(text: CharSequence?, @ColorInt color: Int, strokeWidth: Float) = text.toStrokeText(color, strokeWidth)

    fun applyColorSpan(text: CharSequence?, @ColorInt color: Int, strokeWidth: Float) = text.toStrokeText(color, strokeWidth)

    /**
     * baseColor is used as the outline colour, not the fill.
     */
    fun applyStyle(text: CharSequence?, @ColorInt baseColor: Int, borderWidth: Float) = text.toStrokeText(baseColor, borderWidth)

    /**
     * Gives a horizontal gradient with no outline.
     */
    fun applyColors(text: CharSequence?, colors: IntArray) = text.toGradientText(colors)
}
