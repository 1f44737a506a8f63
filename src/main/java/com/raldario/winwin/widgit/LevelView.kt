package com.raldario.winwin.widgit

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import com.raldario.winwin.helper.UserLevelIconHelper

/**
 * The user's wealth level as a chip: the level's band image behind the level number.
 */
class LevelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** A null level shows as 0. */
    var level: Int? = null
        @JvmName("assignLevel") set(value) {
            field = value
            text = (value ?: 0).toString()
            setBackgroundResource(UserLevelIconHelper.getLiveRoomUserLevelIcon(value))
        }

    init {
        gravity = Gravity.CENTER_VERTICAL or Gravity.END
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
        typeface = Typeface.DEFAULT_BOLD
        includeFontPadding = false
        val padding = (4 * resources.displayMetrics.density).toInt()
        setPaddingRelative(padding * 4, 0, padding, 0)
        level = 0
    }

    fun setLevel(level: Int?) {
        this.level = level
    }
}
