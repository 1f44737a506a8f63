/*
 * UI helpers as top-level extensions: click and long-press handlers that copy text, opening a
 * photo viewer dialog, a default text shadow, and formatting of flags, dates, IDs and profile
 * intros.
 */
package app.ui.dialogs

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.ClipboardUtils
import com.raldario.base.ext.dpToPx
import com.raldario.base.ext.setClickAction
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.utils.TimeUtils
import com.raldario.base.utils.showDialog
import com.raldario.winwin.R
import com.raldario.winwin.widgit.PhotoViewerDialogFragment

/**
 * By default a click copies text; passing onClick replaces that, and text is then unused.
 */
fun View.setOnClick(text: String?, onClick: () -> Unit = {
    copyToClipboard(text)
}) {
    setClickAction(onClick)
}

/** A long press copies [text]. */
fun View.setOnLongCopy(text: String?) = setOnLongClickListener {
    copyToClipboard(text)
    // Returning true consumes the long press so no normal click follows.
    true
}

fun copyToClipboard(text: String?) {
    // Null or empty text copies nothing and leaves the clipboard as it was.
    if (text.isNullOrEmpty()) return
    ClipboardUtils.copyText(text)
}

fun showImageViewer(url: String?, manager: FragmentManager) {
    if (url == null) return

    showDialog(PhotoViewerDialogFragment.newInstance(url), manager)
}

@JvmName("showImageViewerOf")
fun String?.showImageViewer(manager: FragmentManager) = showImageViewer(this, manager)

fun TextView.setShadow(
    radius: Float = 3f.dpToPx(),
    dx: Float = 0f,
    dy: Float = 1f.dpToPx(),
    color: Int = Color.parseColor("#40000000")
) {
    setShadowLayer(radius, dx, dy, color)
}

fun Int?.isOne(): Boolean = this == 1

fun Boolean?.booleanToInt(): Int = if (this == true) 1 else 0

fun Long.formatDate(): String {
    val (year, month, day) = TimeUtils.getYearMonthDay(this)
    // Month and day are zero-padded to two digits, so month 3 and day 7 end as -03-07.
    return "$year-${month.toString().padStart(2, '0')}-${
        day.toString().padStart(2, '0')
    }"
}

fun Any?.formatId(): String = "ID: $this"

fun String?.getIntroOrDefault(): String = if (!isNullOrEmpty()) {
    this
} else {
    ResourcesHelper.getString(R.string.str_profile_default_introduction)
}
