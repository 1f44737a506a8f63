/*
 * Lets Retrofit service methods return a kotlinx Flow by choosing one of three adapters from the
 * declared return type and annotations. Flow<Response<T>> emits the whole Retrofit response.
 * Flow<T> marked FlowNotCommonResponse emits the decoded body. Any other Flow<T> decodes a
 * CommonResponse<T>, emits its responseData on success and throws ApiException otherwise. Each
 * flow starts the request only when it is collected.
 */
package com.raldario.base.net.flow

import com.google.gson.internal.`$Gson$Types` as GsonTypes
import com.raldario.base.exception.ApiException
import com.raldario.base.net.CommonResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.await
import retrofit2.awaitResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class FlowCallAdapterFactory : CallAdapter.Factory() {

    companion object {
        @JvmStatic
        fun getInstance(): FlowCallAdapterFactory {
            return FlowCallAdapterFactory()
        }
    }


    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // Returning null lets Retrofit ask the next registered factory for return types that are
        // not Flow.
        if (getRawType(returnType) != Flow::class.java) {
            return null
        }

        // if the flow has no type param, will throw a [IllegalStateException]
        check(returnType is ParameterizedType) {
            "the flow type must be parameterized as Flow<Foo>!"
        }

        // For Flow<Foo> this is Foo, so Flow<User> gives User and Flow<Response<User>> gives
        // Response<User>.
        val responseType = getParameterUpperBound(0, returnType)
        if (getRawType(responseType) != Response::class.java) {
            // hit annotation
            if (annotations.any { it is FlowNotCommonResponse }) {
                return FlowForBodyCallAdapter(responseType)
            }

            // Default path: a declared Flow<User> makes the converter decode CommonResponse<User>.
            return FlowForBodyCommonResponseCallAdapter(responseType)
        }

        // if the response has no type param, will throw a [IllegalStateException]
        check(responseType is ParameterizedType) {
            "the response type must be parameterized as Response<Foo>!"
        }

        // For Response<User> the converter decodes User.
        val bodyType = getParameterUpperBound(0, responseType)
        return FlowForResponseCallAdapter(bodyType)
    }

    class FlowForBodyCallAdapter<R>(private val bodyType: R) :
        CallAdapter<R, Flow<R?>> {
        override fun responseType(): Type = bodyType as Type

        override fun adapt(call: Call<R?>): Flow<R?> {
            // await throws on non-2xx responses; otherwise the body is emitted unchanged.
            return flow { emit(call.await()) }
        }
    }

    /**
     * R is the data returned by the network
     */
    class FlowForBodyCommonResponseCallAdapter<R>(private val bodyType: R) :
        CallAdapter<CommonResponse<R>?, Flow<R?>> {
        /**
         * Builds CommonResponse<bodyType> at runtime so the converter decodes the wrapper rather
         * than the bare body.
         */
        override fun responseType(): Type = GsonTypes.newParameterizedTypeWithOwner(
            null,
            CommonResponse::class.java, bodyType as Type
        )

        override fun adapt(call: Call<CommonResponse<R>?>): Flow<R?> {
            return flow { emit(call.await()) }.map {
                // A null body emits null instead of throwing.
                if (it == null) {
                    null
                } else if (it.isSuccess) {
                    it.responseData
                } else {
                    // responseMsg fills both message arguments.
                    throw ApiException(
                        it.responseCode,
                        it.responseMsg,
                        it.responseMsg,
                        it.responseErrorData
                    )
                }
            }
        }
    }


    class FlowForResponseCallAdapter<R>(private val bodyType: R) :
        CallAdapter<R, Flow<Response<R?>>> {
        override fun responseType(): Type = bodyType as Type

        override fun adapt(call: Call<R?>): Flow<Response<R?>> {
            // awaitResponse does not throw on HTTP error codes, so the collector must check the
            // status itself.
            return flow { emit(call.awaitResponse()) }
        }

    }
}
