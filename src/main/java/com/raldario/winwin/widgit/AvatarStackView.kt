/*
 * Draws a horizontal row of overlapping circular bitmap avatars, each with a white ring, directly
 * on a canvas. Callers pass in finished bitmaps through setAvatars, and the view keeps them in a
 * list. On every draw it center-crops each bitmap to the avatar size minus the stroke and masks it
 * into a circle. onMeasure sizes the view exactly to the stack and ignores the parent's measure
 * specs, which is why the size, overlap and stroke setters request a new layout.
 */
package com.raldario.winwin.widgit

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Px
import androidx.core.graphics.createBitmap
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.R

class AvatarStackView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Holds bitmaps by reference; clearAvatars removes them from the list without recycling them.
     */
    private val avatars = mutableListOf<Bitmap>()

    private val fillPaint = Paint().apply {
        isAntiAlias = true // 抗锯齿
        style = Paint.Style.FILL
    }

    private val strokePaint = Paint().apply {
        isAntiAlias = true // 抗锯齿
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = dpToPxInt(1).toFloat()
    }

    private var avatarSize: Int = dpToPxInt(18)

    fun setAvatarSize(size: Int) {
        if (avatarSize != size) {
            avatarSize = size
            requestLayout()
        }
    }

    private var overlapSize: Int = dpToPxInt(7)

    fun setOverlapSize(size: Int) {
        if (overlapSize != size) {
            overlapSize = size
            requestLayout()
        }
    }

    init {
        context.obtainStyledAttributes(attrs, R.styleable.AvatarStackView, 0, 0).apply {
            // If an attribute is absent, the value from the field initializers above is kept,
            // because those initializers run first.
            avatarSize = getDimensionPixelSize(R.styleable.AvatarStackView_avatarStack_avatarSize, avatarSize)
            overlapSize = getDimensionPixelSize(R.styleable.AvatarStackView_avatarStack_overlapSize, overlapSize)
            strokePaint.strokeWidth = getDimension(
                R.styleable.AvatarStackView_avatarStack_strokeWidth,
                strokePaint.strokeWidth
            )
            recycle()
        }
    }

    // 清空 avatar list，触发 requestLayout(); View.invalidate();
    fun clearAvatars() {
        avatars.clear()
        requestLayout()
        invalidate()
        // TODO 是否需要将Bitmap 清理掉

    }

    // 设置 Bitmap List，触发 requestLayout(); View.invalidate();
    fun setAvatars(list: List<Bitmap>) {
        clearAvatars()
        // Drops nulls that Java callers can still pass inside a List<Bitmap>.
        list.filterNotNull().also {
            if (it.isNotEmpty()) {
                avatars.addAll(it)
            }
        }
        requestLayout()
        invalidate()
    }

    fun setStrokeWidth(@Px strokeWidth: Float) {
        if (strokePaint.strokeWidth != strokeWidth) {
            strokePaint.strokeWidth = strokeWidth
            requestLayout()
        }
    }

    private fun cropCircle(bitmap: Bitmap, size: Int): Bitmap {
        // A bitmap smaller than the target in either dimension is returned without cropping or
        // masking, so it draws square at its own size.
        if (bitmap.width < size || bitmap.height < size) return bitmap

        // 计算中心点坐标，对图片进行裁剪
        val cropBitmap = Bitmap.createBitmap(
            bitmap,
            (bitmap.width - size) / 2,
            (bitmap.height - size) / 2,
            size,
            size
        )

        val output = createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint().apply {
            isAntiAlias = true // 抗锯齿
            shader = BitmapShader(cropBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        }

        // The shader fills only the circle with the crop, so the corners of the output stay
        // transparent.
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint)
        return output
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val strokeWidth = strokePaint.strokeWidth
        val offsetStroke = strokeWidth.toInt()
        avatars.forEachIndexed { i, bitmap ->
            val x = (avatarSize - overlapSize) * i + offsetStroke
            // Centers each avatar vertically in the actual height, which can differ from the
            // measured one.
            val y = (height - avatarSize) / 2
            canvas.drawCircle(
                x + avatarSize / 2f,
                y + avatarSize / 2f,
                avatarSize / 2f,
                strokePaint
            )
            // The image shrinks by the stroke width and is offset by half of it, so it sits inside
            // the ring drawn above.
            val size = avatarSize - offsetStroke
            val newBitmap = cropCircle(bitmap, size)
            canvas.drawBitmap(
                newBitmap,
                x + (offsetStroke / 2).toFloat(),
                y + (offsetStroke / 2).toFloat(),
                fillPaint
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val offsetStroke = strokePaint.strokeWidth.toInt()
        val w = if (avatars.isEmpty()) 0 else {
            // Example: three 18 px avatars overlapping by 7 with a 1 px stroke give 54 - 14 + 2 =
            // 42 px wide and 20 px high.
            avatarSize * avatars.size - overlapSize * (avatars.size - 1) + offsetStroke * 2
        }
        val h = avatarSize + offsetStroke * 2
        setMeasuredDimension(w, h)
    }
}
