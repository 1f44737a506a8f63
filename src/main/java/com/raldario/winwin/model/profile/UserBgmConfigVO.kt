package com.raldario.winwin.model.profile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * 用户bgm配置
 * @property id String?
 * @property userId String?
 * @property bgmEnabled Int?
 * @property bgmVolume Int?
 * @property playUrl List<BgmUrlVO>?
 * @property playCount Int?
 */
@Parcelize
@Keep
data class UserBgmConfigVO(
    val id: String? = null,
    val userId: String? = null,
    var bgmEnabled: Int? = null,
    var bgmVolume: Int? = null,
    val playUrl: List<BgmUrlVO>? = null,
    val playCount: Int? = null
) : Parcelable {

    /**
     * Only the exact value 1 enables playback. Null or any other value, including 0, returns
     * false.
     */
    @Keep
    fun canPlay():Boolean = bgmEnabled == 1

    /**
     * Must itself be Parcelable so that playUrl can be written into the parent's Parcel.
     */
    @Keep
    @Parcelize
    data class BgmUrlVO(
        val playName: String?=null,
        val playUrl: String?=null
    ) : Parcelable{

        override fun describeContents() = 0

    }
    @Keep
    override fun describeContents() = 0
}
