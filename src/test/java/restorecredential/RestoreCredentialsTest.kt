/*
 * Checks that a restore-credential client created in a plain Robolectric context completes its get
 * task with an ApiException whose status code is API_NOT_CONNECTED.
 */
package restorecredential

import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.raldario.stubserver.CoreStandIn
import restorecredential.api.RestoreCredentials

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RestoreCredentialsTest {

    @Test
    fun getFailsAsNotConnectedWithoutPlayServices() {
        val client = RestoreCredentials.createClient(ApplicationProvider.getApplicationContext())

        val task = client.getRestoreCredential(GetRestoreCredentialRequest(Bundle()))
        // The task completes asynchronously, so the main thread is run until the task is complete
        // before its exception is inspected.
        CoreStandIn.awaitMain { task.isComplete }

        assertTrue(task.isComplete)
        // The exception's text serves as the failure message, so an unexpected exception type
        // shows what it was.
        assertTrue(task.exception.toString(), task.exception is ApiException)
        assertEquals(CommonStatusCodes.API_NOT_CONNECTED, (task.exception as ApiException).statusCode)
    }
}
