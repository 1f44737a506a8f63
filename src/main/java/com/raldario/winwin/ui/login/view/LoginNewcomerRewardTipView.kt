/*
 * Shows a login tip that stays hidden until it gets a positive coin count, then fills three text
 * views with outlined text, all using one dark red stroke 1dp wide.
 */
package com.raldario.winwin.ui.login.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.raldario.base.ext.dpToPx
import com.raldario.base.utils.ResourcesHelper
import com.raldario.base.view.span.text.toStrokeSpan
import com.raldario.winwin.R
import com.raldario.winwin.databinding.LoginNewcomerRewardTipViewBinding

class LoginNewcomerRewardTipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    lateinit var binding: LoginNewcomerRewardTipViewBinding

    init {
        // Passing true attaches the inflated layout to this FrameLayout, so no separate addView
        // call is needed.
        binding = LoginNewcomerRewardTipViewBinding.inflate(LayoutInflater.from(context), this, true)
        // Starts hidden, so nothing shows until showRewardCoins gets a positive amount.
        visibility = View.GONE
    }

    fun showRewardCoins(coins: Long) {
        // A count of zero or below hides the view, so 0 hides it while 500 shows "500" as the coin
        // text.
        if (coins <= 0) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        binding.tvNewcomerRewardTip.text = ResourcesHelper.getString(R.string.str_login_newcomer_reaward_register_now_to_get)
            .toStrokeSpan(Color.parseColor("#5E0015"), 1f.dpToPx())

        binding.tvNewcomerRewardCoin.text =
            coins.toString().toStrokeSpan(Color.parseColor("#5E0015"), 1f.dpToPx())
        binding.tvNewcomerRewardTip2.text = ResourcesHelper.getString(R.string.str_login_newcomer_reaward_game_coins)
            .toStrokeSpan(Color.parseColor("#5E0015"), 1f.dpToPx())
    }
}
