/*
 * Base dialog fragment that inflates a view binding, creates a KeyboardAwareDialog, and on its
 * first start makes the dialog window transparent, padding-free and edge-to-edge. Subclasses steer
 * the window through fullScreen, dimBehind or by overriding configureWindow, and list views for
 * status-bar margin or padding. After the view exists, onViewCreated runs the empty setup hooks in
 * a fixed order; the window setup runs later, in onStart.
 */
package app.base.dialog

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.raldario.base.AutoSizeHelper
import com.raldario.base.ext.inflateFragmentBinding
import com.raldario.base.ext.setLayoutDirectionLtr
import com.raldario.base.ext.setStatusBarPadding
import com.raldario.base.ext.setStatusBarTopMargin
import com.raldario.base.helper.ImmersiveHelper

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {
  private var _binding: VB? = null
  /**
   * Throws NullPointerException if read before onCreateView has set _binding.
   */
  val binding: VB
    get() = _binding!!
  /**
   * Read in onStart only on the first start, so subclasses must set these before then; later
   * changes do not reach the window.
   */
  protected var fullScreen: Boolean = false
  protected var dimBehind: Boolean = false
  private val insetsEnabled: Boolean = true
  /**
   * onStart repeats each time the fragment becomes visible, and this flag keeps the window setup
   * to one run per instance.
   */
  private var hasStarted: Boolean = false

  open fun isFullScreen(): Boolean =
    fullScreen

  open fun isDimBehind(): Boolean =
    dimBehind

  open val isInsetsEnabled: Boolean
    get() = insetsEnabled

  fun isPortrait(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

  fun isLandscape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE

  open fun getPrimaryViews(): List<View>? = null

  open fun getSecondaryViews(): List<View>? = null

  /**
   * dimAmount is always 0.8 but only darkens while FLAG_DIM_BEHIND is set below; width is always
   * MATCH_PARENT, and height is MATCH_PARENT in full screen, WRAP_CONTENT otherwise.
   */
  open fun configureWindow(window: Window?) {
    window?.let {
      val lp = it.attributes
      lp.dimAmount = 0.8f
      it.attributes = lp
      if (isFullScreen()) {
        it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
      } else {
        it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
      }
    }
    if (isDimBehind()) {
      window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    } else {
      window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }
  }

  /**
   * Primary views get a status-bar margin, secondary views a status-bar padding; a null list is
   * skipped.
   */
  private fun applyListedViewStates() {
    getPrimaryViews()?.forEach { view ->
      view.setStatusBarTopMargin(top = false, bottom = false, enabled = true)
    }
    getSecondaryViews()?.forEach { view ->
      view.setStatusBarPadding(top = false, bottom = false, enabled = true)
    }
  }

  open fun applyFullScreenFlag() {
    val window = getDialog()?.window
    val immersive = isFullScreen()
    ImmersiveHelper.instance.setImmersive(window, immersive)
  }

  open fun onSetupViews() {
  }

  open fun onInitListeners() {
  }

  open fun initListener() {
  }

  open fun initObserve() {
  }

  open fun onRestoreViewState(savedInstanceState: Bundle?) {
  }

  open fun initView(savedInstanceState: Bundle?) {
  }

  /**
   * Both calls do nothing while the dialog is null, so call this after onCreateDialog; with cancel
   * true the listener consumes no key.
   */
  open fun setCancelOnOutsideTouch(cancel: Boolean) {
    dialog?.setCanceledOnTouchOutside(cancel)
    // Swallows the back key when the dialog must not be cancelled.
    dialog?.setOnKeyListener { dialog, keyCode, event ->
      keyCode == KeyEvent.KEYCODE_BACK &&
        event.action == KeyEvent.ACTION_UP &&
        !cancel
    }
  }

  open fun initData() {
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    AutoSizeHelper.applyResources(resources, this, "onCreate")
  }

  /**
   * Passes the fragment's theme, so a style set with setStyle applies to the custom dialog.
   */
  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    KeyboardAwareDialog(requireContext(), theme)

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    _binding = inflateFragmentBinding(inflater, container, false)
    return binding.root
  }

  override fun onDestroy() {
    super.onDestroy()
  }

  override fun onStart() {
    super.onStart()
    // The window is set up only once, on the first start.
    if (!hasStarted) {
      getDialog()?.window?.apply {
        // A transparent background and zero decor padding let the binding root define the visible
        // shape and reach the window edges.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        decorView.clipToOutline = false
        decorView.setPadding(0, 0, 0, 0)
        addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        decorView.systemUiVisibility =
          View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        applyFullScreenFlag()
        // configureWindow runs after the system UI flags and the immersive setting, so its size
        // and dim flag are applied last.
        configureWindow(this)
        view?.setLayoutDirectionLtr(isInsetsEnabled)
      }
      hasStarted = true
    }
  }

  /**
   * Each hook defaults to a no-op, so subclasses override only the steps they need, knowing this
   * order.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    applyListedViewStates()
    onRestoreViewState(savedInstanceState)
    initView(savedInstanceState)
    onInitListeners()
    initListener()
    initObserve()
    onSetupViews()
    initData()
  }
}
