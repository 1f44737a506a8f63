/*
 * Wraps Coil loads into an ImageView behind extension functions. Most of them set one drawable
 * resource as the placeholder, error and fallback image, may add a rounded, circle or blur
 * transformation, and return Coil's Disposable. loadImgWithCallback builds its request by hand to
 * reach the animation options. loadImgWithSync suspends and returns a Bitmap instead of filling a
 * view. loadImgWithThumbnail chains two loads on the same view, and the functions after the block
 * comment only forward to these loaders.
 */
package com.raldario.base.ext

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil3.transform.RoundedCornersTransformation
import coil3.transform.Transformation
import coil3.gif.onAnimationEnd
import coil3.gif.repeatCount
import coil3.imageLoader
import coil3.load
import coil3.request.Disposable
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.bitmapConfig
import coil3.request.crossfade
import coil3.request.error
import coil3.request.fallback
import coil3.request.placeholder
import coil3.request.target
import coil3.request.transformations
import coil3.size.Precision
import coil3.size.Scale
import coil3.toBitmap
import com.raldario.base.R
import com.commit451.coiltransformations.BlurTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 使用Coil加载图片到ImageView（带圆角）
 *
 * @param data 图片数据源（URL、File、Resource等）
 * @param radius 圆角半径
 * @param placeholder 占位图资源ID
 */
fun ImageView.loadImgRounded(
    data: Any?,
    radius: Float = 0f,
    @DrawableRes placeholder: Int = R.mipmap.base_img_placeholder
): Disposable = load(data) {
    // One resource covers loading, failure and null data, so the view shows it while a request is
    // pending or after it fails; the single radius applies to all four corners.
    placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .transformations(RoundedCornersTransformation(radius))
}

/**
 * 使用Coil加载图片到ImageView（带占位图）
 *
 * @param data 图片数据源（URL、File、Resource等）
 * @param placeholder 占位图资源ID
 */
fun ImageView.loadCoilImg(data: Any?, @DrawableRes placeholder: Int = R.mipmap.base_img_placeholder): Disposable = load(data) {
    placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
}

/**
 * 使用Coil加载图片到ImageView（带圆角和占位图）
 *
 * @param data 图片数据源（URL、File、Resource等）
 * @param topLeft 左上角半径
 * @param topRight 右上角半径
 * @param bottomRight 右下角半径
 * @param bottomLeft 左下角半径
 * @param placeholder 占位图资源ID
 */
fun ImageView.loadImgRounded(
    data: Any?,
    topLeft: Float = 0f,
    topRight: Float = 0f,
    bottomRight: Float = 0f,
    bottomLeft: Float = 0f,
    @DrawableRes placeholder: Int = R.mipmap.base_img_placeholder
): Disposable = load(data) {
    // Corners go clockwise from top left, in RoundedCornersTransformation's parameter order; a
    // corner left at 0 stays square.
    placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .transformations(RoundedCornersTransformation(topLeft, topRight, bottomRight, bottomLeft))
}

/**
 * 使用Coil加载图片（带模糊效果）
 *
 * @param data 图片数据源（URL、File、Resource等）
 */
fun ImageView.loadImgBlurred(
    data: Any?,
): Disposable = load(data) {
    // No placeholder, error or fallback image is set here, unlike the other loaders, and callers
    // cannot change the blur arguments.
    transformations(BlurTransformation(context, 25f, 2f))
}

/**
 * 使用Coil加载图片（圆形裁剪）
 *
 * @param data 图片数据源（URL、File、Resource等）
 * @param placeholder 占位图资源ID
 */
fun ImageView.loadImgWithTransition(
    data: Any?,
    @DrawableRes placeholder: Int = R.mipmap.base_img_placeholder_circle
): Disposable = load(data) {
    placeholder(placeholder)
        .error(placeholder)
        .fallback(placeholder)
        .transformations(coil3.transform.CircleCropTransformation())
}

/**
 * 使用Coil加载图片并设置回调（用于GIF等）
 *
 * @param data 图片数据源
 * @param repeatCount 重复次数（-1表示不设置重复次数及回调）
 * @param callback 动画播放结束回调
 */
fun ImageView.loadImgWithCallback(
    data: Any?,
    repeatCount: Int = -1,
    callback: (()->Unit)? = null,
) {
    // The request is enqueued directly rather than through ImageView.load, so nothing is returned
    // for the caller to cancel.
    val imageLoader = context.imageLoader
    val request = ImageRequest.Builder(context)
        .data(data)
        .target(this)
        .apply {
            // With -1 neither the repeat count nor the end callback is set, so a callback passed
            // together with -1 is never invoked.
            if(repeatCount!= -1){
                // Coil counts repeats after the first play, so subtracting one makes the argument
                // the total number of plays: 3 becomes 2 repeats, which is 3 plays before
                // onAnimationEnd fires.
                repeatCount(repeatCount - 1)
                callback?.let { callback ->
                    onAnimationEnd {
                        callback()
                    }
                }
            }
        }
        .build()
    imageLoader.enqueue(request)
}

/**
 * 使用Coil加载图片并转换为Bitmap
 *
 * @param data 图片数据源
 * @param width 目标宽度
 * @param height 目标高度
 * @param transformations 图片变换
 * @return 加载得到的Bitmap，失败时返回null
 */
suspend fun Context.loadImgWithSync(
    data: Any?,
    width: Int,
    height: Int,
    vararg transformations: Transformation,
): Bitmap? {
    // 在 IO 调度器中执行加载
    return withContext(Dispatchers.IO) {
        // Any exception thrown while building, executing or converting the request turns into a
        // null result.
        runCatching {
            val imageLoader = this@loadImgWithSync.imageLoader
            // Hardware bitmaps are disabled because their pixels cannot be read in software; EXACT
            // precision with FILL scale asks Coil for exactly width by height, filling rather than
            // fitting.
            val request = ImageRequest.Builder(this@loadImgWithSync)
                .data(data)
                .size(coil3.size.Size(width, height))
                .allowHardware(false)
                .precision(Precision.EXACT)
                .scale(Scale.FILL)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .transformations(*transformations)
                .build()
            // execute suspends until the load ends; on an error result, image is null and so is
            // the return value.
            val result = imageLoader.execute(request)
            // copy hands the caller a separate immutable ARGB_8888 bitmap object, not the one Coil
            // produced.
            result.image?.toBitmap()?.copy(Bitmap.Config.ARGB_8888, false)
        }.getOrNull()
    }
}

/**
 * 先加载缩略图，加载成功后以当前显示的图片作为占位图加载目标图片
 *
 * @param thumbnail 缩略图数据源
 * @param data 目标图片数据源
 * @param placeholder 占位图资源ID
 */
fun ImageView.loadImgWithThumbnail(
    thumbnail: Any?,
    data: Any?,
    @DrawableRes placeholder: Int
) {
    load(thumbnail) {
        crossfade(false)
        error(placeholder)
        placeholder(placeholder)
        fallback(placeholder)
        // Once the thumbnail succeeds, the view's current drawable becomes the placeholder, error
        // and fallback of the full load, so the thumbnail stays visible meanwhile and on failure;
        // crossfade is off on both loads, and if no drawable is present the second load never
        // starts.
        listener(onSuccess = { _, _ ->
            drawable?.let { drawable ->
                load(data) {
                    crossfade(false)
                    placeholder(drawable)
                    error(drawable)
                    fallback(drawable)
                }
            }
        })
    }
}

/*
 * The loaders below are the names callers use; each goes to one of the loaders above.
 */

fun ImageView.loadImage(data: Any?, @DrawableRes placeholder: Int = R.mipmap.base_img_placeholder): Disposable =
    loadCoilImg(data, placeholder)

fun ImageView.loadWithPlaceholder(data: Any?, @DrawableRes placeholder: Int = R.mipmap.base_img_placeholder): Disposable =
    loadCoilImg(data, placeholder)

fun ImageView.loadCover(data: Any?): Disposable = loadCoilImg(data)

fun ImageView.loadPrizeImage(data: Any?): Disposable = loadCoilImg(data)

fun ImageView.loadResWithPlaceholder(data: Any?): Disposable = loadCoilImg(data)

/**
 * Plain load with no placeholder or error image.
 */
fun ImageView.loadDrawableRes(@DrawableRes resId: Int): Disposable = load(resId)

fun ImageView.loadAvatar(data: Any?): Disposable = loadImgWithTransition(data)

fun ImageView.loadCircle(data: Any?): Disposable = loadImgWithTransition(data)

/**
 * The JvmName keeps this plain function from clashing with extension loadCircle, which compiles to
 * a static method with the same (ImageView, Object) signature.
 */
@JvmName("loadCircleOf")
fun loadCircle(imageView: ImageView, data: Any?): Disposable = imageView.loadImgWithTransition(data)

/**
 * The third argument is an Int, which only the single-radius overload accepts positionally.
 */
fun ImageView.loadRounded(data: Any?, radius: Float = 0f, @DrawableRes placeholderRes: Int = R.mipmap.base_img_placeholder): Disposable =
    loadImgRounded(data, radius, placeholderRes)

fun ImageView.loadRoundedImage(data: Any?, radius: Number = 0f): Disposable = loadImgRounded(data, radius.toFloat())

fun ImageView.loadWithRadius(data: Any?, radius: Float = 0f): Disposable = loadImgRounded(data, radius)

fun ImageView.loadBlurred(data: Any?): Disposable = loadImgBlurred(data)

/**
 * With a repeat count, plays an animation that many times (see loadImgWithCallback); without one,
 * fades the image in.
 */
fun ImageView.loadCrossfade(data: Any?, repeatCount: Int = -1) {
    // The fade is used only when no repeat count is given.
    if (repeatCount != -1) loadImgWithCallback(data, repeatCount) else load(data) { crossfade(true) }
}

fun ImageView.loadWithCallback(data: Any?, repeatCount: Int = -1, callback: (() -> Unit)? = null) =
    loadImgWithCallback(data, repeatCount, callback)

@JvmName("loadWithCallbackOf")
fun loadWithCallback(imageView: ImageView, data: Any?, repeatCount: Int = -1, callback: (() -> Unit)? = null) =
    imageView.loadImgWithCallback(data, repeatCount, callback)

fun ImageView.loadGif(data: Any?, repeatCount: Int = -1, callback: (() -> Unit)? = null) =
    loadImgWithCallback(data, repeatCount, callback)

fun ImageView.loadAnimated(data: Any?, repeatCount: Int = -1) = loadImgWithCallback(data, repeatCount)

fun ImageView.loadAnimatedResource(@DrawableRes resId: Int, repeatCount: Int = -1) = loadImgWithCallback(resId, repeatCount)

fun ImageView.loadAnimation(@DrawableRes resId: Int, repeatCount: Int = -1) = loadImgWithCallback(resId, repeatCount)

/**
 * Shows imageUrl first and then dynamicUrl over it (see loadImgWithThumbnail); with no dynamicUrl,
 * just imageUrl.
 */
fun ImageView.loadWithPlaceholderTransition(
    imageUrl: Any?,
    dynamicUrl: Any? = null,
    @DrawableRes placeholderRes: Int = R.mipmap.base_img_placeholder,
) {
    // A non-null dynamicUrl turns imageUrl into the thumbnail stage.
    if (dynamicUrl == null) loadCoilImg(imageUrl, placeholderRes) else loadImgWithThumbnail(imageUrl, dynamicUrl, placeholderRes)
}

suspend fun Context.loadBitmapSync(data: Any?, width: Int, height: Int, vararg transformations: coil3.transform.Transformation): Bitmap? =
    loadImgWithSync(data, width, height, *transformations)

@JvmName("loadImageOf")
fun loadImage(imageView: ImageView, data: Any?): Disposable = imageView.loadImage(data)

@JvmName("loadBlurredOf")
fun loadBlurred(imageView: ImageView, data: Any?): Disposable = imageView.loadBlurred(data)
