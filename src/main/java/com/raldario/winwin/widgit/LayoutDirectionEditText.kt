/*
 * An EditText that takes its gravity from ld_gravity only when ld_layoutDirection equals the
 * view's layoutDirection. Both attributes must be present; otherwise both values stay null and the
 * gravity is never changed. If the view has not been laid out, or a layout is pending, the check
 * waits for the next layout through a one-shot listener. By then layoutDirection reflects the
 * view's place in the hierarchy. Otherwise the check runs at once.
 */
package com.raldario.winwin.widgit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.raldario.winwin.R

class LayoutDirectionEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? =null
):AppCompatEditText(context, attrs){
    init {
        val array = context.theme.obtainStyledAttributes(attrs, R.styleable.LayoutDirectionEditText, 0, 0)
        var layoutDirection:Int? = null
        var gravity:Int? = null
        try {
            if (array.hasValue(R.styleable.LayoutDirectionEditText_ld_layoutDirection) && array.hasValue(
                    R.styleable.LayoutDirectionEditText_ld_gravity)) {
                layoutDirection = array.getInt(R.styleable.LayoutDirectionEditText_ld_layoutDirection,this.layoutDirection)
                gravity = array.getInt(R.styleable.LayoutDirectionEditText_ld_gravity,this.gravity)
            }
        }finally {
            array.recycle()
        }
        if (!isLaidOut || isLayoutRequested){
            addOnLayoutChangeListener(GravityOnLayoutListener(layoutDirection,this,gravity))
        }else{
            // -1 never equals a layout direction, so a missing attribute never matches. For
            // example, an ld_layoutDirection equal to View.LAYOUT_DIRECTION_RTL applies the
            // gravity only when the view is RTL.
            if (layoutDirection?:-1 == this.layoutDirection && gravity!=null){
                this.gravity = gravity
            }
        }
    }

    internal class GravityOnLayoutListener(private val layoutDirectionValue: Int?,private val editText: LayoutDirectionEditText,private val gravityValue:Int?):View.OnLayoutChangeListener{
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // Removed first so the check runs only once, on the first layout change.
            view.removeOnLayoutChangeListener(this)
            if (layoutDirectionValue?:-1 == editText.layoutDirection && gravityValue!=null){
                editText.gravity = gravityValue
            }
        }
    }
}
