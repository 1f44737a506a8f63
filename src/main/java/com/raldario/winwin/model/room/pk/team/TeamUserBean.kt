/*
 * Pairs one anchor's PK data with a side flag and a mutable animation flag that defaults to false,
 * all parcelable.
 */
package com.raldario.winwin.model.room.pk.team

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.room.pk.PkAnchorDataBo
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TeamUserBean(
    val isOur: Boolean,
    val user: PkAnchorDataBo,
    var pkResultNeedAnim: Boolean = false,
) : Parcelable {
    /**
     * Returns 0L when pkValue is null.
     */
    fun getPkValue() = user.pkValue ?: 0L
}
