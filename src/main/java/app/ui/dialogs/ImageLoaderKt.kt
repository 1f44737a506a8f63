package app.ui.dialogs

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.image.transform.CircleCropTransformation
import app.image.transform.RoundedCornersTransformation
import coil3.bpdb_2
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.bbqq
import coil3.request.bdbp
import coil3.request.bddp
import coil3.request.bqpd
import coil3.request.target
import com.raldario.winwin.R

/**
 * enqueue is asynchronous. The returned Disposable lets the caller cancel the load, for example
 * when the view is recycled.
 */
inline fun ImageView.loadImage(url: Any?, @DrawableRes placeholder: Int = R.mipmap.ic_country_def_new): Disposable {
    val imageLoader = bpdb_2.bbbb(context)
    return ImageRequest.Builder(context).apply {
        data(url)
        target(this@loadImage)
        // The same placeholder resource is passed to all three of these calls.
        bdbp(placeholder)
        bqpd(placeholder)
        bbqq(placeholder)
    }.build().let { request ->
        imageLoader.enqueue(request)
    }
}


inline fun ImageView.loadRoundedImage(
    url: Any?,
    cornerRadius: Float = 0f,
    @DrawableRes placeholder: Int = com.raldario.base.R.mipmap.base_img_placeholder
): Disposable {
    val imageLoader = bpdb_2.bbbb(context)
    return ImageRequest.Builder(context).apply {
        data(url)
        target(this@loadRoundedImage)
        bdbp(placeholder)
        bqpd(placeholder)
        bbqq(placeholder)

        // A radius of 0 or below applies no transformation, so the image is loaded untransformed.
        if (cornerRadius > 0) {
            bddp(RoundedCornersTransformation(cornerRadius))
        }
    }.build().let { request ->
        imageLoader.enqueue(request)
    }
}

inline fun ImageView.loadCircleImage(
    url: Any?,
    @DrawableRes placeholderResId: Int = com.raldario.base.R.mipmap.base_img_placeholder_circle
): Disposable {
    val imageLoader = bpdb_2.bbbb(context)
    return ImageRequest.Builder(context).apply {
        data(url)
        target(this@loadCircleImage)
        bdbp(placeholderResId)
        bqpd(placeholderResId)
        bbqq(placeholderResId)
        // The circle crop is always applied, whatever the source shape.
        bddp(CircleCropTransformation())
    }.build().let { request ->
        imageLoader.enqueue(request)
    }
}
