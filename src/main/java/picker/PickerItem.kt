package picker

import com.raldario.winwin.widgit.PickerView

/** A picker row: the shown [label] and the number it stands for. */
class PickerItem(private val label: String, val value: Int) : PickerView.PickerItem {
    override fun getText(): String = label
}
