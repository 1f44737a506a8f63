/*
 * Shows the room's cover in a system overlay window while the host fragment is paused during a
 * live session, and removes it when the fragment resumes or is destroyed. Creating the helper
 * subscribes it to the fragment lifecycle, but registerCallbacks must also be called to get
 * screen-size updates and app background/foreground events; onDestroy unregisters both. All
 * placement goes through one shared layoutParams anchored END|BOTTOM, so x and y are offsets from
 * the right and bottom edges. Dragging, the snap animation and rotation each rewrite it and push
 * it with updateViewLayout. The window view is built lazily in startWindow and dropped in
 * removeWindow.
 */
package com.raldario.winwin.ui.room.window

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ComponentCallbacks
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PixelFormat
import android.provider.Settings
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.service.LiveServiceProvider
import kotlinx.coroutines.launch

/**
 * 聊天室悬浮窗
 */
class RoomFloatingWindowHelper(private val fragment: Fragment) : DefaultLifecycleObserver {

  private val context = fragment.requireContext()
  /**
   * System-level display metrics serve as the drag and snap bounds; configChangeListener refreshes
   * them.
   */
  private var displayMetrics = Resources.getSystem().displayMetrics
  private var screenWidth = displayMetrics.widthPixels
  private var screenHeight = displayMetrics.heightPixels

  /**
   * Kept here so a view built later in startWindow gets the latest cover.
   */
  private var coverUrl: String? = ""
  /**
   * Non-null only between startWindow and removeWindow; a removed view is never reused.
   */
  private var floatingView: RoomFloatingWindowView? = null

  companion object {
    const val MARGIN_DP = 3
    const val DRAG_ANIMATION_DURATION = 200L
  }

  init {
    // Subscribes to the onPause, onResume and onDestroy overrides below as soon as the helper
    // exists.
    fragment.lifecycle.addObserver(this)
  }

  // 监听屏幕变化
  private val configChangeListener = object : ComponentCallbacks {
    override fun onConfigurationChanged(newConfig: Configuration) {
      displayMetrics = Resources.getSystem().displayMetrics
      screenWidth = displayMetrics.widthPixels
      screenHeight = displayMetrics.heightPixels

      // 横竖屏切换时更新悬浮窗的位置
      layoutParams.gravity = Gravity.END or Gravity.BOTTOM
      layoutParams.x = MARGIN_DP.dpToPxInt()
      layoutParams.y = MARGIN_DP.dpToPxInt()

      // Only an attached window is updated, because updateViewLayout throws for a view the window
      // manager doesn't hold.
      if (floatingView?.isAttachedToWindow == true) {
        windowManager.updateViewLayout(floatingView, layoutParams)
      }
    }

    override fun onLowMemory() {
    }
  }

  // 无悬浮窗权限时弹出权限弹窗，否则展示悬浮窗
  private val activityLifecycleCallback = object : Utils.OnAppStatusChangedListener {

    override fun onBackground(activity: Activity) {
      // Going to the background shows the window without the isLiveRunning check that onPause
      // makes; startWindow still requires the permission.
      startWindow()
    }

    override fun onForeground(activity: Activity) {
      // 检查悬浮窗权限
      if (!Settings.canDrawOverlays(context)) {
        // Shown on the fragment's child fragment manager, so the dialog belongs to the room
        // screen.
        LiveServiceProvider.showOverlayPermissionDialog(fragment.childFragmentManager)
      }
    }
  }

  // 获取WindowManager实例
  private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

  /**
   * TYPE_APPLICATION_OVERLAY needs the overlay permission checked in startWindow; NOT_FOCUSABLE
   * leaves key input to the app underneath, and NO_LIMITS lets the window extend past the screen
   * edges.
   */
  private val layoutParams = WindowManager.LayoutParams().apply {
    type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
    format = PixelFormat.TRANSLUCENT
    flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
    width = ViewGroup.LayoutParams.WRAP_CONTENT
    height = ViewGroup.LayoutParams.WRAP_CONTENT
    gravity = Gravity.END or Gravity.BOTTOM
    x = MARGIN_DP.dpToPxInt()
    y = MARGIN_DP.dpToPxInt()
  }

  // 拖动动画
  private fun onAnimationUpdate(view: View, animation: ValueAnimator) {
    // ValueAnimator.ofInt supplies the values, so animatedValue is an Int pixel offset; y stays
    // where the drag ended.
    val newX = animation.animatedValue as Int
    layoutParams.x = newX
    if (view.isAttachedToWindow) {
      windowManager.updateViewLayout(view, layoutParams)
    }
  }

  private fun startLiveService() {
    // Runs in the fragment's lifecycleScope, so the coroutine is cancelled when the fragment's
    // lifecycle is destroyed.
    fragment.lifecycleScope.launch {
      LiveServiceProvider.startLive()
    }
  }

  private fun stopLiveAndRemoveWindow() {
    // Brings the app to the front before the service is stopped and the window removed.
    AppUtils.launchApp(AppUtils.getAppPackageName())
    LiveServiceProvider.stopService()
    removeWindow()
  }

  // 拖动悬浮窗
  @SuppressLint("ClickableViewAccessibility")
  private fun attachDragListener(view: View, onClick: () -> Unit) {
    // Gesture state captured by the touch lambda, one set per view, reset on every ACTION_DOWN.
    var dX = 0f
    var dY = 0f
    var initialX = 0
    var initialY = 0
    var isDrag = false

    view.setOnTouchListener { _, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          // 记录按下时的位置
          dX = event.rawX
          dY = event.rawY
          initialX = layoutParams.x
          initialY = layoutParams.y

          isDrag = false
        }

        MotionEvent.ACTION_MOVE -> {

          // The view isn't measured yet, so the bounds can't be computed and the move is left
          // unconsumed.
          if (view.width == 0 || view.height == 0) return@setOnTouchListener false

          val deltaX = (event.rawX - dX).toInt()
          val deltaY = (event.rawY - dY).toInt()

          // 判断是否为拖动
          if (!isDrag && deltaX * deltaX + deltaY * deltaY > 25) {
            isDrag = true
          }
          // 拖动时更新悬浮窗位置
          if (isDrag) {
            // Offsets run from the right and bottom edges, so moving the finger right lowers x:
            // initialX 100 and deltaX 40 give 60, clamped to 0..maxX to keep the whole view on
            // screen.
            val maxX = screenWidth - view.width
            val maxY = screenHeight - view.height
            val newX = if (maxX >= 0) {
              (initialX - deltaX).coerceIn(0, maxX)
            } else {
              // 悬浮窗宽度或高度大于屏幕时,偏移量为0
              0
            }
            val newY = if (maxY >= 0) {
              (initialY - deltaY).coerceIn(0, maxY)
            } else {
              // 悬浮窗宽度或高度大于屏幕时,偏移量为0
              0
            }
            layoutParams.x = newX
            layoutParams.y = newY
            if (view.isAttachedToWindow) {
              windowManager.updateViewLayout(view, layoutParams)
            }
          }
        }

        MotionEvent.ACTION_UP -> {
          if (!isDrag) {
            // 这是一个点击事件
            onClick()
            view.performClick()
          } else {
            // 拖动动画
            val destinationX = if ((layoutParams.x + view.width / 2) < screenWidth / 2) {
              MARGIN_DP.dpToPxInt()
            } else {
              screenWidth - view.width - MARGIN_DP.dpToPxInt()
            }

            val animationX = ValueAnimator.ofInt(layoutParams.x, destinationX)
            animationX.duration = DRAG_ANIMATION_DURATION
            animationX.addUpdateListener { onAnimationUpdate(view, it) }
            animationX.start()
          }
        }
      }
      // Every event is consumed except a move on an unmeasured view.
      true
    }
  }

  /**
   * 注册回调
   */
  fun registerCallbacks() {
    // Registered on the application context, the same one onDestroy unregisters from.
    context.applicationContext.registerComponentCallbacks(configChangeListener)
    AppUtils.registerAppStatusChangedListener(activityLifecycleCallback)
  }

  // 展示悬浮窗
  private fun startWindow() {

    // 检查悬浮窗权限
    if (!Settings.canDrawOverlays(context)) {
      return
    }
    if (floatingView == null) {
      floatingView = RoomFloatingWindowView(context)
      floatingView?.setData(coverUrl)
      // The close button's callback starts the live service.
      floatingView?.setOnCloseListener = {
        startLiveService()
      }
      floatingView?.let {
        attachDragListener(it) { stopLiveAndRemoveWindow() }
      }
    }
    try {
      // A view that is still attached is removed first so addView doesn't reject it as already
      // added. Any exception is swallowed, and then no window shows.
      if (floatingView?.parent != null) {
        windowManager.removeViewImmediate(floatingView)
      }
      windowManager.addView(floatingView, layoutParams)
    } catch (e: Exception) {
    }
  }

  // 移除悬浮窗
  private fun removeWindow() {
    if (floatingView != null) {
      try {
        // If removeView throws, removeViewImmediate is tried once and its error ignored. The
        // reference is cleared either way, so the next startWindow builds a new view.
        windowManager.removeView(floatingView)
      } catch (e: Exception) {
        runCatching { windowManager.removeViewImmediate(floatingView) }
      }
    }
    floatingView = null
  }

  /**
   * 封面
   */
  fun setCoverUrl(coverUrl: String?) {
    this.coverUrl = coverUrl
    // Updates a window that is showing right away; otherwise the value waits for the next
    // startWindow.
    floatingView?.setData(coverUrl)
  }

  /**
   * pause
   */
  override fun onPause(owner: LifecycleOwner) {
    super.onPause(owner)
    // 只有在直播中，才展示悬浮窗
    if (LiveServiceProvider.isLiveRunning()) {
      startWindow()
    }
  }

  /**
   * resume
   */
  override fun onResume(owner: LifecycleOwner) {
    super.onResume(owner)
    // Back on the room screen, so the overlay goes away.
    removeWindow()
  }

  /**
   * 销毁
   */
  override fun onDestroy(owner: LifecycleOwner) {
    super.onDestroy(owner)

    removeWindow()
    context.applicationContext.unregisterComponentCallbacks(configChangeListener)
    // 同时移除回调
    AppUtils.unregisterAppStatusChangedListener(activityLifecycleCallback)
    // Also tells LiveServiceProvider that the overlay is off.
    LiveServiceProvider.setOverlayEnabled(false)
  }
}
