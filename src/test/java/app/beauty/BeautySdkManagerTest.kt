package app.beauty

import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.AppUtils
import com.raldario.base.ext.MmkvStore
import com.raldario.base.ext.logTag
import com.raldario.stubserver.CoreStandIn
import com.raldario.winwin.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

/** The beauty SDK start that App runs on its own thread: resources first, then the licence check, which the licence server refuses. */
@RunWith(RobolectricTestRunner::class)
class BeautySdkManagerTest {
    private val app: App = ApplicationProvider.getApplicationContext()

    /** What the beauty start has logged, once [line] is among it (the tasks post their results to the main looper). */
    private fun awaitLog(line: String): List<String> {
        val lines = { ShadowLog.getLogsForTag(logTag(BeautySdkManager.SDK_TAG)).map { it.msg } }
        if (CoreStandIn.awaitMain { line in lines() }) return lines()
        throw AssertionError("no \"$line\" logged")
    }

    @Test
    fun appStartFindsNoResourcesToCopyThenWithThemInPlaceTheNextStartIsRefusedTheLicence() {
        MmkvStore.put(BeautySdkManager.KV_KEY, AppUtils.getAppVersionCode() - 1)
        // App.onInit started the beauty SDK; the copy finds no shipped resources and asks no licence
        val lines = awaitLog("checkResourceReady(false)")
        assertFalse(lines.toString(), lines.any { it.startsWith("checkLicenseReady") })
        val resources = File(app.getExternalFilesDir("assets"), "resource")
        assertFalse(resources.exists())
        // no version is kept, so the next start copies again
        assertEquals(AppUtils.getAppVersionCode() - 1, MmkvStore.getInt(BeautySdkManager.KV_KEY, -1))

        // resources of this version in place, as a completed copy leaves them; the next start, as App.onInit runs it
        resources.mkdirs()
        MmkvStore.put(BeautySdkManager.KV_KEY, AppUtils.getAppVersionCode())
        BeautySdkManager.initBeautySdk(app)
        // the licence server's refusal reaches the start's licence callback
        awaitLog("checkLicenseReady(false)")
    }
}
