package com.raldario.winwin.model.game

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.live.LiveRoomListBean
import kotlinx.parcelize.Parcelize

/** 游戏大厅里的一款游戏 */
@Keep
@Parcelize
data class GameBean(
    val id: String? = null,
    val gameId: String? = null,
    val name: String? = null,
    val icon: String? = null,
    val coverUrl: String? = null,
    val dynamicCover: String? = null,
    val topImage: String? = null,
    val topDynamicCover: String? = null,
    val banner: String? = null,
    val tag: String? = null,
    val multiplierStr: String? = null,
    val locked: Boolean? = null,
    val lockRequireLevel: Int? = null,
    val masterVipGame: Boolean? = null,
    val topList: List<GameBean> = emptyList(),
    val gameTopLives: List<LiveRoomListBean.LiveRoomList>? = null,
    /** List row type: 0 a game, 1 a top banner of topList (GameListAdapter). */
    val itemType: Int = 0,
) : Parcelable
