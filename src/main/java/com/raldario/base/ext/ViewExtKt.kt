/*
 * Extension helpers for views, text views and contexts fall into four groups: one-shot layout
 * tweaks, child visibility toggles, measuring or drawing a view into a Bitmap, and window-insets
 * listeners that turn status bar, navigation bar or display cutout sizes into margins or padding.
 * The insets helpers all go through ViewCompat.setOnApplyWindowInsetsListener, which holds one
 * listener per view, so calling a second listen function on the same view replaces the first. The
 * status-bar helpers that read BarUtils apply once, while the listen variants reapply on every
 * insets dispatch. The click helpers all funnel into the debounced setOnClick. The unit helpers
 * delegate to AutoSizeHelper, and the @JvmName functions give Java callers signatures that do not
 * clash.
 */
package com.raldario.base.ext

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.raldario.base.AutoSizeHelper
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Only the non-null arguments are written, so unspecified sides keep their current margins.
 * runCatching swallows the failure when layoutParams is null or not a MarginLayoutParams, in which
 * case nothing changes. Reassigning layoutParams at the end is what makes the view lay out again.
 */
inline fun View.setMarginsIfPresent(
    @Px left: Int? = null,
    @Px start: Int? = null,
    @Px top: Int? = null,
    @Px right: Int? = null,
    @Px end: Int? = null,
    @Px bottom: Int? = null
) {
    runCatching {
        val lp = layoutParams as ViewGroup.MarginLayoutParams

        left?.let { lp.leftMargin = it }
        start?.let { lp.marginStart = it }
        top?.let { lp.topMargin = it }
        right?.let { lp.rightMargin = it }
        end?.let { lp.marginEnd = it }
        bottom?.let { lp.bottomMargin = it }

        layoutParams = lp
    }
}
/**
 * Exempt children get `visible` and all others get its opposite. For example, visible=true with
 * exempt=[a] shows a and hides every sibling, while visible=false does the reverse. Only children
 * whose state actually changes are touched. A child that is INVISIBLE counts as not visible, so it
 * stays INVISIBLE rather than becoming GONE when its target is hidden.
 */
inline fun View.setChildrenGoneExceptResetAlpha(visible: Boolean, vararg exempt: View) {
    if (this is ViewGroup) {
        children.forEach {
            val target = if (exempt.contains(it)) visible else !visible
            if ((it.visibility == View.VISIBLE) != target) {
                it.visibility = if (target) View.VISIBLE else View.GONE
                // Alpha is reset only for children that just became visible. This undoes a fade
                // left at alpha 0 so they do not appear blank.
                if (it.visibility == View.VISIBLE) {
                    it.alpha = 1f
                }
            }
        }
    }
}
/**
 * Same rule as the vararg version but without the alpha reset. contains compares by View equality,
 * which is reference identity for views.
 */
inline fun View.setChildrenGoneExcept(visible: Boolean, exempt: List<View>) {
    if (this is ViewGroup) {
        children.forEach {
            val target = if (exempt.contains(it)) visible else !visible
            if ((it.visibility == View.VISIBLE) != target) {
                it.visibility = if (target) View.VISIBLE else View.GONE
            }
        }
    }
}
/**
 * Mirror of the GONE variant: exempt children get `invisible`, the rest its opposite. A GONE child
 * whose target is "not invisible" stays GONE, because only INVISIBLE is compared. A GONE child
 * whose target is invisible becomes INVISIBLE.
 */
inline fun View.setChildrenInvisibleExcept(invisible: Boolean, vararg exempt: View) {
    if (this is ViewGroup) {
        children.forEach {
            val target = if (exempt.contains(it)) invisible else !invisible
            if ((it.visibility == View.INVISIBLE) != target) {
                it.visibility = if (target) View.INVISIBLE else View.VISIBLE
            }
        }
    }
}
/**
 * Applies one state to every child. An INVISIBLE child with visible=false is left INVISIBLE, since
 * the filter only checks against VISIBLE.
 */
inline fun View.setChildrenGone(visible: Boolean) {
    if (this is ViewGroup) {
        children.filter {
            (it.visibility == View.VISIBLE) != visible
        }.forEach { it.visibility = if (visible) View.VISIBLE else View.GONE }
    }
}
/** 设置所有子view的不可见状态 */
inline fun View.setChildrenInvisible(invisible: Boolean) {
    // A GONE child with invisible=false keeps GONE, because the filter only compares against
    // INVISIBLE.
    if (this is ViewGroup) {
        children.filter {
            (it.visibility == View.INVISIBLE) != invisible
        }.forEach {
            it.visibility = if (invisible) View.INVISIBLE else View.VISIBLE
        }
    }
}

/**
 * 为TextView设置顶部图标，宽高<=0时使用图标自身尺寸
 */
inline fun TextView.setTopDrawable(
    @DrawableRes resId: Int,
    width: Int = 0,
    height: Int = 0,
    padding: Int = 0
) {
    // A missing drawable makes the whole call a no-op, leaving any existing compound drawables in
    // place.
    val drawable = ContextCompat.getDrawable(this.context, resId)
    if (drawable != null) {
        // Each side falls back to the intrinsic size on its own. For example, width=0 with
        // height=48 gives the intrinsic width by 48, so the aspect ratio is not kept.
        val w = when {
            width <= 0 -> drawable.intrinsicWidth
            else -> width
        }
        val h = when {
            height <= 0 -> drawable.intrinsicHeight
            else -> height
        }
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, draws with the bounds
        // already set, so bounds must be assigned first.
        drawable.setBounds(0, 0, w, h)
        // Passing null for the other three slots clears any left, right or bottom drawable set
        // earlier.
        this.setCompoundDrawables(null, drawable, null, null)
        this.compoundDrawablePadding = padding
    }
}

inline fun TextView.setLeftDrawable(
    @DrawableRes resId: Int,
    width: Int = 0,
    height: Int = 0,
    padding: Int = 0
) {
    // Same sizing rule as setTopDrawable. Here the top, right and bottom slots are cleared
    // instead.
    val drawable = ContextCompat.getDrawable(this.context, resId)
    if (drawable != null) {
        val w = when {
            width <= 0 -> drawable.intrinsicWidth
            else -> width
        }
        val h = when {
            height <= 0 -> drawable.intrinsicHeight
            else -> height
        }
        drawable.setBounds(0, 0, w, h)
        this.setCompoundDrawables(drawable, null, null, null)
        this.compoundDrawablePadding = padding
    }
}

/**
 * 对ViewPager2预加载页面进行简单设置。
 * limit <=0不设置
 */
inline fun ViewPager2.setPagerOffscreenLimit(limit: Int) {
    // Because non-positive values are ignored, this helper cannot restore
    // ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT.
    if (limit <= 0) {
        return
    }
    this.offscreenPageLimit = limit
}

/**
 * With the default UNSPECIFIED specs the view reports its unconstrained desired size in
 * measuredWidth and measuredHeight. No layout pass runs, so width and height are unchanged.
 */
inline fun View.measureView(
    widthSpec: Int = View.MeasureSpec.makeMeasureSpec(
        0,
        View.MeasureSpec.UNSPECIFIED
    ),
    heightSpec: Int = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
) {
    this.measure(widthSpec, heightSpec)
}

fun View.launchOnViewLifecycle(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job? {
    // Returns null and launches nothing when no ViewTreeLifecycleOwner is found on this view or
    // its ancestors. Otherwise the job is cancelled with that owner's lifecycleScope.
    return findViewTreeLifecycleOwner()?.lifecycleScope?.launch(context, start, block)
}
/**
 * 是否为竖屏
 */
fun Context.isPortrait(): Boolean {
    // An undefined or square orientation makes both isPortrait and isLandscape false.
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

/**
 * 是否为横屏
 */
fun Context.isLandscape(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
}

fun Context.isRtlLayout(): Boolean {
    return resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL
}

/**
 * 让 View 可以被拖动
 */
@SuppressLint("ClickableViewAccessibility")
fun View.enableDragToMove() {
    // The touch-down point is held per view in these captured locals, and the listener reads it on
    // every later event.
    var dx = 0f
    var dy = 0f

    setOnTouchListener { view, event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dx = event.x
                dy = event.y
                true
            }

            MotionEvent.ACTION_MOVE -> {
                // The offset is the finger's distance from the touch-down point in view
                // coordinates. Example: down at x=20, then a move event at x=25 shifts the view
                // 5px right, putting it back under the finger. These offsets are not stored in the
                // layout params, so the next layout pass can move the view back.
                view.offsetLeftAndRight((event.x - dx).toInt())
                view.offsetTopAndBottom((event.y - dy).toInt())
                true
            }

            MotionEvent.ACTION_UP -> {
                // Every release calls performClick, including one that ends a drag. Since all
                // events return true, this is the only way a click listener on the view fires.
                view.performClick()
                true
            }

            else -> true
        }
    }
}

fun View.captureViewBitmap(remeasure: Boolean = true, config: Bitmap.Config = Bitmap.Config.ARGB_8888): Bitmap {
    // Remeasuring with UNSPECIFIED and laying out at (0,0) sizes the view to its desired size.
    // This also moves an attached view to the top-left of its parent until the next layout.
    if (remeasure) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        layout(0, 0, measuredWidth, measuredHeight)
    }

    // Without remeasure the current size is used. A view never laid out has zero width or height,
    // and Bitmap creation rejects zero dimensions.
    val width = width
    val height = height
    val bitmap = createBitmap(width, height, config)
    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

/**
 * 将View转换成为Bitmap
 *
 * 注意:Bitmap 使用之后需要释放，尤其是多个的情况!否则容易OOM
 */
fun View.captureViewWithLayout(layoutParams: ViewGroup.LayoutParams): Bitmap {
    // With an UNSPECIFIED parent spec, an exact dimension becomes an EXACTLY spec. For example,
    // width=300 gives EXACTLY 300, while MATCH_PARENT or WRAP_CONTENT becomes UNSPECIFIED, so the
    // view takes its content size.
    val widthSpec = ViewGroup.getChildMeasureSpec(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        0,
        layoutParams.width
    )
    val heightSpec = ViewGroup.getChildMeasureSpec(
        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        0,
        layoutParams.height
    )

    // 测量 View
    measure(widthSpec, heightSpec)

    // 布局 View
    layout(0, 0, measuredWidth, measuredHeight)

    // 创建 Bitmap
    val bitmap = createBitmap(width, height)

    // 将 View 绘制到 Bitmap 中
    val canvas = Canvas(bitmap)
    // The bitmap is created with the androidx createBitmap default of ARGB_8888 at the freshly
    // laid-out size.
    draw(canvas)

    return bitmap
}


/**
 * 屏幕宽度(像素)
 */
fun screenWidth(): Int {
    // Reads the system Resources rather than any Context, so the value does not depend on an
    // activity's own resource configuration.
    return Resources.getSystem().displayMetrics.widthPixels
}

/**
 * 屏幕高度(像素)
 */
fun screenHeight(): Int {
    return Resources.getSystem().displayMetrics.heightPixels
}

/**
 * 将 px转换为 dp
 */
fun pxToDp(pxValue: Float): Float {
    return AutoSizeHelper.pxToDp(pxValue)
}

fun pxToDpInt(pxValue: Int): Int {
    return AutoSizeHelper.pxToDp(pxValue)
}

/**
 * 将 dp 转换为 px
 */
fun dpToPx(dpValue: Float): Float {
    return AutoSizeHelper.dpToPx(dpValue)
}

fun dpToPxInt(dpValue: Int): Int {
    return AutoSizeHelper.dpToPx(dpValue)
}


/**
 *  为顶部状态栏添加Margin高度
 *
 */
fun View.setStatusBarTopMargin(isAddCurrentMarginTop: Boolean = false) {
    // Returns silently unless the params support margins. It applies once and does not follow
    // later inset changes. Example: status bar 72px and current top margin 16px give 88 with the
    // flag and 72 without it, and a repeated flagged call stacks to 160.
    val layoutParams = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    val statusBarHeight = BarUtils.getStatusBarHeight()
    layoutParams.topMargin = statusBarHeight + (if (isAddCurrentMarginTop) {
        layoutParams.topMargin
    } else {
        0
    })
    this.layoutParams = layoutParams
}

/**
 * 监听对齐到navigationBars的bottom
 */
fun View.listenNavigationBarBottomMargin() {
    // Requires MarginLayoutParams on the view. The bottom margin is overwritten with the
    // navigation bar inset on every dispatch, not added to it.
    ViewCompat.setOnApplyWindowInsetsListener(this, fun(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Apply the insets as margins to the view.
        val mlp = v.layoutParams as MarginLayoutParams
        mlp.bottomMargin = systemBars.bottom
        v.layoutParams = mlp
        // Return CONSUMED if you don't want the window insets to keep passing
        // down to descendant views.
        return insets
    })
}

/**
 * 监听对齐到navigationBars的bottom，设置的是Padding
 */
fun View.listenNavigationBarPadding() {
    // Only bottom padding follows the navigation bar; the other sides are reread from the view
    // each time.
    ViewCompat.setOnApplyWindowInsetsListener(this, fun(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        // Apply the insets paddings to the view.
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, systemBars.bottom)
        // Return CONSUMED if you don't want the window insets to keep passing
        // down to descendant views.
        return insets
    })
}

fun View.setLayoutDirectionLtr(keepRtlLayout: Boolean) {
    // When keepRtlLayout is true the direction is left as it was, inherited or explicitly set.
    if (!keepRtlLayout) {
        this.layoutDirection = View.LAYOUT_DIRECTION_LTR
    }
}

fun View.listenDisplayCutoutMargins(
    cutoutLeft: Boolean = true,
    cutoutTop: Boolean = true,
    cutoutRight: Boolean = true,
    cutoutBottom: Boolean = true,
    keepPadding: Boolean = false,
    applyNow: Boolean = false,
) {
    // Despite its name, keepPadding here keeps the current margins as a base. When it is false, or
    // the params lack margins, the base is 0 and the original margins are lost.
    val layoutParams = (if (keepPadding) {
        this.layoutParams as? MarginLayoutParams
    } else null)

    // The base margins are captured once, at registration, so each dispatch recomputes from them
    // instead of piling insets up. Example: base left 16 with safeInsetLeft 80 gives 96, and a
    // later dispatch with inset 0 gives 16.
    val oldLeft = layoutParams?.leftMargin ?: 0
    val oldTop = layoutParams?.topMargin ?: 0
    val oldRight = layoutParams?.rightMargin ?: 0
    val oldBottom = layoutParams?.bottomMargin ?: 0

    ViewCompat.setOnApplyWindowInsetsListener(this, fun(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val displayCutout = insets.displayCutout

        // Apply the insets as margins to the view.
        displayCutout?.let {
            val mlp = v.layoutParams as MarginLayoutParams
            if (cutoutLeft) {
                mlp.leftMargin = displayCutout.safeInsetLeft + oldLeft
            }
            if (cutoutTop) {
                mlp.topMargin = displayCutout.safeInsetTop + oldTop
            }
            if (cutoutRight) {
                mlp.rightMargin = displayCutout.safeInsetRight + oldRight
            }
            if (cutoutBottom) {
                mlp.bottomMargin = displayCutout.safeInsetBottom + oldBottom
            }
            v.layoutParams = mlp
        }

        // Return CONSUMED if you don't want the window insets to keep passing
        // down to descendant views.
        return insets
    })
    // applyNow asks for a fresh dispatch so the margins update without waiting for the next insets
    // change.
    if (applyNow) ViewCompat.requestApplyInsets(this)
}

/**
 * 通过安全边界设置Padding
 */
fun View.listenDisplayCutoutPadding(
    cutoutLeft: Boolean = true,
    cutoutTop: Boolean = true,
    cutoutRight: Boolean = true,
    cutoutBottom: Boolean = true,
    keepPadding: Boolean = false,
    applyNow: Boolean = false,
) {
    // Same base-capture rule as the margin variant, applied to padding. A side that is not enabled
    // keeps its current padding.
    val oldLeft = if (keepPadding) this.paddingLeft else 0
    val oldTop = if (keepPadding) this.paddingTop else 0
    val oldRight = if (keepPadding) this.paddingRight else 0
    val oldBottom = if (keepPadding) this.paddingBottom else 0

    ViewCompat.setOnApplyWindowInsetsListener(this, fun(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val displayCutout = insets.displayCutout

        // Apply the insets paddings to the view.
        displayCutout?.let {

            setPadding(
                if (cutoutLeft) displayCutout.safeInsetLeft + oldLeft else this.paddingLeft,
                if (cutoutTop) displayCutout.safeInsetTop + oldTop else this.paddingTop,
                if (cutoutRight) displayCutout.safeInsetRight + oldRight else this.paddingRight,
                if (cutoutBottom) displayCutout.safeInsetBottom + oldBottom else this.paddingBottom,
            )

        }

        // Return CONSUMED if you don't want the window insets to keep passing
        // down to descendant views.
        return insets
    })
    // Requests an immediate insets pass when applyNow is set.
    if (applyNow) ViewCompat.requestApplyInsets(this)
}

fun View.listenStatusBarTopMargin() {
    ViewCompat.setOnApplyWindowInsetsListener(this, fun(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // Apply the insets as margins to the view.
        val mlp = v.layoutParams as MarginLayoutParams
        // Requires MarginLayoutParams. The top margin becomes exactly the status bar inset on each
        // dispatch.
        mlp.topMargin = systemBars.top
        v.layoutParams = mlp
        // Return CONSUMED if you don't want the window insets to keep passing
        // down to descendant views.
        return insets
    })
}

/**
 * 监听状态栏高度Padding
 */
fun View.listenStatusBarPadding() {
    // Only top padding follows the status bar; the other sides come from the view's current
    // padding.
    ViewCompat.setOnApplyWindowInsetsListener(this, fun(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
        // Apply the insets paddings to the view.
        setPadding(paddingLeft, systemBars.top, paddingRight, paddingBottom)
        // Return CONSUMED if you don't want the window insets to keep passing
        // down to descendant views.
        return insets
    })
}


inline fun View.setOnClick(crossinline onClick: () -> Unit) {
    // Goes through ClickUtils single debouncing, so rapid repeated taps fire onClick once per
    // debounce window. It replaces any earlier click listener.
    ClickUtils.applySingleDebouncing(this) {
        onClick()
    }
}

/**
 * Both this extension and the top-level dpToPx(Float) would compile to the same static JVM
 * signature, so one needs a distinct JVM name. The call inside resolves to the top-level function,
 * not to itself.
 */
@JvmName("floatDpToPx")
fun Float.dpToPx(): Float = dpToPx(this)

@JvmName("intDpToPxInt")
fun Int.dpToPxInt(): Int = dpToPxInt(this)

/**
 * Converts on each read, so the value follows AutoSizeHelper's current conversion.
 */
val Int.dp: Int get() = dpToPxInt(this)

/**
 * setClickAction, click and onClick are plain aliases of setOnClick with the same debouncing.
 */
fun View.setClickAction(onClick: () -> Unit) = setOnClick(onClick)

fun View.click(onClick: () -> Unit) = setOnClick(onClick)

fun View.onClick(onClick: () -> Unit) = setOnClick(onClick)

/**
 * Enabled: the top margin becomes the status bar height (added to the current one with top), and
 * with bottom the navigation bar height becomes the bottom margin.
 */
fun View.setStatusBarTopMargin(top: Boolean, bottom: Boolean, enabled: Boolean) {
    // The top margin is a one-shot BarUtils value, while the bottom becomes a live navigation-bar
    // insets listener that replaces any other insets listener on the view.
    if (!enabled) return
    setStatusBarTopMargin(isAddCurrentMarginTop = top)
    if (bottom) listenNavigationBarBottomMargin()
}

/**
 * Enabled: the top padding becomes the status bar height (added to the current one with top), and
 * with bottom the navigation bar height becomes the bottom padding.
 */
fun View.setStatusBarPadding(top: Boolean = false, bottom: Boolean = false, enabled: Boolean = true) {
    // The top padding is set once from BarUtils. Only the bottom is kept current through the
    // navigation-bar listener.
    if (!enabled) return
    val statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight()
    setPadding(paddingLeft, statusBarHeight + (if (top) paddingTop else 0), paddingRight, paddingBottom)
    if (bottom) listenNavigationBarPadding()
}

/**
 * Gives the view the height of the status bar.
 */
fun View.fitStatusBar() {
    // A view without layout params is left unchanged. Otherwise the status bar height replaces its
    // height outright.
    val lp = layoutParams ?: return
    lp.height = com.blankj.utilcode.util.BarUtils.getStatusBarHeight()
    layoutParams = lp
}

/**
 * Uses UNSPECIFIED specs in both directions, so the measured size ignores any parent bound.
 */
fun View.measureWrapContent() = measureView()

val Float.dpToPx: Float get() = dpToPx(this)

val Int.dpToPxInt: Int get() = dpToPxInt(this)

/**
 * A null view is ignored. The JVM name keeps this from clashing with the inline View.setOnClick
 * extension as seen from Java.
 */
@JvmName("setOnClickOf")
fun setOnClick(view: View?, onClick: () -> Unit) {
    view?.setOnClick(onClick)
}

@JvmName("isPortraitOf")
fun isPortrait(context: Context): Boolean = context.isPortrait()

/**
 * Without the renamed getter, this property's JVM accessor would collide with the
 * Context.isPortrait() extension. The body calls that function.
 */
val Context.isPortrait: Boolean @JvmName("portrait") get() = isPortrait()

/**
 * Compiles to the same parameter list as the TextView extension, hence the separate JVM name.
 */
@JvmName("setLeftDrawableOf")
fun setLeftDrawable(textView: TextView, @DrawableRes resId: Int, width: Int = 0, height: Int = 0, padding: Int = 0) =
    textView.setLeftDrawable(resId, width, height, padding)

/**
 * Java-facing wrapper for captureViewWithLayout, with a separate JVM name for the same reason.
 */
@JvmName("captureViewWithLayoutOf")
fun captureViewWithLayout(view: View, layoutParams: ViewGroup.LayoutParams): Bitmap = view.captureViewWithLayout(layoutParams)
