/*
 * Implements RestoreCredentialClient on top of the Play services GoogleApi machinery. Each public
 * method builds a TaskApiCall that names a required feature and a method key, then submits it with
 * doRead. Once the client is connected, the run lambda calls a companion helper. That helper wraps
 * the task's completion source in a Binder callback stub and invokes the remote service. The
 * service answers through that stub, which completes the returned Task. The companion's
 * CLIENT_KEY, CLIENT_BUILDER and API tell GoogleApi how to build and find the connected
 * RestoreCredentialClientImpl.
 */
package restorecredential.impl

import android.content.Context
import android.os.Looper
import com.google.android.gms.common.internal.ClientSettings
import com.google.android.gms.auth.blockstore.restorecredential.ClearRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.CreateRestoreCredentialResponse
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialRequest
import com.google.android.gms.auth.blockstore.restorecredential.GetRestoreCredentialResponse
import com.google.android.gms.auth.blockstore.restorecredential.internal.IClearRestoreCredentialCallback
import com.google.android.gms.auth.blockstore.restorecredential.internal.ICreateRestoreCredentialCallback
import com.google.android.gms.auth.blockstore.restorecredential.internal.IGetRestoreCredentialCallback
import com.google.android.gms.auth.blockstore.restorecredential.internal.RestoreCredentialClientImpl
import com.google.android.gms.common.api.Api
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.ConnectionCallbacks
import com.google.android.gms.common.api.internal.OnConnectionFailedListener
import com.google.android.gms.common.api.internal.TaskApiCall
import com.google.android.gms.common.api.internal.TaskUtil
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource as CompletionSource
import feature.RestoreCredentialFeatures
import restorecredential.api.RestoreCredentialClient

/**
 * Restore Credential client.
 */
class InternalRestoreCredentialClient(context: Context) :
    GoogleApi<Api.ApiOptions.NoOptions>(
        context,
        API, Api.ApiOptions.NO_OPTIONS,
        GoogleApi.Settings.DEFAULT_SETTINGS
    ), RestoreCredentialClient {
    /**
     * Receives the result of the create call
     */
    private class CreateCredentialCallback internal constructor(private val completer: CompletionSource<CreateRestoreCredentialResponse>) :
        ICreateRestoreCredentialCallback.Stub() {
        override fun onCreateRestoreCredential(status: Status, response: CreateRestoreCredentialResponse) {
            // setResultOrApiException completes the task with response when status is successful
            // and otherwise fails it with an ApiException built from status, so callers see
            // failures through the Task.
            TaskUtil.setResultOrApiException(status, response, completer)
        }
    }

    /**
     * Receives the result of the clear call
     */
    private class ClearCredentialCallback internal constructor(private val completer: CompletionSource<Boolean>) :
        IClearRestoreCredentialCallback.Stub() {
        override fun onClearRestoreCredential(status: Status, response: Boolean) {
            // Same rule as the create callback; on success the Boolean reaches the caller's Task
            // unchanged.
            TaskUtil.setResultOrApiException(status, response, completer)
        }
    }

    /**
     * Receives the result of the get call
     */
    private class GetCredentialCallback internal constructor(private val completer: CompletionSource<GetRestoreCredentialResponse>) :
        IGetRestoreCredentialCallback.Stub() {
        override fun onGetRestoreCredential(status: Status, response: GetRestoreCredentialResponse) {
            TaskUtil.setResultOrApiException(status, response, completer)
        }
    }

    /**
     * The run lambda executes only after GoogleApi has connected the client, and completer must be
     * completed later, which getCredentialCall leaves to the remote callback. setFeatures makes
     * the call depend on the service supporting GET_CREDENTIAL.
     */
    override fun getRestoreCredential(request: GetRestoreCredentialRequest): Task<GetRestoreCredentialResponse> {
        return doRead(
            TaskApiCall.builder<RestoreCredentialClientImpl, GetRestoreCredentialResponse>()
                .setFeatures(RestoreCredentialFeatures.GET_CREDENTIAL)
                .run { clientImpl: RestoreCredentialClientImpl, completer: CompletionSource<GetRestoreCredentialResponse> ->
                    getCredentialCall(
                        request,
                        clientImpl,
                        completer
                    )
                }
                .setMethodKey(1695)
                .build()
        )
    }

    //创建凭证
    override fun createRestoreCredential(request: CreateRestoreCredentialRequest): Task<CreateRestoreCredentialResponse> {
        // Submitted through doRead like the other two calls, with CREATE_CREDENTIAL and its own
        // method key, distinct from the get and clear keys.
        return doRead(
            TaskApiCall.builder<RestoreCredentialClientImpl, CreateRestoreCredentialResponse>()
                .setFeatures(RestoreCredentialFeatures.CREATE_CREDENTIAL)
                .run { clientImpl: RestoreCredentialClientImpl, completer: CompletionSource<CreateRestoreCredentialResponse> ->
                    createCredentialCall(
                        request,
                        clientImpl,
                        completer
                    )
                }
                .setMethodKey(1693)
                .build()
        )
    }

    //清除凭证
    override fun clearRestoreCredential(request: ClearRestoreCredentialRequest): Task<Boolean> {
        // The Task resolves to the Boolean the service reports in onClearRestoreCredential.
        return doRead(
            TaskApiCall.builder<RestoreCredentialClientImpl, Boolean>()
                .setFeatures(RestoreCredentialFeatures.CLEAR_CREDENTIAL)
                .run { clientImpl: RestoreCredentialClientImpl, completer: CompletionSource<Boolean> ->
                    clearCredentialCall(
                        request,
                        clientImpl,
                        completer
                    )
                }
                .setMethodKey(1694)
                .build()
        )
    }

    companion object {
        /**
         * This key ties API to RestoreCredentialClientImpl, so the library can find the connected
         * client for each call.
         */
        private val CLIENT_KEY = Api.ClientKey<RestoreCredentialClientImpl>()
        /**
         * GoogleApi uses this builder when it needs a connected client. apiOptions is ignored
         * because the API takes NoOptions, and the listeners are handed to
         * RestoreCredentialClientImpl.
         */
        private val CLIENT_BUILDER: Api.AbstractClientBuilder<RestoreCredentialClientImpl, Api.ApiOptions.NoOptions> =
            object : Api.AbstractClientBuilder<RestoreCredentialClientImpl, Api.ApiOptions.NoOptions>() {
                override fun buildClient(
                    context: Context, looper: Looper, commonSettings: ClientSettings,
                    apiOptions: Api.ApiOptions.NoOptions, connectedListener: ConnectionCallbacks,
                    connectionFailedListener: OnConnectionFailedListener
                ): RestoreCredentialClientImpl {
                    // Builds a new implementation instance for each request, bound to the looper
                    // and settings that GoogleApi supplies.
                    return RestoreCredentialClientImpl(context, looper, commonSettings, connectedListener, connectionFailedListener)
                }
            }

        /**
         * Declared after CLIENT_KEY and CLIENT_BUILDER because companion properties initialize in
         * order; if it came earlier, it would read them while they are still null. The constructor
         * passes this API to GoogleApi, which ties the name, builder and key together.
         */
        private val API =
            Api<Api.ApiOptions.NoOptions, RestoreCredentialClientImpl>(
                "RestoreCredential.API",
                CLIENT_BUILDER,
                CLIENT_KEY
            )

        private fun createCredentialCall(
            request: CreateRestoreCredentialRequest,
            clientImpl: RestoreCredentialClientImpl,
            completer: CompletionSource<CreateRestoreCredentialResponse>
        ) {
            val callback: ICreateRestoreCredentialCallback.Stub = CreateCredentialCallback(completer)
            // getService returns the bound remote interface; the response does not come back from
            // this call but arrives later in CreateCredentialCallback.onCreateRestoreCredential.
            clientImpl.getService().createRestoreCredential(request, callback)
        }

        private fun getCredentialCall(
            request: GetRestoreCredentialRequest,
            clientImpl: RestoreCredentialClientImpl,
            completer: CompletionSource<GetRestoreCredentialResponse>
        ) {
            val callback: IGetRestoreCredentialCallback.Stub = GetCredentialCallback(completer)
            // Same pattern as createCredentialCall: the response comes back through
            // GetCredentialCallback, not from this call.
            clientImpl.getService().getRestoreCredential(request, callback)
        }

        private fun clearCredentialCall(
            request: ClearRestoreCredentialRequest,
            clientImpl: RestoreCredentialClientImpl,
            completer: CompletionSource<Boolean>
        ) {
            val callback: IClearRestoreCredentialCallback.Stub =
                ClearCredentialCallback(completer)
            // ClearCredentialCallback carries the Boolean outcome back into completer.
            clientImpl.getService().clearRestoreCredential(request, callback)
        }
    }
}
