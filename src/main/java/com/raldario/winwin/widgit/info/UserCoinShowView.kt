/*
 * Single-line, centered white text on the coin background that shows a coin count with thousands
 * separators. setCoin stores the raw Long in the view's tag and writes the formatted string as
 * text, so callers can read the exact number back from tag instead of parsing the text.
 */
package com.raldario.winwin.widgit.info

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.raldario.winwin.R
import java.text.NumberFormat
import java.util.Locale

class UserCoinShowView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?=null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        background = ContextCompat.getDrawable(context, R.drawable.bg_main_coin)
        typeface = ResourcesCompat.getFont(context, com.raldario.base.R.font.asap_black)

        gravity = Gravity.CENTER
        includeFontPadding = false
        maxLines = 1
        setTextColor(Color.WHITE)
        setTextSize(14f)
        setTypeface(typeface,Typeface.BOLD)
    }
    fun setCoin(coin:Long){
        tag=coin
        //用千分位拼接
        val numberFormat = NumberFormat.getNumberInstance(Locale.US).apply {
            isGroupingUsed = true // 启用分组（千分位分隔符）
        }
        text=numberFormat.format(coin)
    }
}
