/*
 * Checks that the Kotlin Firebase.installations accessors return the same instance as
 * FirebaseInstallations.getInstance, for the default app and for a named app, and that the two
 * apps get distinct instances.
 */
package g

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FirebaseInstallationsKtTest {

    /**
     * These fixed options let initializeApp run inside the test. Both apps share them, so only the
     * app name tells the two apps apart.
     */
    private val options = FirebaseOptions.Builder()
        .setApplicationId("1:1234567890:android:0123456789abcdef")
        .setApiKey("local-test-key")
        .setProjectId("winwin-local")
        .build()

    @Test
    fun installationsFollowTheirFirebaseApp() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val default = FirebaseApp.initializeApp(context, options)
        val second = FirebaseApp.initializeApp(context, options, "second")

        assertSame(FirebaseInstallations.getInstance(default), Firebase.installations)
        assertSame(FirebaseInstallations.getInstance(second), Firebase.installations(second))
        assertNotSame(Firebase.installations, Firebase.installations(second))
    }
}
