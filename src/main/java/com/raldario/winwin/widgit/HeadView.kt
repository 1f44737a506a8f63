/*
 * A title bar, inflated from ViewHeadBinding into this ConstraintLayout, with a back icon and a
 * title. By default the back icon finishes the hosting Activity; setBackAction replaces that
 * handler. The title comes from the hv_text attribute or from setHeadTitle, and is styled by
 * buildSpanText with a fixed color and a 2dp value.
 */
package com.raldario.winwin.widgit

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.buildSpanText
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ViewHeadBinding

class HeadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? =null
):ConstraintLayout(context,attrs) {

    /**
     * Inflating with this view as the parent attaches the layout's views directly under this view.
     */
    private val binding = ViewHeadBinding.inflate(LayoutInflater.from(context),this)
    val ivBack:ImageView get() = binding.ivBack
    val tvBar:TextView get() = binding.tvBar

    init {
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs,
            R.styleable.HeadView,
            0,
            0
        )
        // The id is -1 when the attribute is absent, and setHeadTitle ignores that.
        setHeadTitle(obtainStyledAttributes.getResourceId(R.styleable.HeadView_hv_text,-1))
        obtainStyledAttributes.recycle()
        ivBack.setOnClick {
            // If the context is not an Activity, the click does nothing.
            val activity = context as? Activity
            activity?.finish()
        }
    }

    fun setBackAction(block:(()->Unit)){
        ivBack.setOnClick {
            block()
        }
    }

    fun setHeadTitle(@StringRes strRes:Int){
        // Ids of zero or below leave the current text unchanged.
        if (strRes <= 0) return
        tvBar.text = buildSpanText(ResourcesHelper.getString(strRes), Color.parseColor("#3D0678"), 2f.dpToPx())
    }
}
