/*
 * Shows a dropdown of user sex options that leaves out the current one and reports the pick
 * through a callback. Each companion factory builds the popup and runs one init method. That
 * method sizes the window, inflates a binding, fills up to three rows through its bind method,
 * then sets focus, outside-touch and animation. The two variants differ in layout, height and icon
 * placement. The callback gets a type from a row click and null from the dismiss listener.
 */
package ui.sexselect

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.base.dialog.TrackedPopupWindow
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.setCompoundDrawables
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.PopProfileEditSexSelectBinding
import com.raldario.winwin.databinding.PopProfileSexSelectBinding
import com.raldario.winwin.model.profile.UserSexType

class SexSelectPopup(
    val context: Context,
) : TrackedPopupWindow() {

    /**
     * i becomes the width unchanged, while the height is fixed at dpToPxInt(175). A second call
     * replaces the content view and the listeners.
     */
    fun initSexSelect(
        cur: UserSexType,
        i: Int,
        selectCall: (UserSexType?) -> Unit,
    ) {
        width = i
        height = dpToPxInt(175)
        val binding = PopProfileSexSelectBinding.inflate(LayoutInflater.from(context))

        // Filtering by id leaves the rows to show. If all() yields three types and cur is one of
        // them, two remain, and getOrNull(2) returns null, which hides the third row.
        val list = UserSexType.all().filter {
            it.id != cur.id
        }

        bindSexOption(binding.vSex1, binding.tvSex1, list.getOrNull(0), selectCall)
        bindSexOption(binding.vSex2, binding.tvSex2, list.getOrNull(1), selectCall)
        bindSexOption(binding.vSex3, binding.tvSex3, list.getOrNull(2), selectCall)

        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        isClippingEnabled = false

        // As with a standard PopupWindow, this runs on every dismissal, including the dismiss()
        // after a row click, so a caller can receive the chosen type followed by null.
        setOnDismissListener {
            selectCall(null)
        }
        animationStyle = R.style.NoAnimation
        // Tapping the root outside a row closes the popup with no choice, which reaches the caller
        // only as null.
        contentView.setOnClick {
            this.dismiss()
        }
    }

    fun bindSexOption(
        clickView: View,
        textView: TextView,
        type: UserSexType?,
        selectCall: (UserSexType?) -> Unit,
    ) {
        // A null slot is hidden and returns before any click handler is attached.
        clickView.isVisible = type != null
        if (type == null) return
        textView.text = type.text
        textView.setCompoundDrawables(right = type.icon, padding = dpToPxInt(4))
        // The type is reported before dismiss(), so it reaches the caller ahead of the listener's
        // null.
        clickView.setOnClick {
            selectCall(type)
            this.dismiss()
        }
    }

    fun initEditSexSelect(
        cur: UserSexType,
        i: Int,
        selectCall: (UserSexType?) -> Unit,
    ) {
        width = i
        height = dpToPxInt(183)
        val binding = PopProfileEditSexSelectBinding.inflate(LayoutInflater.from(context))

        val list = UserSexType.all().filter {
            it.id != cur.id
        }

        bindEditSexOption(binding.vSex1, binding.tvSex1, list.getOrNull(0), selectCall)
        bindEditSexOption(binding.vSex2, binding.tvSex2, list.getOrNull(1), selectCall)
        bindEditSexOption(binding.vSex3, binding.tvSex3, list.getOrNull(2), selectCall)

        contentView = binding.root
        isFocusable = true
        isOutsideTouchable = true
        isTouchable = true
        isClippingEnabled = false

        setOnDismissListener {
            selectCall(null)
        }
        animationStyle = R.style.NoAnimation
        contentView.setOnClick {
            this.dismiss()
        }
    }

    fun bindEditSexOption(
        clickView: View,
        textView: TextView,
        type: UserSexType?,
        selectCall: (UserSexType?) -> Unit,
    ) {
        clickView.isVisible = type != null
        if (type == null) return
        textView.text = type.text
        textView.setCompoundDrawables(left = type.icon, padding = dpToPxInt(8))
        clickView.setOnClick {
            selectCall(type)
            this.dismiss()
        }
    }

    companion object {
        fun newSexSelect(
            context: Context,
            cur: UserSexType,
            i: Int,
            selectCall: (UserSexType?) -> Unit,
        ): SexSelectPopup {
            val popup = SexSelectPopup(context)
            popup.initSexSelect(cur, i, selectCall)
            return popup
        }

        fun newEditSexSelect(
            context: Context,
            cur: UserSexType,
            i: Int,
            selectCall: (UserSexType?) -> Unit,
        ): SexSelectPopup {
            val popup = SexSelectPopup(context)
            popup.initEditSexSelect(cur, i, selectCall)
            return popup
        }
    }
}
