/*
 * A two-state switch that shows vThumbOn when checked and vThumbOff otherwise. The state is kept
 * in a private flag. toggle flips it by calling setChecked, which updates both thumbs and returns
 * the new state.
 */
package com.raldario.winwin.ui.profile.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.raldario.winwin.databinding.BgmViewSwitchBinding

class BgmSwitchView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = BgmViewSwitchBinding.inflate(LayoutInflater.from(context), this)
    private var checked = false
     fun isChecked() = checked

    fun setChecked(value: Boolean, animate: Boolean = true): Boolean {
        checked = value
        // Both thumbs are set on every call, so exactly one is visible. The hidden one is
        // INVISIBLE, so it keeps its layout space.
        binding.vThumbOff.visibility = if (checked) View.INVISIBLE else View.VISIBLE
        // 选中态显示
        binding.vThumbOn.visibility = if (!checked) View.INVISIBLE else View.VISIBLE

        return checked
    }

    /**
     * Returns the state after the flip; for example, false becomes true and true is returned.
     */
    fun toggle(animate: Boolean = true): Boolean = setChecked(!checked, animate)
}
