/*
 * Backs the live-room game panel with two kinds of loading. The weekly star and the category list
 * are written into UI state flows through loadUiData. The game collection and the game config go
 * through sendReq and are handed to caller callbacks instead of being kept in state. Each sendReq
 * block passes its ViewModelReqBuilder to a private helper, which registers onEach and, for the
 * config, onError.
 */
package com.raldario.winwin.ui.room.game.panel

import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.GameRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.game.GameCategoryBean
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameWeeklyStarBean
import com.raldario.winwin.model.game.LiveRoomGameBean
import com.raldario.winwin.net.ViewModelReqBuilder
import com.raldario.winwin.net.sendReq
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 直播间游戏面板 ViewModel
 */
class LiveRoomGameCollectionViewModel(
    private val repository: GameRepository = RepositoryProvider.instance.getGameRepository(),
) : BaseViewModel() {

    /**
     * Holds the category list written by loadGameCategories.
     */
    val categoryState = createUiMutableStateFlow<List<GameCategoryBean>>()

    /** 获取精选本周游戏 */
    val weeklyStarState = createUiMutableStateFlow<GameWeeklyStarBean>()

    /** 加载精选本周游戏 */
    fun loadWeeklyStar() {
        loadUiData(weeklyStarState, repository.getWeeklyStar())
    }

    /** 加载游戏分类 */
    fun loadGameCategories() {
        loadUiData(categoryState, repository.getLiveCategories())
    }

    /**
     * 获取游戏集合
     *
     * @param categoryKey 分类的唯一标识
     */
    fun getRoomGameCollection(categoryKey: String, success: (List<LiveRoomGameBean>) -> Unit) {
        sendReq(repository.getLiveRoomGames(categoryKey)) {
            sendRoomGameCollectionRequest(success, this)
        }
    }

    private fun sendRoomGameCollectionRequest(
        success: (List<LiveRoomGameBean>) -> Unit, builder: ViewModelReqBuilder<List<LiveRoomGameBean>>
    ) {
        // Passes each list the builder emits directly to success.
        builder.onEach {
            success(it)
        }
    }

    /** 加载游戏配置，请求失败时执行 [error] */
    fun loadRoomGameConfig(
        roomId: String?,
        error: () -> Unit = {},
        success: (GameConfigBean) -> Unit
    ) {
        sendReq(repository.getGameConfig(roomId)) {
            sendRoomGameConfigRequest(success, error, this)
        }
    }

    private fun sendRoomGameConfigRequest(
        success: (GameConfigBean) -> Unit,
        error: () -> Unit, builder: ViewModelReqBuilder<GameConfigBean>
    ) {
        builder.onEach {
            // A null config is skipped, so neither callback fires for it.
            it?.let {
                success(it)
            }
        }
        // error takes no argument, so the failure detail is not passed on.
        builder.onError { error() }
    }
}
