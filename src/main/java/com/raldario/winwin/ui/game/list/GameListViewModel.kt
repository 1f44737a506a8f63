/*
 * Holds the game page's data flows: hot recommendations as a `UiState`, the category game list,
 * and search results. The last two are each driven by their own `PagedHelper`, keyed by a category
 * or by a source and keyword pair. `loadGameList` needs `category` to be set. Without it, the list
 * helper is reloaded with its current key instead. A successful hot-data load emits on
 * `refreshSignal`.
 */
package com.raldario.winwin.ui.game.list

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.base.vm.UiState
import com.raldario.winwin.data.GameRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.game.GameBean
import com.raldario.winwin.model.game.GameCategoryBean
import com.raldario.winwin.model.game.GameListDTO
import com.raldario.winwin.model.game.HomeGameHotData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * 游戏列表 ViewModel
 */
class GameListViewModel(private val gameRepo: GameRepository = RepositoryProvider.instance.gameRepository) :
    BaseViewModel() {

    // 分类
    var category: GameCategoryBean? = null

    // 热门推荐数据状态
    val homeGameHotState: MutableStateFlow<UiState<HomeGameHotData>> = createUiState()

    // 刷新信号
    val refreshSignal = MutableSharedFlow<Boolean>()

    // 游戏列表加载的帮助类
    val gameListHelper = object : PagedHelper<List<GameBean>?, GameCategoryBean>(this) {

        // Builds the request map, with page numbers sent as strings. For example, page 2 of size
        // 20 gives "2" and "20", and a null `categoryKey` is sent as "".
        override fun fetchPage(
            pageNum: Int,
            pageSize: Int,
            ext: GameCategoryBean
        ): Flow<List<GameBean>?> {
            return gameRepo.getGameList(
                mutableMapOf(
                    "display" to "LOBBY",
                    "category" to (ext.categoryKey ?: ""),
                    "pageNum" to pageNum.toString(),
                    "pageSize" to pageSize.toString()
                )
            )
        }

        // A null list and an empty list both count as an empty page.
        override fun isEmptyPage(item: List<GameBean>?): Boolean {
            return item.isNullOrEmpty()
        }
    }

    /**
     * 搜索的分页加载帮助类
     */
    val searchHelper = object : PagedHelper<GameListDTO?, Pair<String?, String?>>(this) {
        override fun fetchPage(
            pageNum: Int,
            pageSize: Int,
            ext: Pair<String?, String?>
        ): Flow<GameListDTO?> {
            return gameRepo.getGamePage(pageNum, pageSize, ext.first, ext.second)
        }

        override fun isEmptyPage(item: GameListDTO?): Boolean {
            // A null DTO and null or empty `records` all count as empty.
            return item?.records.isNullOrEmpty()
        }
    }

    /**
     * 加载热门推荐数据
     *
     * @param refresh 是否刷新
     */
    fun loadHomeGameHot(refresh: Boolean) {
        // The trailing block can call `emit` because it is a suspend block. The shared flow has no
        // replay, so a collector that starts later does not receive the `true`.
        loadUiData(homeGameHotState, gameRepo.getHomeHotData(), refresh) {
            refreshSignal.emit(true)
        }
    }

    /**
     * 加载游戏列表
     */
    fun loadGameList(refresh: Boolean) {
        withCategory(refresh) { gameCategoryBean ->
            gameListHelper.load(refresh, gameCategoryBean)
        }
    }

    /**
     * 外部发起搜索
     */
    fun searchGames(source: String?, keyword: String?, refresh: Boolean = false) {
        // Source and keyword are packed into a `Pair` that serves as the helper's key. Either
        // value may be null, and `refresh` defaults to false.
        searchHelper.load(refresh, source to keyword)
    }

    /**
     * 有分类时回调 onResult，否则重新加载游戏列表
     */
    fun withCategory(refresh: Boolean, onResult: (GameCategoryBean) -> Unit) {
        // `onResult` runs only when `category` is non-null. Otherwise `reload` is called with the
        // same refresh flag.
        category?.let { onResult.invoke(it) } ?: apply {
            gameListHelper.reload(isRefresh = refresh)
        }
    }
}
