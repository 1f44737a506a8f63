/*
 * Shows one expert image beside an optional second image, and opens a dialog when either is
 * tapped. setDate stores the first expert, loads both images with a placeholder, shows a lock when
 * the expert's master flag is false and hides the second image when no second expert is given.
 * Click handlers are bound when the view first reaches a window: at once if it is already
 * attached, otherwise through a listener that runs one time.
 */
package com.raldario.winwin.ui.game.list.hot

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.raldario.base.R
import com.raldario.base.ext.loadWithPlaceholderTransition
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.GameExpertItemViewBinding
import com.raldario.winwin.model.game.HomeGameHotData

class GameExpertItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    private val binding = GameExpertItemViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Set only by setDate, so a tap on the first image does nothing until setDate has run.
     */
    private var expert: HomeGameHotData.MasterConfigVOBean? = null

    init {
        // Click handlers are bound once the view is attached to a window
        if (isAttachedToWindow) {
            onAttached(this)
        } else {
            addOnAttachStateChangeListener(AttachListener(this, this))
        }
    }

    private fun bindClicks() {
        binding.ivExpert.setOnClick {
            expert?.run {
                GameExpertFieldDialogFragment.show(expert!!)
            }
        }
        binding.ivExpert2.setOnClick {
            GameNewFieldDialogFragment.show()
        }
    }

    fun setDate(
        expert: HomeGameHotData.MasterConfigVOBean,
        expert2: HomeGameHotData.MasterConfigVOBean?,
    ) {
        this.expert = expert
        binding.ivExpert.loadWithPlaceholderTransition(
            expert.masterUrl,
            expert.dynamicUrl,
            R.mipmap.base_img_placeholder_448x220
        )
        binding.ivLock.visibility = if (!expert.master) View.VISIBLE else View.GONE
        // INVISIBLE keeps the second slot's space. The loader still receives null URLs when
        // expert2 is missing.
        binding.ivExpert2.visibility = if (expert2 == null) View.INVISIBLE else View.VISIBLE
        binding.ivExpert2.loadWithPlaceholderTransition(
            expert2?.staticUrl,
            expert2?.dynamicUrl,
            R.mipmap.base_img_placeholder_448x220
        )
    }

    class AttachListener(
        private val view: View,
        private val item: GameExpertItemView
    ) : OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The listener removes itself before binding, so clicks are bound on the first attach
            // only and later reattachments do not bind them again.
            view.removeOnAttachStateChangeListener(this)
            onAttached(item)
        }

        override fun onViewDetachedFromWindow(v: View) {

        }
    }

    companion object {
        private fun onAttached(view: GameExpertItemView) {
            view.bindClicks()
        }
    }
}
