package app.beauty

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.blankj.utilcode.util.AppUtils
import com.dorratro.labcv.core.effect.EffectManager
import com.raldario.base.ext.MmkvStore
import com.raldario.faceunity.bytedance.BeautyModule
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

/** The beauty SDK start: resources first, then the licence check, which the licence server refuses. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BeautySdkManagerTest {
    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        com.blankj.utilcode.util.Utils.init(app)
        MMKV.initialize(app)
    }

    /** Runs the main looper until the background task has posted its result. */
    private fun awaitStored(): Int {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (MmkvStore.getInt(BeautySdkManager.KV_KEY, -1) != -1) return MmkvStore.getInt(BeautySdkManager.KV_KEY, -1)
            Thread.sleep(20)
        }
        return -1
    }

    @Test
    fun withResourcesInPlaceTheLicenceIsRefusedAndNothingRenders() {
        // resources of this version already in place: the start goes straight to the licence check
        File(app.getExternalFilesDir("assets"), "resource").mkdirs()
        MmkvStore.put(BeautySdkManager.KV_KEY, AppUtils.getAppVersionCode())
        BeautySdkManager.initBeautySdk(app)
        // the licence answer arrived (the version is kept whatever the answer) ...
        assertEquals(AppUtils.getAppVersionCode(), awaitStored())
        // ... and it was a refusal: the effect engine cannot start
        assertEquals(EffectManager.BEF_RESULT_INVALID_LICENSE, BeautyModule.effectManager.init())
        assertFalse(BeautyModule.effectManager.isInitialized)
    }

    @Test
    fun withoutShippedResourcesTheDownloadFailsAndIsTriedAgainNextStart() {
        MmkvStore.put(BeautySdkManager.KV_KEY, AppUtils.getAppVersionCode() - 1)
        BeautySdkManager.initBeautySdk(app)
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(AppUtils.getAppVersionCode() - 1, MmkvStore.getInt(BeautySdkManager.KV_KEY, -1))
        assertFalse(File(app.getExternalFilesDir("assets"), "resource").exists())
    }
}
