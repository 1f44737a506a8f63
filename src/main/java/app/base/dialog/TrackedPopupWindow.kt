/*
 * PopupWindow that passes the anchor's or parent's resources to AutoSizeHelper, tagged with the
 * method name, right before either overridden show call reaches PopupWindow.
 */
package app.base.dialog

import android.view.View
import android.widget.PopupWindow
import com.raldario.base.AutoSizeHelper

open class TrackedPopupWindow : PopupWindow() {
  override fun showAsDropDown(anchor: View, xoff: Int, yoff: Int, gravity: Int) {
    AutoSizeHelper.applyResources(anchor.resources, this, "showAsDropDown")
    super.showAsDropDown(anchor, xoff, yoff, gravity)
  }

  override fun showAtLocation(parent: View, gravity: Int, x: Int, y: Int) {
    AutoSizeHelper.applyResources(parent.resources, this, "showAtLocation")
    super.showAtLocation(parent, gravity, x, y)
  }
}
