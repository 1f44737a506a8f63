/*
 * Rescales Android display metrics so that the shorter screen side spans a fixed design width in
 * dp, and offers dp, sp and px conversions built on those metrics. init stores the application and
 * design width and registers an activity listener, which in turn registers a fragment listener on
 * each FragmentActivity. Activity creation and start and fragment creation all funnel into
 * applyResources, which computes one shared target DensityData on first use. It then overwrites
 * density, densityDpi and scaledDensity on the given Resources and on the application's Resources.
 * Before init no listener exists and designWidth stays at 375, so adaptation happens only through
 * direct applyView, applyViewHolder or applyResources calls.
 */
package com.raldario.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.os.Looper
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import androidx.annotation.MainThread
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.ScreenUtils
import com.raldario.base.ext.AppLogUtils
import java.lang.reflect.Field
import kotlin.math.max
import kotlin.math.min

object AutoSizeHelper {
    private const val TAG = "AndroidAutoSizeHelper"
    private const val DESIGN_WIDTH_IN_DP = 375
    private const val FONT_SCALE = 1f
    private var targetDensityData: DensityData? = null
    private var initDensityData: DensityData? = null
    private var app: Application? = null
    private var designWidth = DESIGN_WIDTH_IN_DP
    /**
     * Returns the application given to init, or Utils.getApp() when init has not run yet, so the
     * conversion helpers also work before init.
     */
    val app2: Application
        get() {
            if (app == null) return Utils.getApp()
            return app!!
        }
    fun getScreenMaxSide() = max(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
    fun getScreenMinSide() = min(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
    fun init(application: Application, designWidthInDp: Int = DESIGN_WIDTH_IN_DP) {
        app = application
        designWidth = designWidthInDp
        logDebug { "designWidthInDp=$designWidthInDp" }
        initDensityData = densityDataOf(Resources.getSystem())
        logDebug { "initDensityData=$initDensityData" }
        application.registerActivityLifecycleCallbacks(ActivityLifecycleListener())
        // The mTmpMetrics field is looked up only when the runtime class has one of these simple
        // names; for any other class tmpMetricsField stays null and only displayMetrics is
        // overwritten.
        if (application.resources.javaClass.simpleName == "MiuiResources" ||
            application.resources.javaClass.simpleName == "XResources"
        ) {
            isMiuiResources = true
            try {
                // If the field is missing or cannot be made accessible, the catch leaves
                // tmpMetricsField null, and later adaptation skips the second metrics object.
                tmpMetricsField = Resources::class.java.getDeclaredField("mTmpMetrics")
                tmpMetricsField!!.isAccessible = true
            } catch (_: Exception) {
                tmpMetricsField = null
            }
        }
    }

    /**
     * The message lambda is evaluated on every call and prefixed with the simple class name of o
     * (empty when o is null) and the tag.
     */
    fun logDebug(o: Any? = null, tag: String = "", block: () -> String) {
        AppLogUtils.debug("${o?.javaClass?.simpleName ?: ""} $tag ${block()}", TAG)
    }

    fun logInfo(o: Any? = null, tag: String = "", block: () -> String) {
        AppLogUtils.error("${o?.javaClass?.simpleName ?: ""} $tag ${block()}", TAG)
    }

    // 应用适配
    @MainThread
    fun applyView(view: View?, o: Any? = null, tag: String = "") {
        // A null view yields null resources, which applyResources ignores.
        applyResources(view?.resources, o, tag)
    }

    // 应用适配
    @MainThread
    fun applyViewHolder(viewHolder: RecyclerView.ViewHolder?, o: Any? = null, tag: String = "") {
        applyView(viewHolder?.itemView, o, tag)
    }

    private var isMiuiResources = false

    // MIUI mTmpMetrics 反射
    private var tmpMetricsField: Field? = null

    // 获取 mTmpMetrics
    private fun Resources.getTmpMetrics(): DisplayMetrics? {
        // Gives null when no field was found, when the read throws, or when the value is not a
        // DisplayMetrics.
        return runCatching { tmpMetricsField?.get(this) as? DisplayMetrics }
            .getOrNull()
    }

    // 应用适配
    @MainThread
    fun applyResources(resources: Resources?, o: Any? = null, tag: String = "") {
        // Calls from any other thread return without changing anything; targetDensityData and the
        // metrics are read and written without locking.
        if (Looper.myLooper() != Looper.getMainLooper()) return
        if (resources == null) return
        // Computed once, from the first Resources seen, with the design width given to init; every
        // later call reuses it.
        var data = targetDensityData
        val isFirstInit = data == null
        if (data == null) {
            data = computeDensityData(resources, designWidth)
            targetDensityData = data
            logDebug(o, tag) { "第一次初始化 targetDensityData=$data" }
        }
        // 首次初始化时总是填充，之后密度已一致则跳过
        if (!isFirstInit && densityDataOf(resources).isSameDensity(data)) return
        // 需要操作的资源
        applyDensity(resources, data)
        // 还有app的资源
        val appRes = app2.resources
        // The application's resources are rewritten on every call that gets this far, so the
        // conversion helpers below, which read app2 metrics, see the target values.
        applyDensity(appRes, data)
        logDebug(o, tag) { "填充  targetDensityData=$targetDensityData" }
    }

    // 覆盖 DisplayMetrics 和 mTmpMetrics
    private fun applyDensity(resources: Resources, data: DensityData) {
        val displayMetrics = resources.displayMetrics
        // Only the density fields change; widthPixels and heightPixels keep their device values.
        displayMetrics.setDensity(data)
        val tmpMetrics = resources.getTmpMetrics()
        tmpMetrics?.setDensity(data)
    }

    private fun DisplayMetrics.setDensity(
        data: DensityData
    ) {
        run {
            density = data.density
            densityDpi = data.densityDpi
            scaledDensity = data.scaledDensity
        }
    }

    // DensityData 计算
    fun computeDensityData(
        resources: Resources,
        designWidthInDp: Int = DESIGN_WIDTH_IN_DP
    ): DensityData {
        val densityData = densityDataOf(resources)
        logDebug { "计算需要的参数 =$densityData" }
        // Example: a 1080 x 2340 px screen gives designScreenWidth 1080. With the default 375 dp
        // design, targetDensity = 1080 / 375 = 2.88 and densityDpi = (160 * 2.88).toInt() = 460.
        // scaledDensity is also 2.88 because FONT_SCALE is 1, so sp equals dp whatever the system
        // font scale is.
        val targetDensity = densityData.designScreenWidth * 1.0f / designWidthInDp
        logDebug { "targetDensity= ${densityData.designScreenWidth}* 1.0f / $designWidthInDp = $targetDensity" }
        val targetScaledDensity = targetDensity * FONT_SCALE
        val targetDensityDpi = (160 * targetDensity).toInt()
        // The measured pixel sizes are kept, so designScreenWidth is recomputed from them and
        // matches what densityDataOf reports for the same screen.
        return DensityData(
            densityData.screenWidth,
            densityData.screenHeight,
            targetDensity, targetDensityDpi, targetScaledDensity
        )
    }

    private fun densityDataOf(
        resources: Resources,
        displayMetrics: DisplayMetrics = resources.displayMetrics
    ): DensityData =
        DensityData(
            displayMetrics.widthPixels,
            displayMetrics.heightPixels,
            displayMetrics.density,
            displayMetrics.densityDpi,
            displayMetrics.scaledDensity
        )


    /**
     * designScreenWidth defaults to the shorter side, so portrait and landscape give the same
     * target density.
     */
    data class DensityData(
        val screenWidth: Int,
        val screenHeight: Int,
        val density: Float,
        val densityDpi: Int,
        val scaledDensity: Float,
        val designScreenWidth: Int = min(screenWidth, screenHeight)
    ) {
        // screenWidth, screenHeight, densityDpi and scaledDensity are not compared, so a rotation
        // with the same shorter side counts as the same density.
        fun isSameDensity(other: DensityData): Boolean {
            return density == other.density && designScreenWidth == other.designScreenWidth
        }

        override fun toString(): String {
            return "DensityData(screenWidth=$screenWidth, screenHeight=$screenHeight, density=$density, densityDpi=$densityDpi, scaledDensity=$scaledDensity, designScreenWidth=$designScreenWidth)"
        }
    }

    // Fragment 监听
    private class FragmentLifecycleListener : FragmentManager.FragmentLifecycleCallbacks() {

        override fun onFragmentCreated(
            fm: FragmentManager,
            f: Fragment,
            savedInstanceState: Bundle?
        ) {
            super.onFragmentCreated(fm, f, savedInstanceState)
            // Also runs for nested fragments, because the listener is registered with recursive
            // set to true.
            applyResources(f.resources, f, "onFragmentCreated")
        }
    }

    private class ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
        /**
         * One listener instance is shared by every activity's fragment manager and keeps no state
         * of its own.
         */
        private val fragmentCallbacks: FragmentLifecycleListener =
            FragmentLifecycleListener()

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            if (activity is FragmentActivity) {
                activity.supportFragmentManager.registerFragmentLifecycleCallbacks(
                    fragmentCallbacks,
                    true
                )
            }
            applyResources(activity.resources, activity, "onActivityCreated")
        }

        override fun onActivityDestroyed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStarted(activity: Activity) {
            // Repeats the check from onActivityCreated, so metrics that no longer match the target
            // when the activity starts again are overwritten.
            applyResources(activity.resources, activity, "onActivityStarted")
        }

        override fun onActivityStopped(activity: Activity) {}
    }

    /**
     * Reads the context's current metrics. After adaptation at density 2.88, 10f.dpToPx() gives
     * 28.8 + 0.5 = 29.3, truncated to 29; the +0.5 rounds to nearest for non-negative values.
     */
    fun Float.dpToPx(context: Context = app2): Int {
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            this,
            context.resources.displayMetrics
        ) + 0.5f).toInt()
    }

    /**
     * Same rounding as dpToPx; sp uses scaledDensity, which after adaptation equals density.
     */
    fun Float.spToPx(context: Context = app2): Int {
        return (TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP,
            this,
            context.resources.displayMetrics
        ) + 0.5f).toInt()
    }

    /**
     * Unrounded result from the application's metrics.
     */
    fun dpToPx(dpValue: Float): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, app2.resources.displayMetrics)

    /**
     * Delegates to the Float extension with the application context, so the result rounds the same
     * way.
     */
    fun dpToPx(dpValue: Int): Int = dpValue.toFloat().dpToPx()

    fun pxToDp(pxValue: Float): Float = pxValue / app2.resources.displayMetrics.density

    /**
     * Example: 29 px at density 2.88 gives about 10.07 dp, which rounds to 10.
     */
    fun pxToDp(pxValue: Int): Int = (pxToDp(pxValue.toFloat()) + 0.5f).toInt()
}
