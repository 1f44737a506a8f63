/*
 * Hot-tab item view that shows a background, an icon loaded from any model accepted by loadImage,
 * and a name, with methods that switch the label between styled spans and plain text.
 */
package com.raldario.winwin.ui.main.widgit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.raldario.base.ext.loadImage
import com.raldario.base.view.span.text.SpanTextBuilder
import com.raldario.winwin.databinding.LiveHotTabItemViewBinding

class LiveHotTabItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var binding = LiveHotTabItemViewBinding.inflate(LayoutInflater.from(context), this, true)


    fun applyTextStyle(){
        binding.tv.apply {
            // Takes the current label as a plain string and runs it through applyColors with an
            // empty color array.
            text = SpanTextBuilder.applyColors(text.toString(), intArrayOf())
        }
    }

    fun refreshText() {
        // Converting to String drops any spans applyTextStyle added, leaving plain text.
        binding.tv.text = binding.tv.text.toString()
    }

    fun setData(bg : Drawable?, iconUrl : Any?, name : String ) {
        binding.root.background = bg
        binding.ivIcon.loadImage(iconUrl)
        binding.tv.text = name
    }

}
