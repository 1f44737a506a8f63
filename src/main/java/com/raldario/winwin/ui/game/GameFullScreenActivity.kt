/*
 * Shows one game full screen. The config comes from the "gameBean" intent extra, and the activity
 * finishes at once if that extra is missing. It sets orientation and background from displayMode,
 * then passes the config to the gameWebLoad view. The view's BalanceListener callbacks call back
 * into this activity to show dialogs, hide the back button or finish. Callers launch it through
 * start(), which builds the intent from the application context.
 */
package com.raldario.winwin.ui.game

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.raldario.base.BaseActivity
import com.raldario.base.ext.setOnClick
import com.raldario.winwin.R
import com.raldario.winwin.databinding.GameFullScreenActivityBinding
import com.raldario.winwin.helper.InsufficientBalanceDialogHelper
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameLocationType
import com.raldario.winwin.service.AppConfigServiceProvider
import tipdialog.showTipDialogWithAct
import game.BalanceListener

class GameFullScreenActivity : BaseActivity<GameFullScreenActivityBinding>() {

    /**
     * The intent is read lazily on first access, and the value is null when the "gameBean" extra
     * is absent.
     */
    val gameConfig: GameConfigBean? by lazy {
        intent?.getParcelableExtra("gameBean")
    }

    override fun isImmersive(): Boolean = true

    override fun getPaddingViews(): List<View>? = listOf(binding.gameBack)

    override fun onReady() {
        super.onReady()
        binding.gameBack.setOnClick { finish() }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The guide config is replaced by a copy with false as its first constructor argument, and
        // this happens before the game is set up.
        AppConfigServiceProvider.updateGuideConfig {
            it.copy(false)
        }
        // The `return finish()` leaves initView when there is no config, so setupGame only ever
        // receives a non-null bean.
        setupGame(gameConfig ?: return finish())
    }

    fun setupGame(config: GameConfigBean) {
        // A displayMode of 0 gives portrait with the portrait background, and any other value, for
        // example 1, gives landscape.
        if (config.displayMode == 0) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            binding.gameWebLoad.setBackgroundResource(R.mipmap.full_screen_game_portrait_bg)
        } else {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            binding.gameWebLoad.setBackgroundResource(R.mipmap.full_screen_game_landscape_bg)
        }
        binding.gameWebLoad.loadGame(
            config,
            locationType = GameLocationType.FULL_SCREEN,
            balanceListener = object : BalanceListener {
                // The game's cancelable flag is passed straight to the helper that shows the
                // insufficient-balance dialog.
                override fun onInsufficientBalance(cancelable: Boolean) {
                    InsufficientBalanceDialogHelper.showInsufficientBalance(
                        supportFragmentManager,
                        cancelable
                    )
                }

                override fun onClose() {
                    finish()
                }

                // The tip dialog cannot be dismissed by touching outside it.
                override fun onShowTip(msg: String) {
                    this@GameFullScreenActivity.showTipDialogWithAct {
                        setMessage(msg)
                        setCancelOnTouchOutside(false)
                    }
                }

                override fun onHideBack() {
                    // The back button is set to GONE here, and nothing in this class makes it
                    // visible again.
                    binding.gameBack.visibility = View.GONE
                }
            }
        )
    }

    companion object {
        fun start(bean: GameConfigBean?) {
            val intent = Intent(Utils.getApp(), GameFullScreenActivity::class.java)
            intent.putExtra("gameBean", bean)
            // The "displayMode" extra is the inverse of the bean's value: 1 when bean.displayMode
            // is 0, otherwise 0, which includes a null bean. This activity reads only "gameBean".
            intent.putExtra("displayMode", if (bean?.displayMode == 0) 1 else 0)
            ActivityUtils.startActivity(intent)
        }
    }
}
