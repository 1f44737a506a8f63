/*
 * Shows a full-screen, non-cancelable overlay that plays a claim sound and an animation. It then
 * counts the displayed coin balance from the stored total up to the given amount. After the count
 * ends, it saves amount as the new total, waits 500 ms, dismisses itself and then invokes
 * onDismiss. The companion helpers take the dialog as a parameter, so they use only its public
 * binding and callback.
 */
package ui.coin

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import app.ui.dialogs.animateValue
import com.raldario.base.ext.loadWithCallback
import com.raldario.winwin.R
import com.raldario.winwin.databinding.ClaimCoinAnimDialogBinding
import com.raldario.winwin.helper.SoundEffectPlayer
import com.raldario.winwin.service.ProfileServiceProvider
import java.text.NumberFormat
import java.util.Locale

class ClaimCoinDialog(
    context: Context,
    amount: Long,
    dimBackground: Boolean = false,
    val onDismiss: (() -> Unit)? = null,
) : Dialog(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen) {

    /**
     * Inflated before init runs, so the content view and the coin view are ready when init uses
     * them.
     */
    val binding: ClaimCoinAnimDialogBinding = ClaimCoinAnimDialogBinding.inflate(LayoutInflater.from(context))

    init {
        setContentView(binding.root)

        if (dimBackground) {
            window?.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                attributes = attributes.apply { dimAmount = 0.85f }
            }
        }

        window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The window covers the whole screen, does not take key focus and is laid out within
            // the screen area.
            addFlags(
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
        }
        // With both settings false, neither back nor an outside tap closes the dialog; only
        // finishClaim dismisses it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        binding.userCoinShowView.setCoin(ProfileServiceProvider.totalCoinsFlow.value)
        SoundEffectPlayer.playSound(R.raw.claim_coin_sound_effect)
        // The count-up starts from this load callback, not when the dialog is created.
        binding.ivClaimCoinAnim.loadWithCallback(R.drawable.claim_coin_anim, 1) {
            animateCoinsTo(this, amount)
        }
    }

    private companion object {

        // Counts the coin display up from the current balance to the new amount.
        fun animateCoinsTo(dialog: ClaimCoinDialog, amount: Long) {
            dialog.binding.ivClaimCoinAnim.visibility = View.INVISIBLE
            // amount is the final total, not a delta: the count goes from the stored balance, e.g.
            // 1000, to amount, e.g. 1500.
            animateValue(ProfileServiceProvider.totalCoinsFlow.value,
                amount,
                onUpdate = { updateCoinText(dialog, it) },
                onEnd = { finishClaim(amount, dialog) })
        }

        fun updateCoinText(dialog: ClaimCoinDialog, amount: Long) {
            // US grouping gives comma separators, e.g. 1234567 becomes "1,234,567".
            dialog.binding.userCoinShowView.text =
                NumberFormat.getNumberInstance(Locale.US).apply { isGroupingUsed = true }
                    .format(amount)
        }

        fun finishClaim(amount: Long, dialog: ClaimCoinDialog) {
            // The total is stored before the 500 ms delay, so the balance changes even before the
            // dialog closes.
            ProfileServiceProvider.setTotalCoins(amount)
            dialog.binding.userCoinShowView.postDelayed({ dismissAndCallback(dialog) }, 500)
        }

        fun dismissAndCallback(dialog: ClaimCoinDialog) {
            // onDismiss runs after dismiss, so the caller sees the dialog already closed.
            dialog.dismiss()
            dialog.onDismiss?.invoke()
        }
    }
}
