/*
 * Shows a full-window overlay that dims the activity and redraws snapshots of target views at
 * their window positions, one guide step at a time. The Builder takes each target's bitmap and
 * window location when addStep or addSteps is called, so the views must already be laid out. build
 * moves the steps and listeners into the view, and show attaches it to the decor view and opens
 * step 0. Each step swaps in its optional tip view and places a transparent clickable View over
 * each target; tapping one runs its callback and calls next, as does any ACTION_UP that reaches
 * the overlay itself. One ValueAnimator drives progress, which sets both the mask alpha and the
 * bitmap scale. After the last step, progress animates to 0, then the overlay removes itself,
 * recycles its bitmaps and calls the finish listener.
 */
package com.raldario.winwin.ui.guide

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import androidx.annotation.Keep
import kotlin.math.max
import kotlin.math.min

/**
 * Only the nested Builder can create the view, so build fills in steps and listeners before show
 * runs.
 */
class ShapeGuideView private constructor(
    context: Context,
    private val config: Config
) : FrameLayout(context) {

    /**
     * maskAlpha is on the 0 to 255 Paint scale and is multiplied by progress; for example, 150 at
     * progress 0.5 draws with alpha 75. The durations are ValueAnimator milliseconds.
     */
    @Keep
    data class Config(
        @ColorInt val maskColor: Int = Color.BLACK,
        val maskAlpha               : Int = 150,
        val enterDuration           : Long = 150,
        val exitDuration            : Long = 150
    )

    /**
     * decorX and decorY are the view's top-left corner from getLocationInWindow, without padding;
     * viewBitmap is larger than the original size by the padding on each side.
     */
    @Keep
    data class TargetInfo(
        val decorX             : Float,
        val decorY             : Float,
        val originalWidth      : Int,
        val originalHeight     : Int,
        val viewBitmap         : Bitmap,
        val padding            : Float,
        val onClickListener    : (() -> Unit)? = null
    )

    @Keep
    data class Step(
        val targets    : List<TargetInfo>,
        val tipView: GuideStepView?
    )

    companion object {
        fun with(activity: Activity): Builder = Builder(activity)

        fun with(activity: Activity, config: Config): Builder = Builder(activity, config)
    }

    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = config.maskColor }
    private val bitmapPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * currentIndex is -1 until the first step is shown, and onDraw draws nothing while getOrNull
     * finds no step.
     */
    private val steps = mutableListOf<Step>()
    private var currentIndex = -1
    /**
     * Runs from 0 to 1 and is written only by the animator's update listener.
     */
    private var progress = 0f
    private var animator: ValueAnimator? = null
    /**
     * Holds the click areas of the current step so that showStep can remove them before adding the
     * next step's areas.
     */
    private val highlightButtons = mutableListOf<View>()
    private var onStepChangedListener: ((Int, Int) -> Unit)? = null
    private var onFinishedListener: (() -> Unit)? = null

    init {
        // FrameLayout skips onDraw unless this is cleared, and the mask and bitmaps are drawn
        // there.
        setWillNotDraw(false)
        setLayerType(LAYER_TYPE_HARDWARE, null)
        // Makes the overlay consume touches, so the UI underneath gets none while the guide is
        // shown.
        isClickable = true
    }

    // ─────────────────────────── Builder ───────────────────────────

    class Builder(
        private val activity: Activity,
        private val config: Config = Config()
    ) {

        private val steps = mutableListOf<Step>()
        private var stepChangedListener: ((Int, Int) -> Unit)? = null
        private var finishedListener: (() -> Unit)? = null

        /**
         * 单目标步骤。
         * [onHighlightClick] 可选，用户点击高亮区域时触发。
         */
        fun addStep(
            highlightView: View,
            padding: Float = 0f,
            onHighlightClick: (() -> Unit)? = null,
            tipView: GuideStepView? = null
        ): Builder {
            // The snapshot and position are taken now, not when the step is shown, so later
            // changes to the view are not reflected.
            steps.add(Step(listOf(createTargetInfo(highlightView, padding,onHighlightClick)), tipView))
            return this
        }

        /**
         * 多目标步骤（同时高亮多个 View）。
         * [onHighlightClicks] 与 [highlightViews] 一一对应。
         */
        fun addSteps(
            highlightViews: Array<View>,
            padding: Float = 0f,
            onHighlightClicks: Array<(() -> Unit)?> = emptyArray(),
            tipView: GuideStepView? = null
        ): Builder {
            val targets = highlightViews.mapIndexed { index, view ->
                val listener = onHighlightClicks.getOrNull(index)
                createTargetInfo(view, padding, listener)
            }
            steps.add(Step(targets, tipView))
            return this
        }

        private fun createTargetInfo(
            view: View,
            padding: Float,
            onClick: (() -> Unit)? = null
        ): TargetInfo {
            // A view that has not been measured yet would give a zero-sized bitmap, so this
            // rejects it.
            if (view.width <= 0 || view.height <= 0) {
                throw IllegalArgumentException("View 尺寸为 0，请在 view.post{} 内调用 addStep()")
            }
            val decorPos = IntArray(2).also { view.getLocationInWindow(it) }
            // The padding is cut to an Int; for example, a 100x40 view with padding 8.5 gives a
            // 116x56 bitmap.
            val bitmap = Bitmap.createBitmap(
                view.width + padding.toInt() * 2,
                view.height + padding.toInt() * 2,
                Bitmap.Config.ARGB_8888
            )
            Canvas(bitmap).apply {
                // Shifts the drawing so the view sits inside a transparent border as wide as the
                // padding.
                translate(padding.toInt().toFloat(), padding.toInt().toFloat())
                view.draw(this)
            }
            return TargetInfo(
                decorPos[0].toFloat(),
                decorPos[1].toFloat(),
                view.width,
                view.height,
                bitmap,
                padding,
                onClick
            )
        }

        fun onStepChanged(block: (current: Int, total: Int) -> Unit) = apply { stepChangedListener = block }
        fun onFinished(block: () -> Unit)                           = apply { finishedListener = block }

        /**
         * The bitmaps are shared, not copied, and they are recycled when the built view resets.
         */
        fun build(): ShapeGuideView = ShapeGuideView(activity, config).also { v ->
            v.steps.addAll(steps)
            v.onStepChangedListener = stepChangedListener
            v.onFinishedListener    = finishedListener
        }

        fun show(): ShapeGuideView = build().also { it.show() }
    }

    // ─────────────────────────── 公共控制 ───────────────────────────

    private fun show() {
        // With no steps the overlay is never attached, so the finish listener is never called.
        if (steps.isEmpty()) return
        // The cast holds because Builder always passes its Activity as the context.
        val decor = (context as Activity).window.decorView as ViewGroup
        decor.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        showStep(0)
    }

    private fun dismiss() {
        (parent as? ViewGroup)?.removeView(this)
        reset()
        onFinishedListener?.invoke()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    private fun reset() {
        // Cancelling first stops any more frames, so nothing draws after the bitmaps are recycled;
        // clearing steps makes onDraw return early.
        animator?.cancel()
        steps.forEach { it.targets.forEach { t -> if (!t.viewBitmap.isRecycled) t.viewBitmap.recycle() } }
        steps.clear()
    }

    // ─────────────────────────── 步骤流转 ───────────────────────────

    private fun showStep(index: Int) {
        // This runs before currentIndex is updated, so it removes the previous step's tip; for the
        // first step the index is -1 and nothing is removed.
        steps.getOrNull(currentIndex)?.tipView?.let { removeView(it) }
        highlightButtons.forEach { removeView(it) }
        highlightButtons.clear()

        currentIndex = index
        // The index is zero-based; the first of three steps reports (0, 3).
        onStepChangedListener?.invoke(index, steps.size)

        val step = steps[index]
        step.tipView?.let { tv ->
            tv.guide = this
            addView(tv, LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
            ))
            // Posting waits until the tip and the overlay are laid out, so their sizes are known
            // when the tip is positioned.
            tv.post { tv.layoutAt(computeHighlightRect(step.targets)) }
        }

        step.targets.forEach(::addHighlightButton)
        // Only the first step animates from 0; later steps start at progress 1, so the value stays
        // at 1.
        animateProgress(1f, config.enterDuration)
        invalidate()
    }

    fun next() {
        val nextIndex = currentIndex + 1
        // Past the last step, the guide fades out instead of indexing out of range.
        if (nextIndex >= steps.size) animateOut()
        else showStep(nextIndex)
    }

    private fun addHighlightButton(target: TargetInfo) {
        val highlightBtn = View(context).apply {
            // 点击时触发自定义回调，然后自动进入下一步
            setOnClickListener {
                target.onClickListener?.invoke()
                next()
            }
        }
        // The click area matches the bitmap's area; a target at x 40 with padding 8 gets
        // leftMargin 32 and width originalWidth + 16.
        val size = target.originalWidth + target.padding.toInt() * 2
        val sizeHeight = target.originalHeight + target.padding.toInt() * 2
        val lp = LayoutParams(size, sizeHeight).apply {
            leftMargin = (target.decorX - target.padding.toInt()).toInt()
            topMargin = (target.decorY - target.padding.toInt()).toInt()
        }
        addView(highlightBtn, lp)
        highlightButtons.add(highlightBtn)
    }

    private fun animateOut() = animateProgress(0f, config.exitDuration) { dismiss() }

    private fun animateProgress(to: Float, duration: Long, onEnd: (() -> Unit)? = null) {
        // Cancelling fires onAnimationEnd, so the listeners are removed first; otherwise,
        // cancelling the exit animation would still run dismiss.
        animator?.removeAllListeners()
        animator?.cancel()
        // Starting from the current progress lets an interrupted animation continue without a
        // jump.
        animator = ValueAnimator.ofFloat(progress, to).apply {
            this.duration = duration
            interpolator = DecelerateInterpolator()
            addUpdateListener { progress = animatedValue as Float; invalidate() }
            onEnd?.let { cb -> addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = cb()
            }) }
            start()
        }
    }

    // ─────────────────────────── 绘制 ───────────────────────────

    override fun onDraw(canvas: Canvas) {
        val step = steps.getOrNull(currentIndex) ?: return
        maskPaint.alpha = (config.maskAlpha * progress).toInt()
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), maskPaint)

        step.targets.forEach { t ->
            val bmp = t.viewBitmap
            // The scale pivot is the centre of the view itself, with padding left out.
            val cx = t.decorX + t.originalWidth / 2f
            val cy = t.decorY + t.originalHeight / 2f

            canvas.save()
            // Grows from 0.88 at progress 0 to 1.0 at progress 1; progress 0.5 gives 0.94.
            val scale = 0.88f + 0.12f * progress
            canvas.scale(scale, scale, cx, cy)
            val left = t.decorX - t.padding
            val top  = t.decorY - t.padding
            canvas.drawBitmap(bmp, left, top, bitmapPaint)
            canvas.restore()
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Any tap outside the click areas advances, and returning true consumes the whole gesture.
        if (event.action == MotionEvent.ACTION_UP) next()
        return true
    }

    // ─────────────────────────── helpers ───────────────────────────

    private fun computeHighlightRect(targets: List<TargetInfo>): HighlightInfo {
        // 屏幕坐标系下的整体高亮区域
        var left = Float.MAX_VALUE
        var top = Float.MAX_VALUE
        var right = -Float.MAX_VALUE
        var bottom = -Float.MAX_VALUE

        // Builds the union of all padded target rects; (10,10,50,30) and (60,5,90,20) give
        // (10,5,90,30).
        for (t in targets) {
            left   = min(left,   t.decorX - t.padding)
            top    = min(top,    t.decorY - t.padding)
            right  = max(right,  t.decorX + t.originalWidth + t.padding)
            bottom = max(bottom, t.decorY + t.originalHeight + t.padding)
        }

        val highlight = RectF(left, top, right, bottom)
        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()

        // Also keeps each padded rect on its own, so the tip can take the targets one by one as
        // well as the union.
        val spotlightTargets = targets.mapTo(ArrayList(targets.size)) { t ->
            HighlightInfo.TargetRect(
                RectF(
                    t.decorX - t.padding,
                    t.decorY - t.padding,
                    t.decorX + t.originalWidth + t.padding,
                    t.decorY + t.originalHeight + t.padding
                )
            )
        }

        // Passes the overlay's size so the tip can fit itself to the free space around the
        // highlight.
        return HighlightInfo(highlight, viewWidth, viewHeight, spotlightTargets)
    }
}
