package com.raldario.winwin.widgit.swiperefresh

import android.content.Context
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import com.raldario.winwin.R
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * The app's pull-to-refresh header and load-more footer: a loading image that grows with the pull
 * and spins while refreshing or loading. With no more data the footer hides the image.
 */
class AppRefreshView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader, RefreshFooter {

    val loadingImage = ImageView(context).apply { setImageResource(R.drawable.base_loading) }

    var isNoMoreData = false
        private set

    init {
        val density = resources.displayMetrics.density
        val size = (30 * density).toInt()
        addView(loadingImage, LayoutParams(size, size).apply { addRule(CENTER_IN_PARENT) })
        minimumHeight = (60 * density).toInt()
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        if (isDragging) {
            val scale = percent.coerceIn(0f, 1f)
            loadingImage.scaleX = scale
            loadingImage.scaleY = scale
        }
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
        loadingImage.scaleX = 1f
        loadingImage.scaleY = 1f
        loadingImage.animate().rotationBy(360f * 60).setDuration(60_000L)
            .setInterpolator(LinearInterpolator()).start()
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        loadingImage.animate().cancel()
        loadingImage.rotation = 0f
        return 300
    }

    override fun setNoMoreData(noMoreData: Boolean): Boolean {
        isNoMoreData = noMoreData
        loadingImage.visibility = if (noMoreData) GONE else VISIBLE
        return true
    }
}
