/*
 * Holds a server reply of code, data and msg and maps it onto BaseResponse, where a reply counts
 * as successful only when its code is 200.
 */
package com.raldario.base.net

import androidx.annotation.Keep

@Keep
class CommonResponse<T>(
    var code: Int?,
    // 使用 val 明确只读，并可空
    val data: T?,
    val msg: String?
) : BaseResponse<T>() {

    // 根据 code 判断请求是否成功，200 为成功码
    override fun isSuccess(): Boolean {
        // A null code compares unequal to 200, so a reply without a code counts as failed.
        return code == 200
    }

    override fun getResponseCode(): Int? {
        return code
    }

    override fun getResponseData(): T? {
        return data
    }

    /**
     * Error data is read from the same data field as a success payload.
     */
    override fun getResponseErrorData(): Any? {
        return data
    }

    override fun getResponseMsg(): String? {
        return msg
    }

    override fun toString(): String {
        return "CommonResponse(code=$code,  data=$data, msg=$msg)"
    }

    // 伴生对象提供静态方法，便于创建实例
    companion object {
        fun <T> success(data: T): CommonResponse<T> {
            return CommonResponse(200, data, null)
        }
    }
}
