/*
 * Checks the environment switch flow, starting from a tag stored under AppEnvironmentHelper.TAG,
 * which makes switching allowed and selects the matching current item. It then checks that
 * showSelectDialog, given no activity, shows SelectEnvDialog on the activity that setup brought to
 * the front. The dialog must list the environments with the current one selected, and its right
 * button must start a task-clearing launch within the app's package. Both Utils and MMKV are
 * initialised first because the helper is queried before any activity exists.
 */
package com.raldario.base.helper

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.MmkvStore
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppEnvironmentHelperTest {

    @Test
    fun switchDialogListsEnvironmentsMarksCurrentAndRestarts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Utils.init(app)
        MMKV.initialize(app)
        // The tag is written before the first query, so canChangeEnv and currentEnvItem both see
        // it.
        MmkvStore.put(AppEnvironmentHelper.TAG, "stub")
        assertTrue(AppEnvironmentHelper.canChangeEnv())
        assertEquals("stub", AppEnvironmentHelper.currentEnvItem.tag)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        AppEnvironmentHelper.showSelectDialog()
        // Idling lets the dialog's fragment transaction commit, so it can be found by tag.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = activity.supportFragmentManager
            .findFragmentByTag(AppEnvironmentHelper.SelectEnvDialog::class.java.name) as AppEnvironmentHelper.SelectEnvDialog
        val list = dialog.binding.rcv
        // The list is measured and laid out by hand (600 px wide, up to 2000 px tall) so that it
        // creates its row views; before layout it has no children to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 600, list.measuredHeight)
        val rows = (0 until list.childCount).map { list.getChildAt(it) as TextView }
        assertEquals(listOf("stand-in"), rows.map { it.text.toString() })
        // Exactly one row is expected to be selected, and it must be the current environment's
        // row.
        assertEquals(listOf("stand-in"), rows.filter { it.isSelected }.map { it.text.toString() })

        dialog.binding.tvRight.performClick()
        // The restart may be launched from either the activity or the application context, so both
        // shadows are checked.
        val restart = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        // FLAG_ACTIVITY_CLEAR_TASK must be set so that the launch drops the existing task rather
        // than stacking on top of it.
        assertTrue(restart.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        assertEquals(app.packageName, restart.component?.packageName ?: restart.`package`)
    }
}
