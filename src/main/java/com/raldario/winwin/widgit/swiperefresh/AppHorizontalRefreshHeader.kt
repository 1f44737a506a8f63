package com.raldario.winwin.widgit.swiperefresh

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import coil3.bpdb_2
import coil3.request.bbdq
import coil3.request.bbpd
import coil3.request.bbqd_2
import coil3.util.bbbp_2
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.raldario.winwin.R
import h1.bbbq_2
import h1.bbdb_2
import h1.bbdd
import i1.bbbd_2

/**
 * Refresh header whose only visual is the iv_loading image, and most bbbq_2 callbacks are empty.
 * Every constructor calls initView, so the image is looked up whichever constructor creates the
 * view.
 */
class AppHorizontalRefreshHeader : LinearLayout, bbbq_2 {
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

    /**
     * This inflates with this view as the parent, so the layout's content becomes a child of the
     * header.
     */
    private fun initView(context: Context) {
        loadingImage = View.inflate(
            context, R.layout.app_horizontal_refresh_header_layout, this
        ).findViewById(R.id.iv_loading)
    }

    @SuppressLint("RestrictedApi")
    override fun bbbd(
        refreshLayout: bbdd,
        height: Int,
        maxDragHeight: Int
    ) {
    }

    @SuppressLint("RestrictedApi")
    override fun bbdp(
        percent: Float, offset: Int, headerHeight: Int
    ) {

    }

    @SuppressLint("RestrictedApi")
    override fun bbdq(
        kernel: bbdb_2,
        headerHeight: Int,
        maxDragHeight: Int
    ) {
    }

    override fun bbpb(
        duration: Int,
        dragRate: Float,
        animationOnly: Boolean
    ): Boolean {
        return false
    }

    override fun bbpd(): Boolean {
        return false
    }

    override fun getSpinnerStyle(): bbbd_2 {
        return bbbd_2.bbbq
    }

    override fun getView(): View {
        return this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        loadingImage?.let {
            bbbp_2.bbbb(it)
        }
    }

    @SuppressLint("RestrictedApi")
    override fun setPrimaryColors(vararg colors: Int) {

    }

    @SuppressLint("RestrictedApi")
    override fun bbdd(
        refreshLayout: bbdd,
        oldState: RefreshState,
        newState: RefreshState
    ) {
        when (newState) {
            // The loading drawable is requested again on every entry to PullDownToRefresh or
            // RefreshReleased. Other states leave the image as it is.
            RefreshState.PullDownToRefresh, RefreshState.RefreshReleased -> loadingImage?.let {
                val imageLoader = bpdb_2.bbbb(it.context)
                val builder = bbqd_2.bqqp(bbdq.bbbb_2(it.context).bbdd(R.drawable.base_loading), it)
                bbpd.bbdp(builder, false)
                imageLoader.bbbq(builder.bbbq())
            }

            else -> {
            }
        }
    }

    @SuppressLint("RestrictedApi")
    override fun bbqb(refreshLayout: bbdd, success: Boolean): Int {
        // Returns the same value whether success is true or false.
        return 500
    }

    @SuppressLint("RestrictedApi")
    override fun bdbb(
        isDragging: Boolean,
        percent: Float,
        offset: Int,
        height: Int,
        maxDragHeight: Int
    ) {
        // The image scale follows percent only below 1.0, so 0.5 shows it at half size. At 1.0 or
        // more it keeps the last scale set. This relies on initView having found iv_loading, and
        // throws otherwise.
        if (percent < 1.0f) {
            loadingImage!!.scaleX = percent.toFloat()
            loadingImage!!.scaleY = percent.toFloat()

        }
    }

    @SuppressLint("RestrictedApi")
    override fun bdbd(
        refreshLayout: bbdd,
        height: Int,
        maxDragHeight: Int
    ) {
    }
}
