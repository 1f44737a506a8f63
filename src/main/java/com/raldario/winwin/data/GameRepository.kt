/*
 * Wraps a GameApi service and exposes its calls as Flows of game categories, lobby pages, win
 * records, guide content and live-room jackpot data. Most methods return the service's Flow
 * unchanged. getGameList maps each page result down to its records, while startJackpot and
 * reportGuideEvent build map request bodies from their arguments. The only state held is the
 * service, so no call order is required.
 */
package com.raldario.winwin.data

import api.GameApi
import com.raldario.base.net.RetrofitClient
import com.raldario.winwin.model.game.GameBean
import com.raldario.winwin.model.game.GameCategoryBean
import com.raldario.winwin.model.game.GameConfigBean
import com.raldario.winwin.model.game.GameListDTO
import com.raldario.winwin.model.game.GameWeeklyStarBean
import com.raldario.winwin.model.game.GameWinBean
import com.raldario.winwin.model.game.GameWinBigWinBean
import com.raldario.winwin.model.game.HomeGameHotData
import com.raldario.winwin.model.game.LiveRoomGameBean
import com.raldario.winwin.model.game.LiveRoomGameJackpotInfoBean
import com.raldario.winwin.model.game.LiveRoomGameJackpotOpenBean
import com.raldario.winwin.model.game.LiveRoomGameJackpotTodayTimesBean
import com.raldario.winwin.model.main.MainGuideContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The service defaults to one built by RetrofitClient.createService for GameApi, and any other
 * GameApi implementation can be passed in its place.
 */
class GameRepository(private val service: GameApi = RetrofitClient.createService(GameApi::class.java)) {
    fun getGameCategories(display: String): Flow<List<GameCategoryBean>> {
        return service.getGameCategories(display)
    }

    fun getGameConfig(code: String?): Flow<GameConfigBean> {
        return service.getGameStartConfig(code)
    }

    /**
     * A null page result becomes null rather than an empty list, so collectors must handle both
     * null and empty records.
     */
    fun getGameList(req: Map<String, String>): Flow<List<GameBean>?> {
        // Only the records of the returned page are passed on
        return service.getGameLobbyListFiltered(req).map { result -> result?.records }
    }

    fun getWeeklyStar(): Flow<GameWeeklyStarBean?> {
        return service.getWeeklyStar()
    }

    fun getBigWinList(): Flow<List<GameWinBigWinBean>> {
        return service.getBigWinGames()
    }

    fun getBigWinRecords(): Flow<List<GameWinBigWinBean>> {
        return service.getBigWinnerRecords()
    }

    fun getWinList(): Flow<List<GameWinBean>> {
        return service.getGameWinRecords()
    }

    fun getHomeHotData(): Flow<HomeGameHotData?> {
        return service.getHomeGameData()
    }

    /**
     * Unlike getGameList, this keeps the whole GameListDTO, so paging fields beside the records
     * stay available; current and size go to the service as given.
     */
    fun getGamePage(current: Int, size: Int, platformType: String?, favoriteType: String?): Flow<GameListDTO?> {
        return service.getGameLobbyList(current, size, platformType, favoriteType)
    }

    fun getGuideContent(guideType: String): Flow<MainGuideContent?> {
        return service.getGuideContent(guideType)
    }

    fun getLiveCategories(): Flow<List<GameCategoryBean>> {
        return service.getLiveCategoryList()
    }

    /**
     * Both roomId and jackpotTime reach the service as given, including null, with no checks here.
     */
    fun getJackpotOpenUsers(roomId: String?, jackpotTime: String?): Flow<List<LiveRoomGameJackpotOpenBean.LiveRoomGameJackpotOpenUser>> {
        return service.getJackpotHistoryToday(roomId, jackpotTime)
    }

    fun getJackpotInfo(roomId: String?): Flow<LiveRoomGameJackpotInfoBean?> {
        return service.getJackpotInfo(roomId)
    }

    fun getJackpotTodayTimes(roomId: String?): Flow<LiveRoomGameJackpotTodayTimesBean?> {
        return service.getJackpotTodayTimes(roomId)
    }

    fun getLiveRoomGames(categoryKey: String?): Flow<List<LiveRoomGameBean>> {
        return service.getLiveGameList(categoryKey)
    }

    fun getRecommendedGames(): Flow<List<GameBean>> {
        return service.getTopRecommendGames()
    }

    /**
     * The body holds only the "roomId" key; a null roomId is still put into the map as a null
     * value.
     */
    fun startJackpot(roomId: String?): Flow<Any> {
        return service.startJackpot(mapOf("roomId" to roomId))
    }

    /**
     * The body always has exactly these four keys, and since every parameter is a non-null String,
     * none of its values can be null.
     */
    fun reportGuideEvent(guideType: String, guideAction: String, guideScene: String, subjectId: String): Flow<Any> {
        val body = mapOf("guideType" to guideType, "guideAction" to guideAction, "guideScene" to guideScene, "subjectId" to subjectId)
        return service.reportGuide(body)
    }
}
