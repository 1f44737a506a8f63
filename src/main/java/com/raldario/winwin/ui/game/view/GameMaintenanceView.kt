/*
 * A FrameLayout that inflates the maintenance layout into itself when it is constructed and
 * exposes the generated binding so callers can reach its child views.
 */
package com.raldario.winwin.ui.game.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.raldario.winwin.databinding.GameMaintenanceViewBinding

class GameMaintenanceView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    FrameLayout(context, attributeSet) {
    val binding = GameMaintenanceViewBinding.inflate(LayoutInflater.from(context), this, true)
}
