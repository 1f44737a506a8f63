/*
 * Adds inline images to a SpanUtils builder, from bitmaps, drawable resources, view snapshots or
 * remote URLs. Each helper appends the five characters "<img>" to the underlying builder and
 * covers exactly them with a span, returning the same SpanUtils for chaining. Remote images use
 * AsyncImageSpan; their spans are kept in a per-TextView state stored as a view tag, and their
 * callback posts one coalesced setText of the current text. cancelPendingImages disposes those
 * spans and drops any queued refresh.
 */
package image.span

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.InsetDrawable
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.R
import com.raldario.base.ext.captureViewWithLayout

/**
 * 追加一张 Bitmap 作为行内图片。
 */
fun SpanUtils.appendBitmap(bitmap: Bitmap, width: Int, height: Int, textView: TextView): SpanUtils {
    // The bitmap is wrapped with the TextView's resources for density.
    val drawable = BitmapDrawable(textView.resources, bitmap)
    val span = BaselineDrawableSpan(drawable, width, height)
    // The empty append goes through SpanUtils before its builder from get() is edited directly.
    append("")
    val start = get().length
    get().append("<img>")
    val end = get().length
    get().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

fun SpanUtils.appendDrawableRes(@DrawableRes res: Int, width: Int, height: Int, textView: TextView): SpanUtils {
    // A zero resource or a null drawable returns the builder unchanged, with no placeholder
    // characters added.
    val drawable = res.takeIf { it != 0 }?.let { ContextCompat.getDrawable(textView.context, it) } ?: return this
    val span = BaselineDrawableSpan(drawable, width, height)
    append("")
    val start = get().length
    get().append("<img>")
    val end = get().length
    get().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 把任意 View 抓拍成 Bitmap 后作为行内图片插入到 SpanUtils。
 */
fun SpanUtils.appendViewSnapshot(
    view: View,
    params: ViewGroup.LayoutParams,
    textView: TextView
): SpanUtils {
    // The view is laid out with params and captured each time this is called; the 0, 0 size is
    // passed as given.
    val bitmap = view.captureViewWithLayout(params)
    val drawable = BitmapDrawable(textView.resources, bitmap)
    val span = CenteredDrawableSpan(drawable, 0, 0)
    append("")
    val start = get().length
    get().append("<img>")
    val end = get().length
    get().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 把 View 抓拍成 Bitmap 后作为行内图片插入到 SpanUtils。
 */
fun SpanUtils.appendViewSnapshotAligned(
    view: View,
    params: ViewGroup.LayoutParams,
    textView: TextView,
    marginPx: Int = 0,
): SpanUtils {
    val bitmap = view.captureViewWithLayout(params)
    val drawable = BitmapDrawable(textView.resources, bitmap)
    // The inset adds marginPx of empty space on the left and right of the snapshot.
    val span = BaselineDrawableSpan(InsetDrawable(drawable, marginPx, 0, marginPx, 0), 0, 0)
    append("")
    val start = get().length
    get().append("<img>")
    val end = get().length
    get().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 插入一个远程图片占位。
 *
 * @param circle 是否以“视觉上的圆形”显示（通过圆形遮罩实现）。
 */
fun SpanUtils.appendImage(
    url: String?,
    width: Int,
    height: Int,
    textView: TextView,
    @DrawableRes placeholderRes: Int = R.mipmap.base_img_placeholder,
    circle: Boolean = false,
    onLoaded: ((Bitmap) -> Unit)? = null
): SpanUtils {
    val span = AsyncImageSpan(
        context = textView.context,
        imageUrl = url,
        width = width,
        height = height,
        textView = textView,
        placeholderRes = placeholderRes,
        circle = circle,
        onLoaded = onLoaded,
        onFailed = { textView.scheduleRefresh() }
    )
    // Registered so cancelPendingImages can dispose it later.
    textView.addPendingImage(span)
    append("")
    val start = get().length
    get().append("<img>")
    val end = get().length
    get().setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    return this
}

/**
 * 取消 TextView 上所有未完成的异步图片加载。
 */
fun TextView.cancelPendingImages() {
    // Nothing to do if no remote image was ever added to this TextView.
    val state = getTag(R.id.tag_pending_image_state) as? PendingImageState ?: return
    state.spans.forEach { it.dispose() }
    state.spans.clear()
    // Removing the queued refresh stops a later setText after cancellation.
    state.runnable?.let { removeCallbacks(it) }
    state.runnable = null
}

/**
 * The extension and this function would both compile to cancelPendingImages(TextView) in the same
 * file class, so this one is renamed for Java.
 */
@JvmName("cancelPendingImagesOf")
fun cancelPendingImages(textView: TextView) = textView.cancelPendingImages()

/** The image spans still loading for one TextView and its queued refresh. */
private class PendingImageState {
    val spans = mutableListOf<AsyncImageSpan>()
    var runnable: Runnable? = null
}

/**
 * Created on first use and kept in the view tag, so every call for one TextView shares the same
 * list and runnable.
 */
private val TextView.pendingImageState: PendingImageState
    get() {
        var state = getTag(R.id.tag_pending_image_state) as? PendingImageState
        if (state == null) {
            state = PendingImageState()
            setTag(R.id.tag_pending_image_state, state)
        }
        return state
    }

/** 合并多次刷新请求，只在下一帧重新设置一次文本 */
private fun TextView.scheduleRefresh() {
    val state = pendingImageState
    // The same runnable is reused so removeCallbacks can find a previously posted one.
    if (state.runnable == null) {
        state.runnable = Runnable { refreshText() }
    }
    // Removing then posting means any number of loads before the next run lead to a single
    // refreshText.
    removeCallbacks(state.runnable!!)
    post(state.runnable!!)
}

private fun TextView.refreshText() {
    // Re-setting the same text makes the TextView lay out again, so spans are measured with their
    // new bounds.
    setText(text)
}

private fun TextView.addPendingImage(span: AsyncImageSpan) {
    pendingImageState.spans.add(span)
}
