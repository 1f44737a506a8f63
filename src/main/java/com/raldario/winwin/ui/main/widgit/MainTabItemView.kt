/*
 * Bottom-tab item that shows an icon above a bordered, styled label, a "new" badge and an optional
 * animation overlay, and remembers the tab position given to setItem.
 */
package com.raldario.winwin.ui.main.widgit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.loadDrawableRes
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.R
import com.raldario.winwin.databinding.MainTabItemViewBinding

class MainTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    
    var binding = MainTabItemViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Changed only by setItem.
     */
    var position: Int = 0
        private set

    fun setNewVisible(show : Boolean) {
        // Passing false makes the badge GONE, so it takes no layout space.
        binding.ivNew.isVisible = show
    }

    /**
     * Both branches restyle the label the same way; only the visibility of the animation image
     * differs.
     */
    fun setAnimating(isAnimating : Boolean) {
        if (isAnimating) {
            binding.ivItemAnim.isVisible = true
            binding.ivItemAnim.loadDrawableRes(R.drawable.main_tab_item_anim)
            binding.tv.apply {
                text = SpanTextBuilder.applyStyle(
                    text,
                    baseColor = Color.parseColor("#26065D"),
                    borderWidth = dpToPx(1.5f)
                )
            }

        } else {
            // INVISIBLE rather than GONE, so the animation image keeps its layout space when
            // hidden.
            binding.ivItemAnim.isInvisible = true
            binding.tv.apply {
                text = SpanTextBuilder.applyStyle(
                    text,
                    baseColor = Color.parseColor("#26065D"),
                    borderWidth = dpToPx(1.5f)
                )
            }
        }
    }

    fun setItem(@DrawableRes iconResId : Int, itemName : String, position: Int) {
        this.position = position
        binding.tv.apply {
            // Puts the icon in the top compound slot at its intrinsic size, so it draws above the
            // label text.
            setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(context, iconResId), null, null)
            text = SpanTextBuilder.applyStyle(
                itemName,
                baseColor = Color.parseColor("#26065D"),
                borderWidth = dpToPx(1.5f)
            )
        }
    }

}
