package torvoto.api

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
interface TorvoToApi {
    fun getTorvoTo(request: GetRestoreCredentialRequest): Task<GetRestoreCredentialResponse>

    fun createTorvoTo(request: CreateRestoreCredentialRequest): Task<CreateRestoreCredentialResponse>

    fun clearTorvoTo(request: ClearRestoreCredentialRequest): Task<Boolean>
}
