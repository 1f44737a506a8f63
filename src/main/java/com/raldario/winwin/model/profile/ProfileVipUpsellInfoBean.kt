package com.raldario.winwin.model.profile

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * .vip弹窗商品数据
 */
@Keep
@Parcelize
data class ProfileVipUpsellInfoBean(val goodsId: String,
                                    val coins: String,
                                    val price: String,
                                    val discountPrice: String,
                                    val productId: String,
                                    val currency: String) :Parcelable
