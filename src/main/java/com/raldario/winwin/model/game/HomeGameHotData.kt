package com.raldario.winwin.model.game

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.live.LiveRoomListBean
import kotlinx.parcelize.Parcelize

/** 游戏大厅首页数据 */
@Keep
@Parcelize
data class HomeGameHotData(
    val topGames: List<GameBean>? = null,
    val fourHotGames: List<GameBean>? = null,
    val hotLives: List<LiveRoomListBean.LiveRoomList>? = null,
    val currencyGames: List<GameBean>? = null,
    val masterConfig: MasterConfigVOBean? = null,
    val newGameConfig: MasterConfigVOBean? = null,
    val brands: List<HomeGamePlatformBean>? = null,
    val moreHotGames: List<GameBean>? = null,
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
        val master: Boolean = false,
        val masterUrl: String? = null,
        val staticUrl: String? = null,
        val dynamicUrl: String? = null,
    ) : Parcelable
}
