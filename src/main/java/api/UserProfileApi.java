/*
 * Retrofit endpoints behind the user profile area. They cover own info and other users' profiles
 * with extended details, coin balance, register-reward tasks, invitations, follow lists, the gift
 * wall, private-chat sending and recommended rooms. They also cover background-music config, daily
 * check-in and task checks, the daily loss refund, VIP status and goods, notices, profile
 * completion and the blacklist. Retrofit omits Nullable query parameters when they are null, while
 * primitive int page parameters are always sent. Writes mostly send string maps; improveUser sends
 * a typed bean, and claimDailyLossRefund and getRegisterRewardAllowItems are POSTs with no body.
 */
package api;

import com.raldario.winwin.model.im.ChatPrivateSendCheckBean;
import com.raldario.winwin.model.live.LiveRoomListBean;
import com.raldario.winwin.model.profile.ActivityRewardTaskBean;
import com.raldario.winwin.model.profile.BlackUserBean;
import com.raldario.winwin.model.profile.ClaimDailyLossRefundReceiveBean;
import com.raldario.winwin.model.profile.DailyCheckInInfoBean;
import com.raldario.winwin.model.profile.DailyLossRefundBean;
import com.raldario.winwin.model.profile.ImproveUserBean;
import com.raldario.winwin.model.profile.InvitationCodeBean;
import com.raldario.winwin.model.profile.InvitationRewardInfoBean;
import com.raldario.winwin.model.profile.ListAnchorAttentionBean;
import com.raldario.winwin.model.profile.MessageNoticeAllBean;
import com.raldario.winwin.model.profile.MessageNoticeMsgDetailBean;
import com.raldario.winwin.model.profile.MessageNoticeMsgTipBean;
import com.raldario.winwin.model.profile.ProfileGiftWallBean;
import com.raldario.winwin.model.profile.ProfileVipUpsellInfoBean;
import com.raldario.winwin.model.profile.ProfileVipUpsellStatesBean;
import com.raldario.winwin.model.profile.TaskItemCheckActionBean;
import com.raldario.winwin.model.profile.UserBgmConfigVO;
import com.raldario.winwin.model.profile.UserCoinBalanceBean;
import com.raldario.winwin.model.profile.UserInfoBean;
import com.raldario.winwin.model.profile.UserInfoExtraBean;
import com.raldario.winwin.model.profile.UserInfoListBean;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserProfileApi {

    /**
     * Takes no id, while getUserProfile below takes an optional userId and roomId. Both yield
     * UserInfoBean, the same model returned by the login calls in AuthApi.
     */
    @GET("/app/user/info")
    @NotNull
    Flow<UserInfoBean> getUserInfo();

    @GET("/app/user/v4/profile")
    @NotNull
    Flow<UserInfoBean> getUserProfile(
            @Query("userId") @Nullable String userId,
            @Query("roomId") @Nullable String roomId);

    /**
     * Takes the same two parameters as getUserProfile but returns UserInfoExtraBean, so a screen
     * that needs both the profile and its extension makes two requests.
     */
    @GET("/app/user/v4/profile/extend")
    @NotNull
    Flow<UserInfoExtraBean> getUserProfileExtend(
            @Query("userId") @Nullable String userId,
            @Query("roomId") @Nullable String roomId);

    @GET("/app/user/asset/balance")
    @NotNull
    Flow<UserCoinBalanceBean> getCoinBalance();

    /**
     * Responds with UserCoinBalanceBean, the same type getCoinBalance returns.
     */
    @POST("/api/market/activity/register-reward/take")
    @NotNull
    Flow<UserCoinBalanceBean> takeRegisterReward(@Body @NotNull Map<String, String> params);

    @POST("/api/market/activity/register-reward/items")
    @NotNull
    Flow<ActivityRewardTaskBean> listRegisterRewardItems(@Body @NotNull Map<String, String> params);

    /**
     * A POST with no parameters, so Retrofit sends an empty body. Its result type matches
     * listRegisterRewardItems above.
     */
    @POST("/api/market/activity/register-reward/allow-items")
    @NotNull
    Flow<ActivityRewardTaskBean> getRegisterRewardAllowItems();

    @POST("/api/market/activity/register-reward/syncGuideStep")
    @NotNull
    Flow<String> syncRegisterRewardGuideStep(@Body @NotNull Map<String, String> params);

    @GET("/app/invitation/invite")
    @NotNull
    Flow<InvitationCodeBean> getInvitationCode();

    @POST("/app/invitation/bindInvite")
    @NotNull
    Flow<InvitationRewardInfoBean> bindInvitation(@Body @NotNull Map<String, String> params);

    /**
     * follow and unfollow both take string-map bodies and return Flow<Object>, so only success or
     * failure of the flow is observed.
     */
    @POST("/api/user/follow")
    @NotNull
    Flow<Object> followUser(@Body @NotNull Map<String, String> params);

    @POST("/api/user/unfollow")
    @NotNull
    Flow<Object> unfollowUser(@Body @NotNull Map<String, String> params);

    /**
     * The following, followers and mutual lists share the same pageNum-then-pageSize order and the
     * same UserInfoListBean result. For example, (2, 20) produces ?pageNum=2&pageSize=20.
     */
    @GET("/api/user/following/list")
    @NotNull
    Flow<UserInfoListBean> listFollowing(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    @GET("/api/user/followers/list")
    @NotNull
    Flow<UserInfoListBean> listFollowers(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    @GET("/api/user/mutual/list")
    @NotNull
    Flow<UserInfoListBean> listMutualUsers(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * Retrofit expands a List query into one userIdList parameter per element. For example, ["a",
     * "b"] produces ?userIdList=a&userIdList=b, and an empty list adds no parameter.
     */
    @GET("/api/user/listAttention")
    @NotNull
    Flow<List<ListAnchorAttentionBean>> listAttentions(@Query("userIdList") @NotNull List<String> userIds);

    @GET("/api/gift/wall/profile")
    @NotNull
    Flow<ProfileGiftWallBean> getGiftWall(@Query("userId") @Nullable String userId);

    @POST("/app/chat/private/send")
    @NotNull
    Flow<ChatPrivateSendCheckBean> sendPrivateChat(@Body @NotNull Map<String, String> params);

    /**
     * A null roomTopic is omitted from the query.
     */
    @GET("/api/live/video/live/recommend")
    @NotNull
    Flow<LiveRoomListBean> listRecommendedRooms(@Query("roomTopic") @Nullable String roomTopic);

    @GET("/api/user/bgm/config/getByUserId")
    @NotNull
    Flow<UserBgmConfigVO> getBgmConfig();

    @POST("/api/user/bgm/config/modify")
    @NotNull
    Flow<Object> modifyBgmConfig(@Body @NotNull Map<String, String> params);

    /**
     * ydToken travels as a query parameter and is omitted when null. claimDailyCheckIn below
     * returns the same DailyCheckInInfoBean.
     */
    @GET("/api/task/active")
    @NotNull
    Flow<DailyCheckInInfoBean> getDailyCheckInInfo(@Query("ydToken") @Nullable String ydToken);

    @POST("/api/task/active/claim")
    @NotNull
    Flow<DailyCheckInInfoBean> claimDailyCheckIn(@Body @NotNull Map<String, String> params);

    /**
     * identity and actionType are both nullable and are each dropped independently when null.
     */
    @GET("/api/task/item/check/action")
    @NotNull
    Flow<TaskItemCheckActionBean> checkTaskItemAction(
            @Query("identity") @Nullable String identity,
            @Query("actionType") @Nullable String actionType);

    @GET("/game/dailyLossRefund/status")
    @NotNull
    Flow<DailyLossRefundBean> getDailyLossRefundStatus();

    /**
     * A POST with no body, whose result type differs from the status call above.
     */
    @POST("/game/dailyLossRefund/claim")
    @NotNull
    Flow<ClaimDailyLossRefundReceiveBean> claimDailyLossRefund();

    @GET("/app/vip/status")
    @NotNull
    Flow<ProfileVipUpsellStatesBean> getVipStatus();

    @GET("/app/vip/goods")
    @NotNull
    Flow<ProfileVipUpsellInfoBean> getVipGoods();

    @GET("/app/notice/outer")
    @NotNull
    Flow<MessageNoticeMsgTipBean> getNoticeTip();

    /**
     * type comes before the paging pair, and all three are primitives that are always sent. For
     * example, (1, 1, 20) produces ?type=1&pageNum=1&pageSize=20.
     */
    @GET("/app/notice/detail")
    @NotNull
    Flow<MessageNoticeMsgDetailBean> listNoticeDetails(
            @Query("type") int type,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    @GET("/app/notice/all")
    @NotNull
    Flow<MessageNoticeAllBean> getAllNotices();

    @POST("/app/user/improve/user")
    @NotNull
    Flow<Object> improveUser(@Body @NotNull ImproveUserBean bean);

    /**
     * Uses the same pageNum-then-pageSize order as the follow lists. The add and remove calls
     * below take string-map bodies.
     */
    @GET("/app/user/black/list")
    @NotNull
    Flow<BlackUserBean> listBlackUsers(
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    @POST("/app/user/black/add")
    @NotNull
    Flow<Object> addBlackUser(@Body @NotNull Map<String, String> params);

    @POST("/app/user/black/remove")
    @NotNull
    Flow<Object> removeBlackUser(@Body @NotNull Map<String, String> params);
}
