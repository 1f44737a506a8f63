/*
 * Checks that the loadBitmapSync extension decodes an image file into a bitmap of the requested
 * size and applies an optional transformation. TestApp is a BaseApplication with an empty onInit,
 * so the receiver is a BaseApplication without extra start-up work. NATIVE graphics mode makes
 * Robolectric render real pixels, so colours can be read back with getPixel.
 */
package com.raldario.base.ext

import android.graphics.Bitmap
import android.graphics.Color
import androidx.test.core.app.ApplicationProvider
import coil3.transform.CircleCropTransformation
import com.raldario.base.BaseApplication
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@Config(application = ImageExtTest.TestApp::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageExtTest {

    class TestApp : BaseApplication() {
        override fun onInit() {}
    }

    @Test
    fun bitmapIsLoadedThroughTheAppImageLoaderAtTheAskedSize() {
        val app = ApplicationProvider.getApplicationContext<TestApp>()
        val file = File(app.cacheDir, "red.png")
        // A solid red 40 by 30 image saved as PNG, which is lossless, so every decoded pixel
        // should still read exactly Color.RED.
        val source = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        file.outputStream().use { source.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // A 20 by 15 request keeps the 4:3 ratio of 40 by 30, so the image is halved on each side
        // without cropping; pixel (10, 7) lies near the centre.
        val plain = runBlocking { app.loadBitmapSync(file, 20, 15) }!!
        assertEquals(20, plain.width)
        assertEquals(15, plain.height)
        assertEquals(Color.RED, plain.getPixel(10, 7))

        // On a 20 by 20 circle crop the corner (0, 0) falls outside the radius-10 circle and is
        // expected to be transparent, while the centre (10, 10) stays red.
        val circle = runBlocking { app.loadBitmapSync(file, 20, 20, CircleCropTransformation()) }!!
        assertEquals(Color.TRANSPARENT, circle.getPixel(0, 0))
        assertEquals(Color.RED, circle.getPixel(10, 10))
    }
}
