/*
 * Checks the identity-credential binder proxies and stubs by sending each call through a real
 * Binder in the same process. Each test wraps a stub's binder in its Stub.Proxy, calls one method
 * and records what the stub received. Arguments go through Parcel writing and reading, so a
 * mismatch in field order or transaction code between proxy and stub shows up as a wrong value.
 * Callback interfaces are passed as reflection proxies that answer only asBinder, since the proxy
 * side writes just the binder.
 */
package identity.credential

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import com.google.android.gms.common.api.ApiMetadata
import com.google.android.gms.identitycredentials.CallingAppInfoParcelable
import com.google.android.gms.identitycredentials.ClearCreationOptionsRequest
import com.google.android.gms.identitycredentials.CreateCredentialRequest
import com.google.android.gms.identitycredentials.CreateCredentialResponse
import com.google.android.gms.identitycredentials.CredentialTransferCapabilities
import com.google.android.gms.identitycredentials.ExportCredentialsToDeviceSetupRequest
import com.google.android.gms.identitycredentials.GetCredentialTransferCapabilitiesRequest
import com.google.android.gms.identitycredentials.ImportCredentialsForDeviceSetupRequest
import com.google.android.gms.identitycredentials.SignalCredentialStateRequest
import com.google.android.gms.identitycredentials.internal.IIdentityCredentialCallbacks
import com.google.android.gms.identitycredentials.provider.IExportCredentialsCallbacks
import com.google.android.gms.identitycredentials.provider.IImportCredentialsCallbacks
import com.google.android.gms.identitycredentials.provider.ISignalCredentialStateCallbacks
import identity.credential.provider.CreateCredentialCallbacks
import identity.credential.provider.CredentialProviderService
import identity.credential.provider.CredentialTransferCapabilitiesCallbacks
import identity.credential.service.IdentityCredentialService
import ipc.Codecs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CredentialBindersTest {

    /** A callback interface whose only answer is its binder: what the proxies write. */
    private inline fun <reified T> binderOnly(binder: IBinder): T =
        java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (method.name == "asBinder") binder else null
        } as T

    /**
     * The signing info is a two-byte array; only the package name is checked on the receiving
     * side.
     */
    private val app = CallingAppInfoParcelable("com.raldario.winwin", listOf(byteArrayOf(1, 2)), null)

    @Test
    fun providerProxyDeliversSignalRequestAndCallbackToTheStub() {
        // Collects what the stub's signalCredentialState saw, so the values can be compared once
        // the proxy call returns.
        val seen = mutableListOf<Any?>()
        val provider = object : CredentialProviderService.Stub() {
            override fun createCredential(r: CreateCredentialRequest, a: CallingAppInfoParcelable, c: CreateCredentialCallbacks) {}
            override fun exportCredentialsToDeviceSetup(r: ExportCredentialsToDeviceSetupRequest, a: CallingAppInfoParcelable, c: IExportCredentialsCallbacks) {}
            override fun getCredentialTransferCapabilities(r: GetCredentialTransferCapabilitiesRequest, a: CallingAppInfoParcelable, c: CredentialTransferCapabilitiesCallbacks) {}
            override fun importCredentialsForDeviceSetup(r: ImportCredentialsForDeviceSetupRequest, a: CallingAppInfoParcelable, c: IImportCredentialsCallbacks) {}
            override fun signalCredentialState(r: SignalCredentialStateRequest, a: CallingAppInfoParcelable, c: ISignalCredentialStateCallbacks) {
                seen.addAll(listOf(r.type, r.origin, a.packageName, c.asBinder()))
            }
        }
        // A plain Binder gives the callback an identity that can be compared after the call,
        // because a same-process transfer hands back the same object.
        val callbackBinder = Binder()
        val callbacks = binderOnly<ISignalCredentialStateCallbacks>(callbackBinder)

        CredentialProviderService.Stub.Proxy(provider.asBinder())
            .signalCredentialState(SignalCredentialStateRequest("passkey", "https://winwin.example", Bundle()), app, callbacks)

        assertEquals(listOf("passkey", "https://winwin.example", "com.raldario.winwin"), seen.take(3))
        // assertSame on the binder proves the callback crossed as a binder reference.
        assertSame(callbackBinder, seen[3])
    }

    @Test
    fun createCallbacksCarryTheResponseAcross() {
        val seen = mutableListOf<String>()
        val stub = object : CreateCredentialCallbacks.Stub() {
            override fun onError(errorType: String, errorMessage: String) { seen += "error $errorType" }
            override fun onResponse(response: CreateCredentialResponse) {
                seen += "response ${response.type} ${response.data.getString("id")}"
            }
            override fun onResponseWithIntent(response: CreateCredentialResponse, pendingIntent: android.app.PendingIntent) {}
        }

        // The response crosses as parcel data, so a wrong field order in writing or reading it
        // would change the type or id seen in onResponse.
        CreateCredentialCallbacks.Stub.Proxy(stub.asBinder())
            .onResponse(CreateCredentialResponse("password", Bundle().apply { putString("id", "u1") }))

        assertEquals(listOf("response password u1"), seen)
    }

    @Test
    fun transferCapabilitiesErrorKeepsTypeBeforeMessage() {
        val seen = mutableListOf<String>()
        val stub = object : CredentialTransferCapabilitiesCallbacks.Stub() {
            override fun onError(errorType: String, errorMessage: String) { seen += "$errorType/$errorMessage" }
            override fun onResponse(capabilities: CredentialTransferCapabilities) { seen += "response" }
        }

        // Both arguments are strings, so only their order on the parcel tells type from message;
        // the joined record shows they arrive unswapped.
        CredentialTransferCapabilitiesCallbacks.Stub.Proxy(stub.asBinder()).onError("NO_PROVIDER", "none here")

        assertEquals(listOf("NO_PROVIDER/none here"), seen)
    }

    @Test
    fun serviceProxyWritesCallbackRequestAndMetadataUnderItsCode() {
        var code = -1
        val read = mutableListOf<Any?>()
        val service = object : Binder() {
            // This raw Binder plays the service. It reads the parcel by hand in the order the
            // proxy must write it: interface token, callback binder, request, then metadata.
            override fun onTransact(c: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                code = c
                // enforceInterface throws if the proxy wrote a different descriptor.
                data.enforceInterface("com.google.android.gms.identitycredentials.internal.IIdentityCredentialService")
                read += data.readStrongBinder()
                // The request is rebuilt through its CREATOR, and the default
                // ClearCreationOptionsRequest must arrive with deleteAll true.
                read += (Codecs.createParcelable(data, ClearCreationOptionsRequest.CREATOR) as ClearCreationOptionsRequest).deleteAll
                read += Codecs.createParcelable(data, ApiMetadata.CREATOR)
                // Writing no exception lets the proxy read the reply as a success.
                reply?.writeNoException()
                return true
            }
        }
        val callbackBinder = Binder()
        val callback = binderOnly<IIdentityCredentialCallbacks>(callbackBinder)

        IdentityCredentialService.Stub.Proxy(service)
            .clearCreationOptions(callback, ClearCreationOptionsRequest(), ApiMetadata.getEmptyInstance())

        // 15 is the transaction code the proxy must send for clearCreationOptions.
        assertEquals(15, code)
        assertSame(callbackBinder, read[0])
        assertEquals(true, read[1])
        assertEquals(ApiMetadata.getEmptyInstance(), read[2])
    }
}
