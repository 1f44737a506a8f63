/*
 * Replays a drawn gift by revealing its emoji points one at a time, holding the finished picture,
 * then growing and fading it out before reporting completion. play resets state and calls prepare,
 * which pairs every stroke point with a scaled bitmap and starts a tick that re-posts itself on
 * the main-thread handler. Once every point is shown, beginFade moves them into FadingPoint
 * entries that two animators change. finishFade then clears the entries, and notifyPlayFinished
 * calls the callback. Scaled bitmaps stay cached across plays until releaseBitmaps or detach.
 */
package com.raldario.winwin.ui.room.gift.draw.view

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.core.graphics.withScale
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.ui.room.gift.draw.models.DrawGiftData
import com.raldario.winwin.ui.room.gift.draw.models.DrawPoint

/**
 * 画礼物回放动画 View
 *
 * 顺序播放轨迹上的表情，播完后渐隐过渡
 */
class DrawGiftPlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val strokePaint = Paint(Paint.FILTER_BITMAP_FLAG)
    private val fadePaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /**
     * Points in drawing order; onDraw renders only the first drawnCount of them.
     */
    private var pointBitmaps: List<Pair<DrawPoint, Bitmap>> = emptyList()
    private var drawnCount: Int = 0
    /**
     * True from prepare until notifyPlayFinished or reset; read through isDrawing.
     */
    private var drawing: Boolean = false

    /**
     * Chooses which list onDraw renders: fadingPoints when true, pointBitmaps otherwise.
     */
    private var fading: Boolean = false
    private var fadingPoints: List<FadingPoint> = emptyList()

    private val handler = Handler(Looper.getMainLooper())
    private var pendingTick: Runnable? = null

    /**
     * 播放完成回调
     */
    var onPlayFinished: (() -> Unit)? = null

    private data class FadingPoint(
        val pt: DrawPoint,
        val bmp: Bitmap,
        var scale: Float = 1f,
        var alpha: Int = 255
    )

    /**
     * Keyed by gift id, image and pixel size, so repeated gifts reuse their scaled bitmaps.
     */
    private val bitmapCache = HashMap<String, Bitmap>()

    private fun getScaledBitmap(id: String, img: String?, source: Bitmap, size: Int): Bitmap {
        val key = "${id}_${img}_${size}${CACHE_KEY_SUFFIX}"
        return bitmapCache[key] ?: run {
            // A recycled source yields a blank bitmap that is not cached, so a later call tries
            // scaling again.
            if (source.isRecycled) return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val scaled = Bitmap.createScaledBitmap(source, size, size, true).let {
                // When the scaled bitmap is the source itself, a copy is cached instead, so
                // recycling the cache never recycles the stroke's bitmap; a failed copy returns
                // the source uncached.
                if (it === source) it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) ?: return it else it
            }
            bitmapCache[key] = scaled
            scaled
        }
    }

    /**
     * 是否正在绘制动画
     */
    val isDrawing: Boolean get() = drawing

    /**
     * 开始播放
     */
    fun play(data: DrawGiftData) {
        reset()
        prepare(data)
    }

    /**
     * 释放 Bitmap 缓存
     */
    fun releaseBitmaps() {
        reset()
        bitmapCache.values.forEach { it.recycle() }
        bitmapCache.clear()
    }

    private fun prepare(data: DrawGiftData) {
        val targetSize = dpToPxInt(35)

        val points = mutableListOf<Pair<DrawPoint, Bitmap>>()
        for (stroke in data.strokes) {
            // Strokes without a bitmap are skipped along with all their points.
            val bitmap = stroke.giftConfig.bitmap ?: continue
            val scaled = getScaledBitmap(
                stroke.giftConfig.id, stroke.giftConfig.img, bitmap, targetSize
            )
            for (point in stroke.points) {
                points.add(point to scaled)
            }
        }

        // With nothing to show, the callback fires at once and drawing stays false.
        if (points.isEmpty()) {
            onPlayFinished?.invoke()
            return
        }

        pointBitmaps = points
        drawnCount = 0
        drawing = true

        // About 16 ms per point, clamped to 1–3 s. For example, 50 points give 800 ms, raised to
        // 1000, so each tick is 20 ms; 300 points give 3000 ms and 10 ms ticks.
        val totalMs = (points.size * 16L).coerceIn(1000L, 3000L)
        val tickInterval = totalMs / points.size

        scheduleTick(tickInterval)
    }

    private fun scheduleTick(interval: Long) {
        val runnable = Runnable {
            // One tick reveals one point; the tick after the last point starts the fade, so the
            // last point is shown for one interval.
            if (drawnCount < pointBitmaps.size) {
                drawnCount++
                invalidate()
                scheduleTick(interval)
            } else {
                beginFade()
            }
        }
        pendingTick = runnable
        handler.postDelayed(runnable, interval)
    }

    private fun beginFade() {
        // Freezes the points shown so far and empties pointBitmaps, so only the fading list is
        // drawn.
        val snapshot = pointBitmaps.take(drawnCount).map { (point, bitmap) ->
            FadingPoint(pt = point, bmp = bitmap)
        }

        if (snapshot.isEmpty()) {
            notifyPlayFinished()
            return
        }

        fadingPoints = snapshot
        fading = true
        pointBitmaps = emptyList()
        invalidate()

        // The full picture stays still for one second before it animates.
        handler.postDelayed({ startFade() }, 1000L)
    }

    private fun startFade() {
        // Runs alongside fadeOut for 400 ms: each emoji grows to 1.3x while its alpha drops from
        // 255 to 0.
        val scaleUp = ValueAnimator.ofFloat(1f, 1.3f).apply {
            duration = 400
            interpolator = AccelerateInterpolator()
            addUpdateListener { anim ->
                val s = anim.animatedValue as Float
                fadingPoints.forEach { fp -> fp.scale = s }
                invalidate()
            }
        }
        val fadeOut = ValueAnimator.ofInt(255, 0).apply {
            duration = 400
            interpolator = AccelerateInterpolator()
            addUpdateListener { anim ->
                val a = anim.animatedValue as Int
                fadingPoints.forEach { fp -> fp.alpha = a }
                invalidate()
            }
        }

        scaleUp.start()
        fadeOut.start()

        // Posted at 450 ms so the 400 ms animators finish first.
        handler.postDelayed({ finishFade() }, 450)
    }

    private fun finishFade() {
        fading = false
        fadingPoints = emptyList()
        invalidate()
        // 延迟后通知播放完成
        handler.postDelayed({ notifyPlayFinished() }, 100)
    }

    private fun notifyPlayFinished() {
        // Cleared before the callback so isDrawing already reads false inside it.
        drawing = false
        onPlayFinished?.invoke()
    }

    /**
     * 重置状态，取消所有待执行任务
     */
    fun reset() {
        pendingTick?.let { handler.removeCallbacks(it) }
        // Drops every runnable posted to this handler, including the fade delays and not only the
        // tick.
        handler.removeCallbacksAndMessages(null)
        pendingTick = null
        pointBitmaps = emptyList()
        drawnCount = 0
        fading = false
        fadingPoints = emptyList()
        drawing = false
        invalidate()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseBitmaps()
    }

    override fun onDraw(canvas: Canvas) {
        if (fading) {
            for (fp in fadingPoints) {
                val halfW = fp.bmp.width / 2f
                fadePaint.alpha = fp.alpha
                // Scales around the point itself so each emoji grows in place; halfW offsets both
                // axes because the bitmaps are square.
                canvas.withScale(fp.scale, fp.scale, fp.pt.x, fp.pt.y) {
                    drawBitmap(fp.bmp, fp.pt.x - halfW, fp.pt.y - halfW, fadePaint)
                }
            }
        } else {
            val end = drawnCount.coerceAtMost(pointBitmaps.size)
            for (i in 0 until end) {
                val (point, bitmap) = pointBitmaps[i]
                val halfW = bitmap.width / 2f
                canvas.drawBitmap(bitmap, point.x - halfW, point.y - halfW, strokePaint)
            }
        }
    }

    companion object {
        /** 播放完成后等待时间（毫秒） */
        private const val PLAY_DELAY_MS = 1000L
        /** 渐隐动画时长（毫秒） */
        private const val ANIMATION_DURATION = 400L
        /** 缓存键后缀 */
        private const val CACHE_KEY_SUFFIX = "_draw_gift_play"
    }
}
