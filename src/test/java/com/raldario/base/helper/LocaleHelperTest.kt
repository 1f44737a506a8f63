/*
 * Checks that LocaleHelper.updateLocale stores a chosen locale and reports true only when the
 * stored language actually changes. It also checks that wrapContext yields contexts carrying that
 * locale and its layout direction. init is called with the Application before any other use.
 */
package com.raldario.base.helper

import android.app.Application
import android.view.View
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocaleHelperTest {

    @Test
    fun switchingLanguageIsKeptAndAppliedToNewContexts() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        LocaleHelper.init(app)

        // The first switch to Arabic is expected to report a change; repeating it with the same
        // locale is expected to report none.
        assertTrue(LocaleHelper.updateLocale(app, LocaleHelper.getArabicLocale()))
        assertFalse(LocaleHelper.updateLocale(app, LocaleHelper.getArabicLocale()))
        assertEquals("ar", LocaleHelper.getAppLanguageCode(app))
        val wrapped = LocaleHelper.wrapContext(app)!!
        assertEquals("ar", wrapped.resources.configuration.locales[0].language)
        // Arabic is a right-to-left language, so the wrapped configuration must switch its layout
        // direction to RTL along with the locale.
        assertEquals(View.LAYOUT_DIRECTION_RTL, wrapped.resources.configuration.layoutDirection)

        // Switching to a second language checks that the stored code is overwritten rather than
        // kept from the first switch.
        LocaleHelper.updateLocale(app, LocaleHelper.getIndonesianLocale())
        assertEquals("id", LocaleHelper.getAppLanguageCode(app))
    }
}
