/*
 * Shows the shared tip dialog and the photo viewer in a Robolectric FragmentActivity and drives
 * them by clicks. The main looper is idled after each step, so fragment transactions and
 * dismissals take effect. The tip dialog test checks the message and that each button calls its
 * callback, with confirm set not to dismiss. The viewer test checks that a null URL opens nothing
 * and that a tap closes an open viewer.
 */
package app.ui.dialogs

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.common.dialog.CommonTipDialog
import com.raldario.stubserver.StubServer
import com.raldario.winwin.widgit.PhotoViewerDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tipdialog.showTipDialogWithAct

/** The shared dialogs: the tip dialog and the photo viewer. */
@RunWith(RobolectricTestRunner::class)
class SharedDialogsTest {

    /**
     * Built for each test, since JUnit creates a new instance for each test method.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * A getter, so each use fetches the main looper's shadow afresh.
     */
    private val looper get() = shadowOf(Looper.getMainLooper())

    @Test
    fun tipDialogShowsItsTextAndReportsTheButtonPressed() {
        val results = mutableListOf<String>()
        val dialog = activity.showTipDialogWithAct {
            setMessage("Leave the room?")
            setCancelButton { results += "cancel" }
            setConfirmButton(autoDismiss = false) { results += "confirm" }
        }
        looper.idle()
        assertEquals("Leave the room?", dialog.binding.tvContent.text.toString())

        dialog.binding.tvRight.performClick()
        looper.idle()
        // With autoDismiss false, the dialog stays open after confirm.
        assertTrue(dialog.isAdded)
        dialog.binding.tvLeft.performClick()
        looper.idle()
        // Cancel, without autoDismiss set, closes the dialog, so afterwards no tip dialog remains.
        assertEquals(listOf("confirm", "cancel"), results)
        assertFalse(activity.supportFragmentManager.fragments.any { it is CommonTipDialog })
    }

    @Test
    fun photoViewerOpensForAUrlAndClosesOnTap() {
        showImageViewer(null, activity.supportFragmentManager)
        looper.idle()
        assertTrue(activity.supportFragmentManager.fragments.isEmpty())

        showImageViewer(StubServer.shared().baseUrl() + "oss/winwin/a.png", activity.supportFragmentManager)
        looper.idle()
        // single() also checks that exactly one fragment was added for the URL.
        val viewer = activity.supportFragmentManager.fragments.single() as PhotoViewerDialogFragment
        viewer.binding.photoView.performClick()
        looper.idle()
        assertFalse(viewer.isAdded)
    }
}
