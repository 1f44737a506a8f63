/*
 * Dialog that hides the soft keyboard when a touch starts outside the focused EditText and passes
 * its resources to AutoSizeHelper before each show.
 */
package app.base.dialog

import android.app.Dialog
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.raldario.base.AutoSizeHelper

class KeyboardAwareDialog(context: Context, theme: Int) : Dialog(context, theme) {
  override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    if (ev.action == MotionEvent.ACTION_DOWN) {
      val f = currentFocus
      if (isOutsideEditText(f, ev)) {
        hideKeyboard(f)
      }
    }
    // The touch is always dispatched, so hiding the keyboard never consumes it.
    return super.dispatchTouchEvent(ev)
  }

  /**
   * Bounds are strict: an EditText at (100, 200) sized 300x50 contains a touch only with rawX
   * between 100 and 400 and rawY between 200 and 250, exclusive, so an edge touch counts as
   * outside.
   */
  fun isOutsideEditText(v: View?, ev: MotionEvent): Boolean {
    if (v is EditText) {
      val loc = IntArray(2)
      v.getLocationOnScreen(loc)
      val l = loc[0]
      val t = loc[1]
      val r = l + v.getWidth()
      val b = t + v.getHeight()
      return !(ev.rawX > l && ev.rawX < r && ev.rawY > t && ev.rawY < b)
    }
    return false
  }

  fun hideKeyboard(v: View?) {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    v?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
  }

  override fun show() {
    AutoSizeHelper.applyResources(context.resources, this, "show")
    super.show()
  }
}
