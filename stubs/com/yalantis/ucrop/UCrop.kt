// Stand-in for Yalantis uCrop (com.yalantis.ucrop; not served): UCropActivity crops the picked image to the asked aspect ratio and size, without the editing UI.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import java.io.FileOutputStream

class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private val extras = Bundle()

    fun withAspectRatio(x: Float, y: Float) = apply {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    fun withMaxResultSize(width: Int, height: Int) = apply {
        extras.putInt(EXTRA_MAX_SIZE_X, width)
        extras.putInt(EXTRA_MAX_SIZE_Y, height)
    }

    fun withOptions(options: Options) = apply { extras.putAll(options.bundle) }

    fun getIntent(context: Context): Intent = Intent(context, UCropActivity::class.java)
        .putExtra(EXTRA_INPUT_URI, source)
        .putExtra(EXTRA_OUTPUT_URI, destination)
        .putExtras(extras)

    fun start(context: Context, launcher: ActivityResultLauncher<Intent>) = launcher.launch(getIntent(context))

    /**
     * These keys travel in the intent, but nothing reads them because this UCropActivity has no
     * screen; uCrop's own activity uses them to style its editor.
     */
    class Options {
        val bundle = Bundle()
        fun setHideBottomControls(hide: Boolean) = bundle.putBoolean("$PREFIX.HideBottomControls", hide)
        fun setToolbarTitle(title: String?) = bundle.putString("$PREFIX.UcropToolbarTitleText", title)
        fun setToolbarWidgetColor(color: Int) = bundle.putInt("$PREFIX.UcropToolbarWidgetColor", color)
        fun setActiveControlsWidgetColor(color: Int) = bundle.putInt("$PREFIX.UcropColorControlsWidgetActive", color)
    }

    companion object {
        private const val PREFIX = "com.yalantis.ucrop"
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        const val EXTRA_INPUT_URI = "$PREFIX.InputUri"
        const val EXTRA_OUTPUT_URI = "$PREFIX.OutputUri"
        const val EXTRA_ERROR = "$PREFIX.Error"
        const val EXTRA_ASPECT_RATIO_X = "$PREFIX.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "$PREFIX.AspectRatioY"
        const val EXTRA_MAX_SIZE_X = "$PREFIX.MaxSizeX"
        const val EXTRA_MAX_SIZE_Y = "$PREFIX.MaxSizeY"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        @JvmStatic
        fun getError(intent: Intent): Throwable? = intent.getSerializableExtra(EXTRA_ERROR) as? Throwable

        /** Centre-crops [bitmap] to the x:y ratio (none when 0) and scales it down to fit maxW x maxH (none when 0). */
        @JvmStatic
        fun crop(bitmap: Bitmap, x: Float, y: Float, maxW: Int, maxH: Int): Bitmap {
            var w = bitmap.width
            var h = bitmap.height
            if (x > 0f && y > 0f) {
                if (w * y > h * x) w = (h * x / y).toInt() else h = (w * y / x).toInt()
            }
            var out = Bitmap.createBitmap(bitmap, (bitmap.width - w) / 2, (bitmap.height - h) / 2, w.coerceAtLeast(1), h.coerceAtLeast(1))
            val scale = minOf(if (maxW > 0) maxW.toFloat() / w else 1f, if (maxH > 0) maxH.toFloat() / h else 1f)
            if (scale < 1f) out = Bitmap.createScaledBitmap(out, (w * scale).toInt().coerceAtLeast(1), (h * scale).toInt().coerceAtLeast(1), true)
            return out
        }
    }
}

/** Crops the input image into the output file (a file uri, as uCrop takes) and returns RESULT_OK with the output uri, or RESULT_ERROR. */
class UCropActivity : Activity() {
    /**
     * Crops to the centre at once and finishes, whereas uCrop's UCropActivity shows an editor
     * where the user places the crop before it saves.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input: Uri? = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)
        val output: Uri? = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
        try {
            val source = contentResolver.openInputStream(input ?: error("no input uri")).use { BitmapFactory.decodeStream(it) }
                ?: error("input is not an image")
            val cropped = UCrop.crop(
                source,
                intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f), intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f),
                intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0), intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0)
            )
            FileOutputStream(output?.path ?: error("no output uri")).use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }
}
