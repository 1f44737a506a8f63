/*
 * Shows a guide card that promotes one game and opens it when tapped. setData either binds right
 * away or, if the view is not yet attached to a window, waits for the first attach. Binding loads
 * the cover image and builds a two-coloured tip line. It also sets a click handler that first
 * reports the bean through onClickItem and then opens the game by its id. The layout is inflated
 * lazily on first use of binding.
 */
package com.raldario.winwin.ui.main.widgit.guide

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.SpanUtils
import com.raldario.base.ext.loadImage
import com.raldario.base.ext.setOnClick
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.databinding.MainDrawerGuideJoinGameViewBinding
import com.raldario.winwin.model.main.MainDrawerGuideGameBean
import com.raldario.winwin.service.GameServiceProvider

class MainDrawerGuideJoinGameView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Inflates with attachToParent true, so the layout becomes this FrameLayout's child on first
     * access, which is inside setData; before that the view has no children.
     */
    private val binding by lazy {
        MainDrawerGuideJoinGameViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Receives the same bean passed to setData, typed as Any, and runs before the game is opened.
     */
    var onClickItem: ((Any) -> Unit)? = null

    fun setData(data: MainDrawerGuideGameBean) {
        if (isAttachedToWindow) {
            binding.ivGameCover.loadImage(data.cover)
            // Each setForegroundColor colours the text appended just before it: the recommend text
            // gets the first colour and the fixed tip string the second; create writes the result
            // into tvTip.
            SpanUtils.with(binding.tvTip)
                .append(data.recommend)
                .setForegroundColor(Color.parseColor("#FFDA1E"))
                .append(ResourcesHelper.Strings.getString2(R.string.str_main_drawer_guide_game_tip))
                .setForegroundColor(Color.parseColor("#FFEAC0"))
                .create()
            // The handler captures this call's data, so a later setData replaces both the reported
            // bean and the gameId that gets opened.
            binding.root.setOnClick{
                onClickItem?.invoke(data)
                GameServiceProvider.openGame(data.gameId)
            }
        } else {
            // Defer binding until the view is attached, then stop listening
            addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Removed before binding, so the work runs only on the first attach and is not
                    // repeated if the view is detached and attached again.
                    removeOnAttachStateChangeListener(this)
                    binding.ivGameCover.loadImage(data.cover)
                    SpanUtils.with(
                        binding.tvTip
                    )
                        .append(data.recommend)
                        .setForegroundColor(Color.parseColor("#FFDA1E"))
                        .append(ResourcesHelper.Strings.getString2(R.string.str_main_drawer_guide_game_tip))
                        .setForegroundColor(Color.parseColor("#FFEAC0"))
                        .create()
                    binding.root.setOnClick{
                        onClickItem?.invoke(data)
                        GameServiceProvider.openGame(data.gameId)
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })

        }
    }
}
