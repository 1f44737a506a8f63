/*
 * Gives each screen a view binding and runs one fixed setup sequence for it, once any orientation
 * requested through the intent extra "displayMode" is in effect. onCreate sets the decor view's
 * layout direction, applies immersive mode, then hands setup to applyDisplayMode, which may skip
 * it. setup injects BackgroundLibrary, inflates and shows the binding, keeps the screen on and
 * registers cutout insets. It then calls the subclass hooks in order: initView, initListener,
 * initObserve, onViewsReady, onReady, initData. Every touch-down outside the focused EditText
 * hides the keyboard, and immersive mode is applied again each time the window regains focus.
 */
package com.raldario.base

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.KeyboardUtils
import com.noober.background.BackgroundLibrary
import com.raldario.base.ext.inflateActivityBinding
import com.raldario.base.ext.listenDisplayCutoutMargins
import com.raldario.base.ext.listenDisplayCutoutPadding
import com.raldario.base.ext.setLayoutDirectionLtr
import com.raldario.base.helper.ImmersiveHelper
import com.raldario.base.helper.LocaleHelper

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Backs the default of isImmersiveEnabled, which onCreate passes to setLayoutDirectionLtr;
     * subclasses change it by overriding isImmersiveEnabled.
     */
    private val immersiveEnabled = true

    /**
     * Assigned only in setup, so reading it when applyDisplayMode has skipped setup throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    val mBinding: VB get() = binding

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleHelper.wrapContext(newBase))
    }


    fun getDisplayMode(): Int? {
        // Null means no request was made; a stored 0 cannot mark absence because 0 is
        // SCREEN_ORIENTATION_LANDSCAPE.
        return if (intent?.hasExtra("displayMode") == true) {
            intent?.getIntExtra("displayMode", 0)
        } else {
            null
        }
    }

    open val isImmersiveEnabled: Boolean get() = immersiveEnabled

    open fun getPaddingViews(): List<View>? = null

    open fun getMarginViews(): List<View>? = null

    abstract fun initView(savedInstanceState: Bundle?)

    open fun initListener() {}

    open fun initObserve() {}

    open fun initData() {}

    open fun setup(savedInstanceState: Bundle?) {
        BackgroundLibrary.inject(this)
        // The content view has to be set before applyInsets, because the views returned by
        // getPaddingViews and getMarginViews normally come from this binding.
        binding = inflateActivityBinding()
        setContentView(binding.root)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        applyInsets()
        initView(savedInstanceState)
        initListener()
        initObserve()
        onViewsReady()
        onReady()
        initData()
    }

    open fun onReady() {}

    open fun onViewsReady() {}

    /**
     * Any exception, or an orientation that is neither landscape nor portrait, yields false, so
     * both checks can be false at once.
     */
    fun isLandscape(): Boolean = runCatching {
        resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE
    }.getOrDefault(false)

    /**
     * The JvmName annotations keep these getters from clashing on the JVM with the isLandscape()
     * and isPortrait() functions of the same signature.
     */
    val isLandscape: Boolean @JvmName("landscape") get() = isLandscape()
    val isPortrait: Boolean @JvmName("portrait") get() = isPortrait()

    fun isPortrait(): Boolean = runCatching {
        resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
    }.getOrDefault(false)

    /**
     * Compares the touch's raw screen coordinates with the view's on-screen bounds, and a touch on
     * an edge counts as outside. For example, a view at left 100 with width 200 has right 300, so
     * rawX 300 returns true. A null view or any non-EditText returns false.
     */
    fun isTouchOutsideEditText(view: View?, event: MotionEvent): Boolean {
        if (view is EditText) {
            val position = IntArray(2)
            view.getLocationOnScreen(position)
            val left = position[0]
            val top = position[1]
            val right = left + view.width
            val bottom = top + view.height
            return event.rawX <= left || event.rawX >= right || event.rawY <= top || event.rawY >= bottom
        }
        return false
    }

    private fun applyImmersive() {
        ImmersiveHelper.instance.setImmersive(window, isImmersive())
    }

    private fun applyInsets() {
        getPaddingViews()?.forEach { it.listenDisplayCutoutPadding(applyNow = true) }
        getMarginViews()?.forEach { it.listenDisplayCutoutMargins(applyNow = true) }
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, so the keyboard is hidden at most once per gesture, and the
        // event is still dispatched normally afterwards.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            if (isTouchOutsideEditText(currentFocus, ev)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun getResources(): Resources? {
        // AutoSizeHelper runs on every resources access, including the orientation checks in this
        // class, before the resources are returned.
        AutoSizeHelper.applyResources(super.getResources(), this, "getResources")
        return super.getResources()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.setLayoutDirectionLtr(isImmersiveEnabled)
        applyImmersive()
        applyDisplayMode { setup(savedInstanceState) }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            applyImmersive()
        }
    }

    /**
     * Used as the argument to ImmersiveHelper, so immersive mode is on in landscape and off in
     * every other orientation.
     */
    override fun isImmersive(): Boolean =
        resources?.configuration?.orientation == Configuration.ORIENTATION_LANDSCAPE

    /**
     * If the requested orientation differs, it is changed and, unless the screen already matches,
     * setup is skipped; setup runs in a later onCreate once it matches. The extra is then removed so later recreations keep the
     * current orientation.
     */
    private fun applyDisplayMode(setup: () -> Unit) {
        val displayMode = getDisplayMode()
        if (displayMode != null && requestedOrientation != displayMode) {
            requestedOrientation = displayMode
            // For example, asking for SCREEN_ORIENTATION_PORTRAIT while the screen is landscape
            // sets requestedOrientation and returns here without running setup.
            if (!orientationMatches(displayMode)) return
        }
        intent?.removeExtra("displayMode")
        setup()
    }

    /**
     * Any mode not listed, such as unspecified or full sensor, counts as matching, so setup runs
     * at once.
     */
    private fun orientationMatches(mode: Int): Boolean = when (mode) {
        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE,
        ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE -> isLandscape()
        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
        ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT,
        ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT,
        ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT -> isPortrait()
        else -> true
    }
}
