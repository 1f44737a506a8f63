/*
 * Shows a guide card that invites the user into a live room. It loads an avatar, starts an
 * 8-second countdown label and sets a click handler that enters the room. The countdown and the
 * room entry both run as coroutines in the lifecycleScope of the view tree's lifecycle owner. If
 * no owner is found, the label is never updated, and a tap only calls onClickItem. As in the game
 * card, binding waits for the first attach when setData is called early.
 */
package com.raldario.winwin.ui.main.widgit.guide

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.raldario.base.ext.loadAvatar
import com.raldario.base.ext.countDown
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.databinding.MainDrawerGuideJoinLiveViewBinding
import com.raldario.winwin.model.main.MainDrawerGuideLiveBean
import com.raldario.winwin.service.LiveServiceProvider
import kotlinx.coroutines.launch

class MainDrawerGuideJoinLiveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /**
     * Lazy inflation attaches the layout to this view the first time setData touches binding.
     */
    private val binding by lazy {
        MainDrawerGuideJoinLiveViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Called with the bean before the room is entered.
     */
    var onClickItem: ((Any) -> Unit)? = null

    fun setData(data: MainDrawerGuideLiveBean) {
        if (isAttachedToWindow) {
            binding.ivAvatar.loadAvatar(data.avatar)
            // The countdown is tied to the owner's lifecycle rather than to this view, so each
            // setData call starts another countdown on the same label.
            this.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                // onStart shows the full count before any tick; each tick writes its value, so a
                // tick of 5 shows "(5S)".
                countDown(
                    totalSeconds = 8,
                    onStart = {
                        binding.tvCountdown.text = "(8S)"
                    }
                ) {
                    binding.tvCountdown.text = "(${it}S)"
                }
            }
            binding.root.setOnClick{
                onClickItem?.invoke(data)
                // The coroutine is looked up at click time, so the owner found then is the one
                // used for entering the room.
                this@MainDrawerGuideJoinLiveView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                    LiveServiceProvider.enterLiveRoom(data.roomId)
                }
            }
        } else {
            // Defer binding until the view is attached, then stop listening
            this.addOnAttachStateChangeListener(object : OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    // Unregisters first so the binding, and the countdown it starts, run only on
                    // the first attach.
                    this@MainDrawerGuideJoinLiveView.removeOnAttachStateChangeListener(this)
                    binding.ivAvatar.loadAvatar(data.avatar)
                    // Attachment is what makes a tree lifecycle owner findable here, which is why
                    // binding waits for it.
                    this@MainDrawerGuideJoinLiveView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                        countDown(
                            totalSeconds = 8,
                            onStart = {
                                binding.tvCountdown.text = "(8S)"
                            }
                        ) {
                            binding.tvCountdown.text = "(${it}S)"
                        }
                    }
                    binding.root.setOnClick{
                        onClickItem?.invoke(data)
                        this@MainDrawerGuideJoinLiveView.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                            LiveServiceProvider.enterLiveRoom(data.roomId)
                        }
                    }
                }

                override fun onViewDetachedFromWindow(v: View) {}
            })

        }
    }
}
