/*
 * Parcelable holder for one nullable PkAnchorDataBo, null by default, passable between Android
 * components.
 */
package com.raldario.winwin.model.room.pk.team

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.room.pk.PkAnchorDataBo
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PKMaiBitViewBean (var imData: PkAnchorDataBo?=null) : Parcelable{
}
