/*
 * Parcelable PK participant record whose fields are all nullable; isForfeit reads interruptFlag
 * with a strict true check.
 */
package com.raldario.winwin.model.room.pk

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PkUserVo(
    val teamNo: String?,
    val userId: String?,
    val userNo: String?,
    val nickName: String?,
    val avatar: String?,
    val pkValue: String?,
    val interruptFlag: Boolean?
) : Parcelable{

    /**
     * 是否退出
     */
    fun isForfeit():Boolean {
        // Both null and false give false.
        return interruptFlag == true
    }
}
