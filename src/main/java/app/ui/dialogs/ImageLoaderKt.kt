/*
 * ImageView extensions that enqueue a load on Coil's shared singleton ImageLoader and return the
 * Disposable that can cancel it. Each uses one drawable as placeholder, error and fallback image.
 * They differ only in the transformation applied: none, rounded corners or a circle crop. Because
 * they are inline, their bodies are copied into each caller.
 */
package app.ui.dialogs

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil3.transform.CircleCropTransformation
import coil3.transform.RoundedCornersTransformation
import coil3.SingletonImageLoader
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.fallback
import coil3.request.transformations
import coil3.request.placeholder
import coil3.request.target
import com.raldario.winwin.R

inline fun ImageView.loadImage(url: Any?, @DrawableRes placeholder: Int = R.mipmap.ic_country_def_new): Disposable {
    val imageLoader = SingletonImageLoader.get(context)
    return ImageRequest.Builder(context).apply {
        data(url)
        target(this@loadImage)
        // Coil shows the fallback when url is null, the placeholder while loading and the error
        // image on failure, so all three states look the same.
        fallback(placeholder)
        placeholder(placeholder)
        error(placeholder)
    }.build().let { request ->
        imageLoader.enqueue(request)
    }
}


inline fun ImageView.loadRoundedImage(
    url: Any?,
    cornerRadius: Float = 0f,
    @DrawableRes placeholder: Int = com.raldario.base.R.mipmap.base_img_placeholder
): Disposable {
    val imageLoader = SingletonImageLoader.get(context)
    return ImageRequest.Builder(context).apply {
        data(url)
        target(this@loadRoundedImage)
        fallback(placeholder)
        placeholder(placeholder)
        error(placeholder)

        // A radius of 0 or less skips the transformation, so the default 0f loads the image
        // uncropped; a positive radius is passed on in pixels.
        if (cornerRadius > 0) {
            transformations(RoundedCornersTransformation(cornerRadius))
        }
    }.build().let { request ->
        imageLoader.enqueue(request)
    }
}

inline fun ImageView.loadCircleImage(
    url: Any?,
    @DrawableRes placeholderResId: Int = com.raldario.base.R.mipmap.base_img_placeholder_circle
): Disposable {
    val imageLoader = SingletonImageLoader.get(context)
    return ImageRequest.Builder(context).apply {
        data(url)
        target(this@loadCircleImage)
        fallback(placeholderResId)
        placeholder(placeholderResId)
        error(placeholderResId)
        transformations(CircleCropTransformation())
    }.build().let { request ->
        imageLoader.enqueue(request)
    }
}
