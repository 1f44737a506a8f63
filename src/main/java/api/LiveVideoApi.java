/*
 * Declares read-only Retrofit GET endpoints for the video and voice room directories: random and
 * category pages of video rooms, star lists, followed and recently browsed rooms, and PK special
 * pages. Each returns a kotlinx Flow of the response model; paged calls take pageNum and pageSize
 * as ints that are always sent, and nullable filters are omitted from the URL when null.
 */
package api;

import com.raldario.winwin.model.live.LiveCategoryBean;
import com.raldario.winwin.model.live.LiveRoomListBean;
import com.raldario.winwin.model.live.LiveRoomStarBean;
import com.raldario.winwin.model.live.LiveRoomVideoRandomPageBean;
import com.raldario.winwin.model.live.LiveVideoCategoryBean;
import com.raldario.winwin.model.live.LiveVideoRoomListBean;
import com.raldario.winwin.model.room.pk.PagePkSpecialVo;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.Nullable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface LiveVideoApi {

    /**
     * 视频直播间列表
     * */
    @GET("/api/live/video/random/page")
    Flow<LiveRoomVideoRandomPageBean> getRandomVideoRoomPage(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize,
            @Query("country") @Nullable String country,
            @Nullable @Query("roomType") String roomType
    );
    /**
     * 主播列表
     * */
    @GET("/api/star/list")
    Flow<List<LiveRoomStarBean>> getStarList();

    /**
     * The Java parameter is pageId but the query key is pageNum; star is a boxed Boolean, so null
     * drops the filter while true or false are sent as text.
     */
    @GET("/api/live/video/live/page")
    Flow<LiveVideoRoomListBean> getVideoLiveRoomPage(
            @Nullable @Query("categoryId") String categoryId,
            @Nullable @Query("secondCateCode") String secondCateCode,
            @Nullable @Query("star") Boolean star,
            @Query("pageNum") int pageId,
            @Query("pageSize") int pageSize
    );
    /**
     * 最高主播列表
     * */
    @GET("/api/star/live/supreme")
    Flow<List<LiveRoomStarBean>> getSupremeStars();

    /*获取用户最近浏览房间*/
    @GET("/api/room/user/recent-browsing")
    Flow<List<LiveRoomListBean.LiveRoomList>> getRecentBrowsingRooms();

    /**
     * 语音房首页条件话题分类
     * */
    @GET("/api/room/getConditionTopics")
    Flow<List<LiveCategoryBean>> getConditionTopics();
    /**
     * 语音房间
     * */
    @GET("/api/room/page")
    Flow<LiveRoomListBean> getRoomPage(@Nullable @Query("roomTopic") String roomTopic, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * Takes no paging, unlike getVideoLiveRoomPage, which returns the same LiveVideoRoomListBean.
     */
    @GET("/api/live/video/live/idol")
    Flow<LiveVideoRoomListBean> getIdolVideoRooms();

    /**
     * Returns only the nested RoomStreamPageBean of LiveVideoRoomListBean, not the whole list
     * model.
     */
    @GET("/api/live/video/follow")
    Flow<LiveVideoRoomListBean.RoomStreamPageBean> getFollowVideoRooms(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    /**
     * The path sits under /app instead of /api, unlike its neighbours.
     */
    @GET("/app/pkParticipation/pagePkSpecial")
    Flow<PagePkSpecialVo> getPkSpecialPage(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    /*获取视频直播间分类V2*/
    @GET("/api/live/video/v2/category")
    Flow<List<LiveVideoCategoryBean>> getVideoCategoriesV2();

    /**
     * 主播列表
     * */
    @GET("/api/star/banner")
    Flow<List<LiveRoomStarBean>> getStarBanners();

    /**
     * Same shape as getIdolVideoRooms: no parameters and a full LiveVideoRoomListBean.
     */
    @GET("/api/live/video/live/supreme")
    Flow<LiveVideoRoomListBean> getSupremeVideoRooms();

    /**
     * Returns the same room item type as getRecentBrowsingRooms, but paged.
     */
    @GET("/api/room/user/follow")
    Flow<List<LiveRoomListBean.LiveRoomList>> getFollowedRooms(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );
}
