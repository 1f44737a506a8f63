/*
 * Pairs a tab name and selected and unselected image ints with a Fragment instance.
 */
package com.raldario.winwin.model.live

import androidx.annotation.Keep
import androidx.fragment.app.Fragment

@Keep
data class LiveTabBean(
        val categoryName: String,
        val selectedImg: Int,
        val unselectedImg: Int,
        val fragment: Fragment,
)
