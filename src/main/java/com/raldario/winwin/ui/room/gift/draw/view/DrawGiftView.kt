/*
 * Lets the user paint a gift by dragging a finger: each touch path is turned into evenly spaced
 * points, and every point is drawn as a copy of a gift bitmap scaled to a 35dp square. Touch input
 * feeds currentPoints through addInterpolatedPoints and addPoint. On finger up, cancel, setGift or
 * setPresetStrokes, those points are frozen into a GiftStroke tagged with the gift in use at that
 * moment. pointCount caps the total at 100 points, and onPointsChanged reports the point total and
 * coin cost after each change. Scaled bitmaps are shared through bitmapCache, which is recycled
 * when the view leaves the window.
 */
package com.raldario.winwin.ui.room.gift.draw.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.ui.room.gift.draw.models.DrawPoint
import com.raldario.winwin.ui.room.gift.draw.models.GiftConfig
import com.raldario.winwin.ui.room.gift.draw.models.GiftStroke

class DrawGiftView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var gift: GiftConfig? = null
    private val strokes = mutableListOf<GiftStroke>()
    private val currentPoints = mutableListOf<DrawPoint>()
    private var drawing = false
    private var lastX = 0f
    private var lastY = 0f
    private var pointCount = 0

    // Distance between neighbouring points of a stroke
    private val minDistPx: Float by lazy {
        // Spacing between generated points, about 30dp. Each term is rounded to whole pixels on
        // its own, so at density 2 it is 70 - 10 = 60px.
        35.dpToPxInt().toFloat() - 5.dpToPxInt()
    }

    /* 缓存已缩放好的 Bitmap */
    private val bitmapCache = hashMapOf<String, Bitmap>()

    /* 单例画笔 */
    private val paint = Paint(Paint.FILTER_BITMAP_FLAG)

    /** Fired whenever the point count changes. */
    var onPointsChanged: ((pointCount: Int, coins: Int) -> Unit)? = null

    /* ------------------------------------------------------------------ */
    /*  Touch                                                             */
    /* ------------------------------------------------------------------ */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no gift set nothing can be drawn. Returning false declines the gesture, so its
        // later events are not delivered here.
        if (gift == null) return false
        val x = event.x
        val y = event.y
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // A new press starts a fresh stroke whose first point sits exactly under the
                // finger. lastX and lastY then anchor the spacing for the moves that follow.
                drawing = true
                currentPoints.clear()
                addPoint(x, y)
                lastX = x; lastY = y
            }
            MotionEvent.ACTION_MOVE -> {
                // Moves after finishStroke has reset drawing mid-gesture, for example through
                // setGift, are consumed but ignored.
                if (!drawing) return true
                // Include the batched historical samples before the current one
                val history = event.historySize
                for (i in 0 until history) {
                    addInterpolatedPoints(
                        event.getHistoricalX(i),
                        event.getHistoricalY(i)
                    )
                }
                addInterpolatedPoints(event.x, event.y)
                invalidate()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> finishStroke()
        }
        return true
    }

    override fun onDraw(canvas: Canvas) {
        // Resolve Bitmaps — reuse scaled versions from cache
        for (stroke in strokes) {
            val key = "${stroke.giftConfig.id}_${35.dpToPxInt()}" + cacheKeySuffix
            // The scaled bitmap comes from getScaledBitmap, which stores it in the cache. A stroke
            // whose gift has no bitmap is skipped.
            val bmp = bitmapCache[key] ?: run {
                val srcBmp = stroke.giftConfig.bitmap ?: return@run null
                getScaledBitmap(
                    stroke.giftConfig.id,
                    stroke.giftConfig.img,
                    srcBmp,
                    35.dpToPxInt()
                )
            } ?: continue
            drawPoints(canvas, bmp, stroke.points)
        }
        // Draw current in-progress points
        if (currentPoints.isNotEmpty()) {
            // Pending points are not yet tied to a stroke, so they are painted with the currently
            // selected gift.
            gift?.bitmap?.let { srcBmp ->
                val bmp = bitmapCache[gift?.id + "_${35.dpToPxInt()}" + cacheKeySuffix]
                    ?: getScaledBitmap(
                        gift?.id ?: "",
                        gift?.img,
                        srcBmp,
                        35.dpToPxInt()
                    )
                drawPoints(canvas, bmp, currentPoints)
            }
        }
    }

    /* ------------------------------------------------------------------ */
    /*  Public API                                                        */
    /* ------------------------------------------------------------------ */
    fun setGift(config: GiftConfig) {
        // Points drawn so far are saved under the previous gift before the switch, so they keep
        // that gift's image and coin cost.
        finishStroke()
        this.gift = config
        // Warms the cache so the first draw with this gift does not have to scale.
        config.bitmap?.let { getScaledBitmap(config.id, config.img, it, 35.dpToPxInt()) }
    }

    fun undo() {
        if (strokes.isEmpty()) return
        val last = strokes.removeLastOrNull()
        // Only the removed stroke's points are returned to the 100-point budget.
        last?.let { pointCount -= it.points.size }
        invalidate()
        notifyPointsChanged()
    }

    fun clear() {
        strokes.clear()
        currentPoints.clear()
        pointCount = 0
        invalidate()
        notifyPointsChanged()
    }

    /** Replaces the drawn strokes with [strokes]. */
    fun setPresetStrokes(strokes: List<GiftStroke>) {
        finishStroke()
        this.strokes.clear()
        this.strokes.addAll(strokes)
        // This total may exceed 100, in which case addPoint accepts nothing more until strokes are
        // undone or cleared.
        pointCount = strokes.sumOf { it.points.size }
        // Pre-cache Bitmaps
        strokes.forEach { stroke ->
            stroke.giftConfig.bitmap?.let { srcBmp ->
                getScaledBitmap(
                    stroke.giftConfig.id,
                    stroke.giftConfig.img,
                    srcBmp,
                    35.dpToPxInt()
                )
            }
        }
        invalidate()
        notifyPointsChanged()
    }

    /** Returns a copy of the current strokes list. */
    fun getStrokes(): List<GiftStroke> = strokes.toList()

    /**
     * Only finished strokes count here; pending points do not.
     */
    val hasContent: Boolean
        get() = strokes.isNotEmpty()

    /** Total point count across all strokes plus the current drawing. */
    fun getTotalPointCount(): Int = pointCount

    companion object {
        const val cacheKeySuffix = "_draw_gift"
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        recycleBitmaps()
    }

    /* ------------------------------------------------------------------ */
    /*  Helpers                                                           */
    /* ------------------------------------------------------------------ */
    private fun addPoint(x: Float, y: Float) {
        // Upper limit on points across all strokes
        if (pointCount >= 100) return
        // Only reached below the cap. Points over the limit are dropped without notifying
        // listeners.
        currentPoints.add(DrawPoint(x, y))
        pointCount++
        invalidate()
        notifyPointsChanged()
    }

    /**
     * Walks from the last emitted point toward (x, y), emitting a point every minDistPx. lastX and
     * lastY move only to emitted points, so any remainder shorter than minDistPx carries into the
     * next call. With minDistPx 60, last (0,0) and target (130,0), this gives points at 60 and
     * 120; lastX becomes 120 and the 10px remainder waits.
     */
    private fun addInterpolatedPoints(x: Float, y: Float) {
        var dx = x - lastX
        var dy = y - lastY
        var distance = kotlin.math.hypot(dx, dy)
        while (distance >= minDistPx) {
            val ratio = minDistPx / distance
            val nx = lastX + dx * ratio
            val ny = lastY + dy * ratio
            addPoint(nx, ny)
            lastX = nx; lastY = ny
            dx = x - nx; dy = y - ny
            distance = kotlin.math.hypot(dx, dy)
        }
    }

    /**
     * Can be called with nothing pending, in which case it only resets drawing. The points are
     * copied so that clearing currentPoints leaves the stroke intact.
     */
    private fun finishStroke() {
        drawing = false
        if (currentPoints.isEmpty()) return
        val g = gift ?: return
        strokes += GiftStroke(g, currentPoints.toList())
        currentPoints.clear()
        notifyPointsChanged()
    }

    private fun getScaledBitmap(
        id: String,
        img: String?,
        bitmap: Bitmap,
        size: Int
    ): Bitmap {
        // The key holds id, img and size, so gifts that share an id but have different images get
        // separate entries.
        val key = "${id}_${img}_${size}" + cacheKeySuffix
        bitmapCache[key]?.let { return it }

        // A recycled source cannot be scaled. An empty bitmap of the target size is returned and
        // left out of the cache, so a later call tries again.
        if (bitmap.isRecycled) {
            return Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        }
        val scaled = Bitmap.createScaledBitmap(bitmap, size, size, true).let {
            // createScaledBitmap may return the source itself when it already has the target size.
            // The copy keeps the cache from owning the caller's bitmap, which recycleBitmaps would
            // otherwise recycle. If the copy fails, the source is returned uncached.
            if (it === bitmap) it.copy(it.config ?: Bitmap.Config.ARGB_8888, false) ?: return it else it
        }
        bitmapCache[key] = scaled
        return scaled
    }

    private fun notifyPointsChanged() {
        // Totals are recomputed from the lists rather than read from pointCount. Each stroke is
        // priced with its own gift and pending points with the current gift: two strokes of 3
        // points at 10 coins plus 5 pending at 20 give count 11 and coins 130.
        val count = strokes.sumOf { it.points.size } + currentPoints.size
        val coins = strokes.sumOf { it.points.size * it.giftConfig.coinCost } +
                (gift?.let { currentPoints.size * it.coinCost } ?: 0)
        onPointsChanged?.invoke(count, coins)
    }

    /* Release cached scaled bitmaps to free memory. */
    private fun recycleBitmaps() {
        // Afterwards the cache is empty, and later draws rebuild scaled bitmaps from the gifts'
        // sources.
        bitmapCache.values.forEach { it.recycle() }
        bitmapCache.clear()
    }

    /**
     * O(n) 批量 drawBitmap，减去预算半径居中放
     */
    private fun drawPoints(canvas: Canvas, bmp: Bitmap, pts: List<DrawPoint>) {
        // Subtracting half the width centres each square image on its point.
        val adj = bmp.width / 2f
        for (p in pts) {
            canvas.drawBitmap(bmp, p.x - adj, p.y - adj, paint)
        }
    }
}
