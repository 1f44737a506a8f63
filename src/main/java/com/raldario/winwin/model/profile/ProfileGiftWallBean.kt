/*
 * Parcelable gift wall data: the lit-up and total counts are held as strings, plus a mutable list
 * of image entries.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * ...礼物墙数据
 */
@Keep
@Parcelize
data class ProfileGiftWallBean(val giftLightUpCount: String,
                               val giftTotalCount : String,
                               val gifts: MutableList<ProfileGiftsWallBean>
) :Parcelable {

    /**
     * Entries are Parcelable so that the enclosing list can be written to a Parcel.
     */
    @Keep
    @Parcelize
    data class ProfileGiftsWallBean(val img :String) : Parcelable


}
