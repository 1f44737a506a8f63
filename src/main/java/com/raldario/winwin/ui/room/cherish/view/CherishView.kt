/*
 * A compound badge that inflates its own layout. setData picks the name background and the level
 * text colour from the level's band of five, then shows the name and the level number.
 */
package com.raldario.winwin.ui.room.cherish.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.raldario.winwin.R
import kotlin.jvm.JvmOverloads
import kotlin.ranges.IntRange

class CherishView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
) : ConstraintLayout(context, attrs) {

    init {
        inflate(context, R.layout.live_room_cherish_level_view, this)
    }

    /**
     * These lookups run after the init block above because Kotlin runs initializers in declaration
     * order; placed before it, they would find no views and hold null.
     */
    val nameView = findViewById<TextView>(R.id.tvCherishName)

    val levelView = findViewById<TextView>(R.id.tvCherishLevel)

    /**
     * Bands are 0 to 5, 6 to 10, 11 to 15 and 16 to 20, so level 12 gets the level_15 background.
     * A null, negative or over-20 level falls to else and reuses the lowest band's style, and a
     * null level shows as empty text.
     */
    fun setData(level: Int?, name: String) {
        when {
            level?.let { IntRange(0, 5).contains(it) } == true -> {
                nameView.setBackgroundResource(R.mipmap.live_room_cherish_level_5_ic)
                levelView.setTextColor(Color.parseColor("#B206D9"))
            }
            level?.let { IntRange(6, 10).contains(it) } == true -> {
                nameView.setBackgroundResource(R.mipmap.live_room_cherish_level_10_ic)
                levelView.setTextColor(Color.parseColor("#FF4896"))
            }
            level?.let { IntRange(11, 15).contains(it) } == true -> {
                nameView.setBackgroundResource(R.mipmap.live_room_cherish_level_15_ic)
                levelView.setTextColor(Color.parseColor("#F92542"))
            }
            level?.let { IntRange(16, 20).contains(it) } == true -> {
                nameView.setBackgroundResource(R.mipmap.live_room_cherish_level_20_ic)
                levelView.setTextColor(Color.parseColor("#DB18ED"))
            }
            else -> {
                nameView.setBackgroundResource(R.mipmap.live_room_cherish_level_5_ic)
                levelView.setTextColor(Color.parseColor("#B206D9"))
            }
        }

        nameView.text = name
        levelView.text = level?.toString().orEmpty()
    }
}
