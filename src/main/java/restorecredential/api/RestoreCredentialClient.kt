package restorecredential.api

import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse
import com.google.android.gms.tasks.Task

/**
 * Restore Credential client made by [RestoreCredentials.createClient]: each call returns a Task
 * that completes when the Play services restore-credential service answers.
 */
interface RestoreCredentialClient {
    fun getRestoreCredential(request: GetRestoreCredentialRequest): Task<GetRestoreCredentialResponse>

    fun createRestoreCredential(request: CreateRestoreCredentialRequest): Task<CreateRestoreCredentialResponse>

    fun clearRestoreCredential(request: ClearRestoreCredentialRequest): Task<Boolean>
}
