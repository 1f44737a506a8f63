/*
 * Refresh component that can serve as both header and footer and rotates itself to 90 or -90
 * degrees depending on layout direction. Unlike the header class, the loading image request is
 * enqueued once in initView at construction, not on each state change. onMoving scales that image
 * with the drag percent, and detaching cancels the request. isRtl is recomputed at construction,
 * on attach and on RTL property changes, and the last two also reapply the rotation.
 */
package com.raldario.winwin.widgit.swiperefresh

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.target
import com.scwang.smart.refresh.layout.simple.SimpleComponent
import com.raldario.winwin.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

 class AppHorizontalRefreshView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : SimpleComponent(
    context, attrs, defStyleAttr
), RefreshHeader, RefreshFooter {
    var loadingImage: ImageView? = null
    /**
     * Cached layout direction read by updateRotation. The value read in init is taken before
     * attachment, when the resolved direction may still be the default, so onAttachedToWindow
     * reads it again.
     */
    var isRtl = false

    init {
        initView(context)
        // This only records the direction. Rotation stays at its default until onAttachedToWindow
        // or onRtlPropertiesChanged calls updateRotation.
        isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
    }

    @SuppressLint("RestrictedApi")
    override fun onReleased(
        refreshLayout: RefreshLayout,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    /**
     * The image request is made only here, at construction. onDetachedFromWindow cancels it, and
     * no other method in this class enqueues it again.
     */
    fun initView(context: Context) {
        loadingImage = View.inflate(
            context, R.layout.app_horizontal_refresh_header_layout, this
        ).findViewById(R.id.iv_loading)
        loadingImage?.let {
            val imageLoader = SingletonImageLoader.get(it.context)
            val builder = ImageRequest.Builder(it.context).data(R.drawable.base_loading).target(it)
            builder.allowHardware(false)
            imageLoader.enqueue(builder.build())
        }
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
        return SpinnerStyle.Scale
    }

    override fun getView(): View {
        return this
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Direction is resolved once attached, so it is re-read here before the first rotation is
        // applied.
        isRtl = ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL
        updateRotation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingImage?.let {
            coil3.util.CoilUtils.dispose(it)
        }
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        // The callback supplies the resolved direction, so the rotation follows direction changes
        // made while the view is attached.
        isRtl = layoutDirection == ViewCompat.LAYOUT_DIRECTION_RTL
        updateRotation()
    }

    /**
     * 如果是RTL 布局，，这里旋转的角度就变成-90度，方向相反
     */
    fun updateRotation() {
        // For example, LTR gives 90 and turns the view clockwise, while RTL gives -90 and mirrors
        // that turn.
        rotation = if (isRtl) -90f else 90f
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // Asks the layout to wait 500 ms after finishing before collapsing this component.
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
        // Same scaling as the header but null-safe. For example, percent 0.3 draws the image at
        // 30% size, and values of 1.0 or more leave the last scale in place.
        if (percent < 1.0f) {
            loadingImage?.scaleX = percent.toFloat()
            loadingImage?.scaleY = percent.toFloat()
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
