package com.raldario.winwin.widgit

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.dialogs.loadImage

/** Tab shown as an image: one image for the selected state, another for the unselected one. */
class TabView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var selectedIconUrl: String = ""
    private var unselectedIconUrl: String = ""

    var isSelectedState = false
        private set

    init {
        adjustViewBounds = true
    }

    fun loadSelectedIcon(url: String) {
        selectedIconUrl = url
        if (isSelectedState) loadImage(url)
    }

    fun loadUnselectedIcon(url: String) {
        unselectedIconUrl = url
        if (!isSelectedState) loadImage(url)
    }

    fun setSelectedState(selected: Boolean) {
        isSelectedState = selected
        isSelected = selected
        loadImage(if (selected) selectedIconUrl else unselectedIconUrl)
    }
}
