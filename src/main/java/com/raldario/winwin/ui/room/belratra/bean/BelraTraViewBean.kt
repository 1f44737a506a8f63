/*
 * Holds a parcelable snapshot of one belraTraType's mai bit list plus an optional ruby revenue
 * object, and answers lookups by linear scans of maiBitList. Filters build new lists in list order
 * and leave maiBitList untouched; single lookups return the first match or null.
 */
package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.ui.room.bean.RoomRubyRevenueChangeBo
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraType
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class BelraTraViewBean(
    val belraTraType: BelraTraType?, val maiBitList: List<MaiBitViewBean>,
    var roomRubyRevenueBo: RoomRubyRevenueChangeBo? = null
) : Parcelable {

    /**
     * Null when roomRubyRevenueBo is unset or its lookup for uId yields null; otherwise the
     * rubyRevenue of that entry.
     */
    fun getBelraTraRuby(uId: String?): String? {
        return roomRubyRevenueBo?.getBelraTraRuby(uId)?.rubyRevenue
    }

    fun getSomeOneMaiBit(): List<MaiBitViewBean> {
        //获取有用户的麦位列表
        val someOneMaiBitList = mutableListOf<MaiBitViewBean>()
        for (maiBitBean in maiBitList) {
            if (maiBitBean.isSomeone) {
                someOneMaiBitList.add(maiBitBean)
            }
        }
        return someOneMaiBitList
    }

    fun isOnMaiBit(uid: String?): Boolean {
        //是否在麦位上
        for (maiBitBean in maiBitList) {
            // Slots with isSomeone false never match, even on equal uId; a null uid can match a
            // slot whose uId is null.
            if (maiBitBean.isSomeone && maiBitBean.uId == uid) {
                return true
            }
        }
        return false
    }


    fun getUpperMaiBit(): List<MaiBitViewBean> {
        //获取连麦中的麦位列表
        val someOneMaiBitList = mutableListOf<MaiBitViewBean>()
        for (maiBitBean in maiBitList) {
            if (maiBitBean.isLink()) {
                someOneMaiBitList.add(maiBitBean)
            }
        }
        return someOneMaiBitList
    }

    fun getMaiBitByLink(uid: String?): MaiBitViewBean? {
        //获取该用户连麦的麦位
        for (maiBitBean in maiBitList) {
            if (maiBitBean.isLink()) {
                if (maiBitBean.uId == uid) return maiBitBean
            }
        }
        return null
    }

    fun getMaiBit(position: Int): MaiBitViewBean? {
        //获取麦位
        for (maiBitBean in maiBitList) {
            // Slots without a position never match; with duplicate positions, the first in list
            // order wins.
            if (maiBitBean.position != null) {
                if (maiBitBean.position == position) return maiBitBean
            }
        }
        return null
    }


}
