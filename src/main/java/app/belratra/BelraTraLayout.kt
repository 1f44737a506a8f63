/*
 * Lays out a BelraTraView's bits in a GridLayout in one pass driven by layoutAll. Bits numbered
 * below the type's slot count are enabled and handed to layoutMaiBit, which picks the zoomed or
 * normal variant; the other bits get their params reset. Subclasses fill in the per-position
 * params and layoutFrame, and the params reach the bits only after layoutFrame returns. Margins
 * from setMargins are kept in dp in margins.
 */
package app.belratra

import android.widget.GridLayout
import app.belratra.view.BelraTraView
import app.belratra.view.refreshLayout
import com.raldario.base.ext.dpToPxInt
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType

abstract class BelraTraLayout(
    _chatType: BelraTraType,
    _belraTraView: BelraTraView
) :
    BelraTraView.LayoutCallbacks {
    override val belraTraType: BelraTraType = _chatType

    override val belraTraView: BelraTraView = _belraTraView

    open val verticalMargin = dpToPxInt(1)

    open val horizontalMargin = dpToPxInt(1)


    val slotCount: Int
        get() = belraTraType.maiBitCount

    override fun layoutAll() {
        // Runs before any bit is laid out. In BelraTraLayout12, layoutFrame runs later and replaces
        // these values with concrete margins.
        setMargins(Int.MIN_VALUE, Int.MIN_VALUE)

        val count = slotCount
        val iMaiBits = belraTraView.getAllIMaiBit()
        // A bit is enabled only when its number is below the slot count, so with a count of 12,
        // bit 11 is laid out and bit 12 is reset.
        iMaiBits.forEach { iMaiBit ->
            val enabled = iMaiBit.maiBitNum < count
            iMaiBit.setMaiBitEnabled(enabled)

            if (enabled) {
                layoutMaiBit(iMaiBit)
            } else {
                belraTraView.resetLayoutParams(iMaiBit.iMaiBitLayoutParams)
            }
        }
        layoutFrame()
        // The params edited in place above are pushed to the bits only here, after layoutFrame has
        // run.
        iMaiBits.forEach { iMaiBit ->
            iMaiBit.applyLayoutParams()
        }
        belraTraView.refreshLayout()
    }

    abstract fun layoutFrame()

    override fun isEnabled(): Boolean {
        return true
    }

    open fun layoutMaiBit(
        iMaiBit: BelraTraView.Bit,
        iBelraTraView: BelraTraView = belraTraView
    ) {
        if (iBelraTraView.isZoomed())
            layoutMaiBitOnZoom(iMaiBit, iBelraTraView)
        else
            layoutMaiBitOnNormal(iMaiBit, iBelraTraView)
    }

    override fun setMargins(
        horizontal: Int,
        vertical: Int
    ) {
        super.setMargins(horizontal, vertical)
        margins = horizontal to vertical
    }

    /**
     * Int.MIN_VALUE in either half means unset, and the getters below then fall back to
     * horizontalMargin or verticalMargin.
     */
    internal var margins = Int.MIN_VALUE to Int.MIN_VALUE

    /**
     * Overrides cannot redeclare these defaults, so the call in layoutMaiBit passes the bit's own
     * layoutPosition and iMaiBitLayoutParams to a subclass version too. Unless overridden, zoom
     * falls back to the normal layout.
     */
    open fun layoutMaiBitOnZoom(
        iMaiBit: BelraTraView.Bit,
        iBelraTraView: BelraTraView,
        layoutPosition: Int = iMaiBit.layoutPosition,
        layoutParams: GridLayout.LayoutParams = iMaiBit.iMaiBitLayoutParams
    ) {
        layoutMaiBitOnNormal(iMaiBit, iBelraTraView, layoutPosition, layoutParams)
    }

    /**
     * Does nothing here, so a subclass that overrides neither variant leaves the params of enabled
     * bits as they were.
     */
    open fun layoutMaiBitOnNormal(
        iMaiBit: BelraTraView.Bit,
        iBelraTraView: BelraTraView,
        layoutPosition: Int = iMaiBit.layoutPosition,
        layoutParams: GridLayout.LayoutParams = iMaiBit.iMaiBitLayoutParams
    ) {

    }
}

/** The margin set by [BelraTraLayout.setMargins] in dp, or [BelraTraLayout.horizontalMargin] while unset. */
fun BelraTraLayout.getHorizontalMargin(): Int =
    if (margins.first == Int.MIN_VALUE) horizontalMargin else dpToPxInt(margins.first)

fun BelraTraLayout.getVerticalMargin(): Int =
    if (margins.second == Int.MIN_VALUE) verticalMargin else dpToPxInt(margins.second)
