/*
 * Declares the Retrofit endpoints for game lobby listings, live-room game catalogues, win records,
 * jackpots and promotion guide content, each returning a kotlinx Flow of the parsed response
 * model. Retrofit builds the implementation from the annotations: @Query arguments become URL
 * parameters, a query argument left null is dropped from the URL, and @Body maps are serialized by
 * the converter the Retrofit instance carries. Every path starts with a slash, so it resolves
 * against the host root of the base URL rather than any path segment in it. The interface holds no
 * state and its calls need no particular order.
 */
package api;

import com.raldario.winwin.model.game.GameBean;
import com.raldario.winwin.model.game.GameCategoryBean;
import com.raldario.winwin.model.game.GameConfigBean;
import com.raldario.winwin.model.game.GameListDTO;
import com.raldario.winwin.model.game.GameWeeklyStarBean;
import com.raldario.winwin.model.game.GameWinBean;
import com.raldario.winwin.model.game.GameWinBigWinBean;
import com.raldario.winwin.model.game.HomeGameHotData;
import com.raldario.winwin.model.game.LiveRoomGameBean;
import com.raldario.winwin.model.game.LiveRoomGameJackpotInfoBean;
import com.raldario.winwin.model.game.LiveRoomGameJackpotOpenBean;
import com.raldario.winwin.model.game.LiveRoomGameJackpotTodayTimesBean;
import com.raldario.winwin.model.main.MainGuideContent;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Both lobby listing methods hit the same path: getGameLobbyList names its four parameters, while
 * getGameLobbyListFiltered sends only the keys the caller puts in the map, so paging keys such as
 * pageNum and pageSize are sent only if the map holds them.
 */
public interface GameApi {

    /* 游戏大厅列表 */
    @GET("/game/lobby/list")
    Flow<GameListDTO> getGameLobbyList(@Query("pageNum") int page, @Query("pageSize") int pageSize, @Nullable @Query("brand") String brand, @Nullable @Query("category") String category);

    /*直播间游戏标签分类*/
    @GET("/game/live/category/list")
    Flow<List<GameCategoryBean>> getLiveCategoryList();

    /*直播间游戏列表*/
    @GET("/game/live/game/list")
    Flow<List<LiveRoomGameBean>> getLiveGameList(
            @Nullable @Query("categoryKey") String categoryKey
    );

    /**
     * 获取首页游戏列表
     * */
    @GET("/game/lobby/home/v2")
    Flow<HomeGameHotData> getHomeGameData();

    /**
     * Takes no arguments, so the server alone decides which and how many win records come back;
     * the result is a bare list with no paging wrapper, unlike the GameListDTO of the lobby list.
     */
    @GET("/game/win/record/list")
    Flow<List<GameWinBean>> getGameWinRecords();

    /*查询推广内容*/
    @GET("/api/guide/content")
    Flow<MainGuideContent> getGuideContent(@Query("guideType") String guideType);

    /*通过展示类型查询游戏分类接口*/
    @GET("/game/category/list")
    Flow<List<GameCategoryBean>> getGameCategories(@Query("display") String display);

    /*提交曝光数据接口*/
    @POST("/api/guide/report")
    Flow<Object> reportGuide(@Body Map<String, String> params);

    /**
     * 游戏大厅列表
     * @param params 游戏大厅列表参数
     */
    @GET("/game/lobby/list")
    Flow<GameListDTO> getGameLobbyListFiltered(@QueryMap Map<String, String> params);

     /*今日开奖次数接口*/
    @GET("/api/jackpot/today/times")
    Flow<LiveRoomGameJackpotTodayTimesBean> getJackpotTodayTimes(@Nullable @Query("roomId") String roomId);
    /*触发jackpot接口*/
    @POST("/api/jackpot/start")
    Flow<Object> startJackpot(@Body Map<String, String> params);
    /*拉取游戏启动配置*/
    @GET("/game/start/config")
    Flow<GameConfigBean> getGameStartConfig(@Query("id") @Nullable String gameId);

    /*获取当前最大赢分列表*/
    @GET("/game/win/bigwin")
    Flow<List<GameWinBigWinBean>> getBigWinGames();
    /*获取周星活动信息*/
    @GET("/api/market/activity/gamestar")
    Flow<GameWeeklyStarBean> getWeeklyStar();
    /*获取推荐游戏列表*/
    @GET("/game/lobby/topRecommend")
    Flow<List<GameBean>> getTopRecommendGames();

    /**
     * 获取jackpot中奖列表
     * */
    @GET("/api/jackpot/history/today")
    Flow<List<LiveRoomGameJackpotOpenBean.LiveRoomGameJackpotOpenUser>> getJackpotHistoryToday(
            @Nullable @Query("roomId") String roomId,
            @Nullable @Query("jackpotTime") String jackpotTime
    );
    /**
     * 获取jackpot相关信息
     * */
    @GET("/api/jackpot/info")
    Flow<LiveRoomGameJackpotInfoBean> getJackpotInfo(@Nullable @Query("roomId") String roomId);
    /**
     * 获取大赢榜
     */
    @GET("/game/win/record/bigWinner")
    Flow<List<GameWinBigWinBean>> getBigWinnerRecords();
}
