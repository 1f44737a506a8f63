package com.raldario.winwin.model.game

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** 游戏大厅首页数据 */
@Keep
@Parcelize
data class HomeGameHotData(
    val topList: List<GameBean>? = null,
    val gameList: List<GameBean>? = null,
    val platformList: List<HomeGamePlatformBean>? = null,
    val masterConfigList: List<MasterConfigVOBean>? = null,
) : Parcelable {

    /** 游戏平台入口 */
    @Keep
    @Parcelize
    data class HomeGamePlatformBean(
        val platformCode: String? = null,
        val name: String? = null,
        val selectedImgUrl: String? = null,
        val unselectedImgUrl: String? = null,
    ) : Parcelable

    /** 游戏达人配置 */
    @Keep
    @Parcelize
    data class MasterConfigVOBean(
        val userId: String? = null,
        val nickname: String? = null,
        val avatar: String? = null,
    ) : Parcelable
}
