/*
 * Small pill-shaped white label that shows an optional age text next to a sex icon. setAgeAndSex
 * chooses side padding and the icon gap from whether the text is empty, then calls setSexStyle.
 * setSexStyle maps each UserSexType to a 12dp left icon and a rounded background with a
 * translucent fill and a 0.5dp stroke. The text is assigned last, after the style has been
 * applied.
 */
package com.raldario.winwin.widgit.info

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.noober.background.drawable.DrawableCreator
import com.raldario.base.R
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setLeftDrawable
import com.raldario.winwin.model.profile.UserSexType

//设置性别及年龄快捷显示
class UserSexView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        // setTextSize without a unit is interpreted in sp, so the label follows the user's
        // font-size setting.
        setTextSize(10F)
        gravity = Gravity.CENTER
        includeFontPadding = false
        typeface = Typeface.create(
            ResourcesCompat.getFont(
                context, R.font.asap_bold
            ), Typeface.BOLD
        )
        setTextColor(Color.parseColor("#FFFFFF"))
    }

    /**
     * 设置性别类型icon
     */
    fun setSexStyle(sexType: UserSexType, drawablePadding: Int = 0) {
        // Every branch replaces both the left drawable and the background, so calling this again
        // fully restyles the view with no leftovers from a previous type. drawablePadding is
        // passed straight to setLeftDrawable as the icon-to-text gap.
        when (sexType) {
            UserSexType.SEX_PRIVATE -> {
                setLeftDrawable(
                    com.raldario.winwin.R.mipmap.sex_private_ic,
                    dpToPxInt(12),
                    dpToPxInt(12),
                    drawablePadding
                )
                // A 12dp corner radius on a label this small gives a pill shape. The 4D alpha byte
                // makes the fill about 30% opaque, while the 0.5dp stroke color is fully opaque.
                background = DrawableCreator.Builder().setCornersRadius(dpToPx(12F))
                    .setSolidColor(Color.parseColor("#4DFFBF2A"))
                    .setStrokeWidth(dpToPx(0.5F))
                    .setStrokeColor(Color.parseColor("#FFFD6D"))
                    .build()
            }

            UserSexType.SEX_BOY -> {
                setLeftDrawable(
                    com.raldario.winwin.R.mipmap.sex_boy_ic,
                    dpToPxInt(12),
                    dpToPxInt(12),
                    drawablePadding
                )
                background = DrawableCreator.Builder().setCornersRadius(dpToPx(12F))
                    .setSolidColor(Color.parseColor("#4D15A5FF"))
                    .setStrokeWidth(dpToPx(0.5F))
                    .setStrokeColor(Color.parseColor("#6DAFFF"))
                    .build()
            }

            UserSexType.SEX_GIRL -> {
                setLeftDrawable(
                    com.raldario.winwin.R.mipmap.sex_girl_ic,
                    dpToPxInt(12),
                    dpToPxInt(12),
                    drawablePadding
                )
                background = DrawableCreator.Builder().setCornersRadius(dpToPx(12F))
                    .setSolidColor(Color.parseColor("#4DFF26A8"))
                    .setStrokeWidth(dpToPx(0.5F))
                    .setStrokeColor(Color.parseColor("#FF62D0"))
                    .build()
            }

            UserSexType.SEX_LGBT -> {
                setLeftDrawable(
                    com.raldario.winwin.R.mipmap.sex_lgbt_ic,
                    dpToPxInt(12),
                    dpToPxInt(12),
                    drawablePadding
                )
                background = DrawableCreator.Builder().setCornersRadius(dpToPx(12F))
                    .setSolidColor(Color.parseColor("#4DC415FF"))
                    .setStrokeWidth(dpToPx(0.5F))
                    .setStrokeColor(Color.parseColor("#DB5AFF"))
                    .build()
            }
        }
    }

    fun setAgeAndSex(text: String?, sexType: UserSexType) {
        // Null or empty text means only the icon is shown, so 1dp side padding and no icon gap
        // keep the pill tight around the 12dp icon. With text, the padding grows to 4dp and a gap
        // of 2 is passed as drawablePadding to separate the icon from the age.
        if (text.isNullOrEmpty()) {
            this.setPadding(dpToPxInt(1), 0, dpToPxInt(1), 0)
            setSexStyle(sexType)
        } else {
            this.setPadding(dpToPxInt(4), 0, dpToPxInt(4), 0)
            setSexStyle(sexType,2)
        }
        // Text is assigned even when null, which clears any age shown previously.
        this.text = text
    }
}
