package com.raldario.winwin.widgit

import android.content.Context
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.raldario.winwin.R

/**
 * Text filled with a linear gradient (start, optional centre, end colour), horizontal by default
 * or vertical with gradientDirection = 1. Fewer than two colours draws plain text.
 */
class GradientTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var colors: IntArray = intArrayOf()
    private var vertical = false

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView)
        val list = mutableListOf<Int>()
        if (a.hasValue(R.styleable.GradientTextView_gradientStartColor)) list += a.getColor(R.styleable.GradientTextView_gradientStartColor, 0)
        if (a.hasValue(R.styleable.GradientTextView_gradientCenterColor)) list += a.getColor(R.styleable.GradientTextView_gradientCenterColor, 0)
        if (a.hasValue(R.styleable.GradientTextView_gradientEndColor)) list += a.getColor(R.styleable.GradientTextView_gradientEndColor, 0)
        vertical = a.getInt(R.styleable.GradientTextView_gradientDirection, 0) == 1
        a.recycle()
        colors = list.toIntArray()
    }

    fun setGradientColors(colors: IntArray) {
        this.colors = colors
        applyShader()
        invalidate()
    }

    fun getGradientColors(): IntArray = colors

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        applyShader()
    }

    private fun applyShader() {
        if (colors.size < 2 || width == 0) {
            paint.shader = null
            return
        }
        val textWidth = paint.measureText(text.toString()).coerceAtMost(width.toFloat()).coerceAtLeast(1f)
        paint.shader = if (vertical) {
            LinearGradient(0f, 0f, 0f, height.toFloat(), colors, null, Shader.TileMode.CLAMP)
        } else {
            LinearGradient(0f, 0f, textWidth, 0f, colors, null, Shader.TileMode.CLAMP)
        }
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
        if (colors != null) applyShader()
    }
}
