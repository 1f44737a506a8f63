/*
 * Parcelable room revenue total with per-user entries and a user lookup.
 */
package com.raldario.winwin.ui.room.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class RoomRubyRevenueChangeBo(
    val rubyRevenue: String? = null,
    val rubyRevenueList: List<RoomRubyRevenueChangeUserBo>? =null
) : Parcelable {
    /**
     * Returns the first entry with an equal userId, so null matches a null userId; a null list
     * yields null.
     */
    fun getBelraTraRuby(userId: String?): RoomRubyRevenueChangeUserBo? {

        rubyRevenueList?.forEach { bo ->
            if (bo.userId == userId) {
                return bo
            }
        }
        return null
    }
}
