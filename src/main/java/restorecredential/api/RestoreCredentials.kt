package restorecredential.api

import android.content.Context
import restorecredential.impl.InternalRestoreCredentialClient

/**
 * Entry point to the Restore Credential APIs.
 *
 *
 * Creation:
 * <pre>
 * RestoreCredentials.createClient(context)
 * </pre>
 */
object RestoreCredentials {
    /**
     * Creates a client for the Restore Credentials API.
     *
     * @param context the context used by the client
     */
    @JvmStatic
    fun createClient(context: Context): RestoreCredentialClient {
        // Every call builds a new client; none is cached here.
        return InternalRestoreCredentialClient(context)
    }
}
