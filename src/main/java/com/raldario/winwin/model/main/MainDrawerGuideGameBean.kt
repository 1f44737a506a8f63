/*
 * Describes one recommended game by cover, id and pitch text; only the multiplier text may be
 * null.
 */
package com.raldario.winwin.model.main

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class MainDrawerGuideGameBean(
    val cover: String,//游戏的封面
    val gameId: String,//游戏的 id
    val recommend: String,//游戏的推荐语
    val multiplierStr: String?//游戏的倍数
) : Parcelable
