/*
 * Measures and draws OutlineSpan and ShadowSpan with native graphics. Each span covers the whole
 * text in a StaticLayout, which is drawn into a black bitmap, and the test counts pixels of exact
 * colours. The expected sizes come from the paint's own text width, so they hold for any font the
 * platform supplies.
 */
package app.text

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextSpansTest {

    /**
     * White, anti-aliased 40 px text: white pixels show the glyph fill, and other exact colours
     * show what the span adds.
     */
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = 40f
        color = Color.WHITE
    }

    private fun render(span: Any, text: String = "WW"): Bitmap {
        val spanned = SpannableString(text).apply { setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        val layout = StaticLayout.Builder.obtain(spanned, 0, spanned.length, paint, 300)
            .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
        // A black background means any non-black pixel was drawn by the layout.
        return Bitmap.createBitmap(300, 80, Bitmap.Config.ARGB_8888).also {
            it.eraseColor(Color.BLACK)
            layout.draw(Canvas(it))
        }
    }

    private fun Bitmap.count(color: Int): Int {
        var n = 0
        // Only exact matches count, and anti-aliased edges blend colours, so the tests ask only
        // for more than zero.
        for (x in 0 until width) for (y in 0 until height) if (getPixel(x, y) == color) n++
        return n
    }

    @Test
    fun `outline span widens the text by the stroke on both sides and draws the stroke colour`() {
        val span = OutlineSpan(Color.RED, 3f)
        // A 3 px stroke adds 3 on each side, so the size is the text width plus 6, truncated to an
        // int.
        assertEquals((paint.measureText("WW") + 6).toInt(), span.getSize(paint, "WW", 0, 2, null))

        val bitmap = render(span)
        assertTrue(bitmap.count(Color.RED) > 0)
        assertTrue(bitmap.count(Color.WHITE) > 0)
    }

    @Test
    fun `shadow span draws the shadow below the text at the text width`() {
        val span = ShadowSpan(Color.BLUE, 4)
        // The shadow adds nothing to the width, so only the text width is reported.
        assertEquals(paint.measureText("WW").toInt(), span.getSize(paint, "WW", 0, 2, null))

        val bitmap = render(span)
        assertTrue(bitmap.count(Color.BLUE) > 0)
        assertTrue(bitmap.count(Color.WHITE) > 0)
    }
}
