/*
 * Parcelable list of PKMaiBitViewBean items, read one at a time by position.
 */
package com.raldario.winwin.model.room.pk.team

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class PKViewBean(var imDataList: List<PKMaiBitViewBean>? = null):Parcelable{
    fun getViewBean(position:Int):PKMaiBitViewBean?{
        // getOrNull gives null for a negative or out-of-range position, and the safe call gives
        // null when the list itself is null.
        return imDataList?.getOrNull(index = position)
    }
}
