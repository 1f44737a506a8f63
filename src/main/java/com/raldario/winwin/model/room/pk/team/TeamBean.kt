/*
 * Holds one team's side of a PK match with its users. getPkValue adds up each user's value, and
 * userCount reports the list size.
 */
package com.raldario.winwin.model.room.pk.team

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TeamBean(
    val teamId: String?,
    val isOur: Boolean,
    val userList: MutableList<TeamUserBean>?,
) : Parcelable {
    fun getPkValue(): Long {
        var pkValue = 0L
        // A null user list gives a value of 0 and a count of 0.
        userList?.forEach {
            pkValue += it.getPkValue()
        }
        return pkValue
    }

    fun userCount(): Int {
        return userList?.size ?: 0
    }
}
