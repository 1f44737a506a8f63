/*
 * Pull-to-refresh header for SmartRefreshLayout that scales its loading image with the drag and
 * loads a loading drawable into it through Coil. onMoving resizes the image by the drag percent
 * below the refresh threshold. onStateChanged enqueues the base_loading image when pulling starts
 * and again on release. onDetachedFromWindow cancels the Coil request bound to the image.
 * loadingImage is filled by initView during construction and is shared by all three callbacks.
 */
package com.raldario.winwin.widgit.swiperefresh

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.target
import coil3.util.CoilUtils
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.raldario.winwin.R
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

/**
 * Refresh header whose only visual is the iv_loading image, and most RefreshHeader callbacks are empty.
 * Every constructor calls initView, so the image is looked up whichever constructor creates the
 * view.
 */
class AppHorizontalRefreshHeader : LinearLayout, RefreshHeader {
    /**
     * Set by initView during construction. onMoving dereferences it with !!, so the inflated
     * layout must contain iv_loading.
     */
    var loadingImage: ImageView? = null

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    private fun initView(context: Context) {
        // Inflating with this as the root attaches the layout's children to this LinearLayout.
        // View.inflate therefore returns this, and findViewById searches the newly added children.
        loadingImage = View.inflate(
            context, R.layout.app_horizontal_refresh_header_layout, this
        ).findViewById(R.id.iv_loading)
    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    @SuppressLint("RestrictedApi")
    override fun onHorizontalDrag(
        percent: Float, offset: Int, headerHeight: Int
    ) {

    }

    @SuppressLint("RestrictedApi")
    override fun onInitialized(
        kernel: RefreshKernel,
        headerHeight: Int,
        maxDragHeight: Int
    ) {
    }

    /**
     * Returning false here and in isSupportHorizontalDrag leaves auto-open and horizontal dragging
     * unhandled by this header.
     */
    override fun autoOpen(
        duration: Int,
        dragRate: Float,
        animationOnly: Boolean
    ): Boolean {
        return false
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // With Scale, the layout resizes the header to follow the drag distance instead of
        // translating it.
        return SpinnerStyle.Scale
    }

    override fun getView(): View {
        return this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancels any Coil request still targeting the image, so a pending load does not complete
        // into a detached view.
        loadingImage?.let {
            CoilUtils.dispose(it)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onStateChanged(
        refreshLayout: RefreshLayout,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            // A request is enqueued on every entry into PullDownToRefresh or RefreshReleased, so
            // one pull enqueues at least two loads into the same image. allowHardware(false) keeps
            // the decoded image out of hardware bitmaps.
            RefreshState.PullDownToRefresh, RefreshState.RefreshReleased -> loadingImage?.let {
                val imageLoader = SingletonImageLoader.get(it.context)
                val builder = ImageRequest.Builder(it.context).data(R.drawable.base_loading).target(it)
                builder.allowHardware(false)
                imageLoader.enqueue(builder.build())
            }

            else -> {
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Returning 500 asks the layout to wait 500 ms after the refresh finishes before
        // collapsing the header.
        return 500
    }

    @SuppressLint("RestrictedApi")
    override fun onMoving(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // percent is the drag offset relative to the header height. At 0.5 the image is drawn at
        // half size. At 1.0 or more the scale is left at its last value below 1 and is updated
        // again once percent drops back under 1.
        if (percent < 1.0f) {
            loadingImage!!.scaleX = percent.toFloat()
            loadingImage!!.scaleY = percent.toFloat()

        }
    }

    @SuppressLint("RestrictedApi")
    override fun onStartAnimator(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {
    }
}
