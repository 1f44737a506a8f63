/*
 * Declares the Retrofit endpoints behind a live or voice room: joining, creating, modifying and
 * closing rooms, mic seats, admins, mutes and kick-outs, gift catalogues and sending, rank boards
 * and gold bags. Each method returns a kotlinx Flow of the response model. Most write calls post a
 * Map<String, String> body, so key names and values are chosen by the caller and are not checked
 * when compiling. The five methods marked @CheckSign are the four gift and gold-bag sends plus
 * openGoldBag. Rooms are mostly addressed by a nullable roomId query, which Retrofit omits from
 * the URL when null.
 */
package api;

import com.raldario.winwin.model.live.LiveRoomListBean;
import com.raldario.winwin.model.room.GoldBagConfigBean;
import com.raldario.winwin.model.room.GoldBagIdBean;
import com.raldario.winwin.model.room.GoldBagOpenBean;
import com.raldario.winwin.model.room.LiveRoomCategoryGiftBean;
import com.raldario.winwin.model.room.LiveRoomCreatePreviewInfoBean;
import com.raldario.winwin.model.room.LiveRoomEndInfoBean;
import com.raldario.winwin.model.room.LiveRoomGiftCategoriesBean;
import com.raldario.winwin.model.room.LiveRoomGoldBagInfoBean;
import com.raldario.winwin.model.room.LiveRoomInfo;
import com.raldario.winwin.model.room.LiveRoomLivingStatusBean;
import com.raldario.winwin.model.room.LiveRoomRankingsUsersBean;
import com.raldario.winwin.model.room.LiveRoomSeatBean;
import com.raldario.winwin.model.room.LiveRoomSendBgGiftResult;
import com.raldario.winwin.model.room.LiveRoomSendGiftRequest;
import com.raldario.winwin.model.room.LiveRoomSendGiftResult;
import com.raldario.winwin.model.room.LiveRoomThemeBean;
import com.raldario.winwin.model.room.LiveRoomThemeGameBean;
import com.raldario.winwin.model.room.OnlineUserInfoBean;
import com.raldario.winwin.model.room.RoomMsgFilterBean;
import com.raldario.winwin.model.room.admin.LiveRoomAdminListBean;
import com.raldario.winwin.net.sign.CheckSign;
import com.raldario.winwin.ui.room.gift.draw.models.DrawGiftRequest;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Two paths are declared twice under different names: /api/room/v2/join backs joinRoomV2 and
 * getRoomInfoForJoin, and /api/room/msgBroadcaster backs broadcastRoomMsg and broadcastRoomMsgAlt,
 * so a change to either server contract touches both methods.
 */
public interface LiveRoomApi {

    /**
     * The map is posted as given; a misspelled key is not caught when compiling.
     */
    @POST("/api/mic/ownerOccupy")
    Flow<Object> occupyMic(@Body Map<String, String> sendDto);

    /**
     * 获取语音情景列表
     * */
    @GET("/game/live/topics")
    Flow<List<LiveRoomThemeBean>> getTopics();

    /**
     * The query name is CategoryId with a capital C; Retrofit sends it unchanged, so it must match
     * the server exactly.
     */
    @GET("/api/gift/categories/by-category")
    Flow<List<LiveRoomCategoryGiftBean>> getGiftCategoriesByCategory(
            @Nullable @Query("roomId") String roomId,
            @Nullable @Query("CategoryId") String categoryId);


    /**操作房间 上锁和解锁房间*/
    @POST("/api/room/operator/handlerLock")
    Flow<Object> setRoomLock(@Body Map<String, String> roomLockSendDto);
    /**偶像房间礼物*/
    @GET("/api/gift/categories/idol")
    Flow<List<LiveRoomGiftCategoriesBean>> getIdolGiftCategories();

    /*获取红包雨配置*/
    @GET("/api/red/packet/config")
    Flow<GoldBagConfigBean> getGoldBagConfig();

    /**
     * Returns the same LiveRoomInfo model as createRoomV2 and getRoomDetailV2, so room state from
     * join, create and detail can be handled alike.
     */
    @GET("/api/room/v2/join")
    Flow<LiveRoomInfo> joinRoomV2(@Nullable @Query("roomId") String roomId);

    /**
     * The reward total comes back as a single Integer with no enclosing model.
     */
    @GET("/api/task/host/sum/reward")
    Flow<Integer> getHostSumReward();

    /*获取周收礼榜单*/
    @GET("/api/ranks/gift/weekly")
    Flow<List<OnlineUserInfoBean>> getWeeklyGiftRanks(@Nullable @Query("roomId") String roomId);

    /**
     * The result type is Object, so only success or failure of the Flow carries meaning for the
     * caller.
     */
    @POST("/api/red/packet/send")
    @CheckSign // 都需要验签
    Flow<Object> sendGoldBag(@Body Map<String, String> redPacketSendDto);

    /**
     * Each nullable id is dropped from the URL when null, so the request may carry roomId,
     * liveRecordId, both or neither.
     */
    @GET("/api/room/v2/getClosedData")
    Flow<LiveRoomEndInfoBean> getClosedRoomData(
            @Nullable @Query("roomId") String roomId,
            @Nullable @Query("liveRecordId") String liveRecordId);

    /**
     * 房间消息过滤
     * */
    @POST("/api/room/msgBroadcaster")
    Flow<RoomMsgFilterBean> broadcastRoomMsg(@Body Map<String, String> content);
    /**
     * 麦位禁麦
     * */
    @POST("/api/mic/mute")
    Flow<Object> muteMic(@Body Map<String, String> muteMicSendDto);
    /**
     * 添加房间管理员接口
     * */
    @POST("/api/room/admin/add")
    Flow<Object> addRoomAdmin(@Body Map<String, String> roomAdminSend);

    /**
     * 获取麦位坐标
     * */
    @GET("/api/mic/positions")
    Flow<List<LiveRoomSeatBean>> getMicPositions(@Nullable @Query("roomId") String roomId);
    /**
     * 发送礼物
     * */
    @POST("/api/gift/send")
    @CheckSign // 都需要验签
    Flow<LiveRoomSendGiftResult> sendGift(@Body LiveRoomSendGiftRequest sendGiftSendDto);

    /**
     * 奖池金额
     * */
    @GET("/api/gift/jackpot/pool")
    Flow<Long> getJackpotPool();

    /**
     * 房间踢人
     * */
    @POST("/api/room/kickOut/add")
    Flow<Object> addKickOut(@Body Map<String, String> kickUserSend);

    /**语音房下麦被调用接口*/
    @POST("/api/mic/release")
    Flow<Object> releaseMic(@Body Map<String, String> releaseMicSendDto);

    /**
     * 邀请用户上麦被调用接口
     * */
    @POST("/api/mic/invite")
    Flow<Object> inviteMic(@Body Map<String, String> roomMicInvitesendDto);

    /**
     * 房间禁言
     * */
    @POST("/api/room/mute/add")
    Flow<Object> addRoomMute(@Body Map<String, String> roomMuteSendDto);

    /*申请上麦接口*/
    @POST("/api/mic/apply")
    Flow<Object> applyMic(@Body Map<String, String> roomApplyMicSendDto);

    /*获取月榜接口*/
    @GET("/api/ranks/monthly")
    Flow<List<OnlineUserInfoBean>> getMonthlyRanks(@Nullable @Query("roomId") String roomId);

    /*获取房间列表*/
    @GET("/api/room/user/list")
    Flow<List<LiveRoomListBean.LiveRoomList>> getRoomUserList();

    /*获取礼物分类列表*/
    @GET("/api/gift/categories/all")
    Flow<List<LiveRoomGiftCategoriesBean>> getAllGiftCategories();

    /*房间移除管理员*/
    @POST("/api/room/admin/remove")
    Flow<Object> removeRoomAdmin(@Body Map<String, String> params);

    /*房间允许消息*/
    @POST("/api/room/msgBroadcaster")
    Flow<RoomMsgFilterBean> broadcastRoomMsgAlt(@Body Map<String, String> roomMsgFilterSendDto);

    /**
     * Same response type as getGiftCategoriesByCategory, but filters by giftType instead of
     * CategoryId.
     */
    @GET("/api/gift/categories/by-type")
    Flow<List<LiveRoomCategoryGiftBean>> getGiftCategoriesByType(
            @Nullable @Query("roomId") String roomId,
            @Nullable @Query("giftType") String giftType);

    /**
     * 批量发送礼物
     * */
    @POST("/api/gift/multiSend")
    @CheckSign // 都需要验签
    Flow<Object> sendMultiGift(@Body DrawGiftRequest sendMultiGiftSendDto);

    /**
     * 房间是否直播
     * */
    @GET("/api/room/living/status")
    Flow<LiveRoomLivingStatusBean> getLivingStatus(@Nullable @Query("roomId") String roomId);

    /*获取房间管理员列表*/
    @GET("/api/room/admin/list")
    Flow<LiveRoomAdminListBean> getRoomAdminList(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    /*获取收礼月榜接口*/
    @GET("/api/ranks/gift/monthly")
    Flow<List<OnlineUserInfoBean>> getGiftMonthlyRanks(@Nullable @Query("roomId") String roomId);

    /*游戏直播间主题下的游戏列表*/
    @GET("/game/live/list/byTopic")
    Flow<List<LiveRoomThemeGameBean>> getTopicGames(@Nullable @Query("topic") String topic);

    /*获取当日收礼榜接口*/
    @GET("/api/ranks/gift/daily")
    Flow<List<OnlineUserInfoBean>> getGiftDailyRanks(@Nullable @Query("roomId") String roomId);

    /**
     * Takes no parameters and returns a preview model separate from the LiveRoomInfo that
     * createRoomV2 returns.
     */
    @GET("/api/room/v2/preview")
    Flow<LiveRoomCreatePreviewInfoBean> getRoomPreviewInfo();

    /**
     * The only call in this interface keyed by hostId rather than roomId.
     */
    @GET("/api/red/packet/fetch")
    Flow<GoldBagIdBean> fetchGoldBag(@Nullable @Query("hostId") String hostId);

    /**
     * Counterpart of muteMic on its own path; both post an untyped string map.
     */
    @POST("/api/mic/unmute")
    Flow<Object> unmuteMic(@Body Map<String, String> map);

    @GET("/api/room/admin/byUserNo")
    Flow<LiveRoomAdminListBean.LiveRoomAdminUsersBean> getRoomAdminByUserNo(@Query("userNo") String userNo);

    /**
     * Posts room settings as a string map and gets back the full LiveRoomInfo that the join
     * endpoints also return.
     */
    @POST("/api/room/v2/create")
    Flow<LiveRoomInfo> createRoomV2(@Body Map<String, String> roomCreateSend);

    /**
     * pageNum and pageSize are primitive ints and so are always sent, while roomId is dropped when
     * null.
     */
    @GET("/api/room/online-users")
    Flow<LiveRoomRankingsUsersBean> getOnlineUsers(@Nullable @Query("roomId") String roomId, @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    /**
     * The Object result means only completion or an error from the Flow tells the caller whether
     * the change was accepted.
     */
    @POST("/api/room/modify")
    Flow<Object> modifyRoom(@Body Map<String, String> roomSendDto);

    /**
     * 背包送礼接口
     */
    @POST("/api/gift/backpack/send")
    @CheckSign // 都需要验签
    Flow<LiveRoomSendBgGiftResult> sendBackpackGift(@Body LiveRoomSendGiftRequest map);

    /**
     * redPacketId is an int, written into the URL in decimal, while room ids elsewhere are
     * strings.
     */
    @GET("/api/red/packet/detail")
    Flow<LiveRoomGoldBagInfoBean> getGoldBagDetail(@Query("redPacketId") int redPacketId);

    /**移除禁言**/
    @POST("/api/room/mute/remove")
    Flow<Object> removeRoomMute(@Body Map<String, String> roomBanModifyDto);

    /*获取日榜接口*/
    @GET("/api/ranks/daily")
    Flow<List<OnlineUserInfoBean>> getDailyRanks(@Nullable @Query("roomId") String roomId);

    /**
     * Same path, query and return type as joinRoomV2, so the two make identical requests.
     */
    @GET("/api/room/v2/join")
    Flow<LiveRoomInfo> getRoomInfoForJoin(
            @Nullable @Query("roomId") String roomId
    );

    /*获取房间详情V2*/
    @GET("/api/room/v2/detail")
    Flow<LiveRoomInfo> getRoomDetailV2(@Nullable @Query("roomId") String roomId);

    /*离开房间接口*/
    @GET("/api/room/leave")
    Flow<Object> leaveRoom(@Nullable @Query("roomId") String roomId);

    /**
     * The reply travels entirely in the posted map.
     */
    @POST("/api/mic/handleInvite")
    Flow<Object> handleMicInvite(@Body Map<String, String> map);

    @CheckSign // 都需要验签
    @POST("/api/red/packet/open")
    Flow<GoldBagOpenBean> openGoldBag(@Body Map<String, String> assignParams);

    /**
     * Returns the same LiveRoomEndInfoBean that getClosedRoomData fetches by roomId and
     * liveRecordId.
     */
    @POST("/api/room/v2/close")
    Flow<LiveRoomEndInfoBean> closeRoomV2(@Body Map<String, String> roomCloseSend);
    /*更新语音房情景分享*/
    @POST("/api/room/v2/updateHiChatShareRate")
    Flow<Object> updateHiChatShareRate(@Body Map<String, Double> params);

    /*获取房间禁言列表*/
    @GET("/api/room/mute/list")
    Flow<LiveRoomAdminListBean> getRoomMuteList(
            @Nullable @Query("roomId") String roomId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize
    );

    /*获取周榜接口*/
    @GET("/api/ranks/weekly")
    Flow<List<OnlineUserInfoBean>> getWeeklyRanks(@Nullable @Query("roomId") String roomId);
}
