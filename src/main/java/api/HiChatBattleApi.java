/*
 * Retrofit endpoints for two room features in one interface. The first is team fights under
 * /app/teamFight, /app/userTeamFight and /app/teamFightParticipation: start, accept, refuse,
 * cancel, exit, random matching, per-user config, counts, rewards and recent records. The second
 * is video mic seats under /api/video/mic: apply, invite, handle, leave, kick, lock, mute, owner
 * occupy and positions. Most writes take string maps as bodies. startTeamFight and lockMic take
 * typed request objects, updateTeamFightConfig takes an integer-valued map, and the two
 * random-fight calls send no body. Calls whose response is not read into a model are typed
 * Flow<Object>.
 */
package api;

import com.raldario.winwin.ui.room.belratra.bean.BattleUserInvitationRequest;
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleConfigBean;
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleCountBean;
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleRecordBean;
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleRewardBean;
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleStateBean;
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleUsersBean;
import com.raldario.winwin.ui.room.belratra.bean.BelraTraIMMessages;
import com.raldario.winwin.ui.room.belratra.bean.VideoMicLockDTO;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;

public interface HiChatBattleApi {

    @POST("/app/teamFight/startTeamFight")
    @NotNull
    Flow<Object> startTeamFight(@Body @NotNull BattleUserInvitationRequest request);

    /**
     * Sent as PUT, as is updateTeamFightConfig, while all the other team-fight writes in this
     * interface use POST.
     */
    @PUT("/app/teamFight/exitTeamFight")
    @NotNull
    Flow<Object> exitTeamFight(@Body @NotNull Map<String, String> map);

    /**
     * Belongs to the /api/video/mic family used by the mic-seat calls further down, even though it
     * sits among the team-fight methods.
     */
    @POST("/api/video/mic/videoEnabled")
    @NotNull
    Flow<Object> enableMicVideo(@Body @NotNull Map<String, String> map);

    @GET("/app/teamFight/getTeamFightInfo")
    @NotNull
    Flow<HiChatBattleStateBean> getTeamFightInfo();

    /**
     * Takes no parameters, so Retrofit sends this POST with an empty body; startRandomTeamFight
     * below works the same way.
     */
    @POST("/app/teamFight/random/exit")
    @NotNull
    Flow<Object> exitRandomTeamFight();

    @POST("/app/teamFight/refuseInvite")
    @NotNull
    Flow<Object> refuseTeamFightInvite(@Body @NotNull Map<String, String> map);

    @POST("/app/teamFight/acceptInvite")
    @NotNull
    Flow<Object> acceptTeamFightInvite(@Body @NotNull Map<String, String> map);

    @POST("/app/teamFight/cancelTeamFight")
    @NotNull
    Flow<Object> cancelTeamFight(@Body @NotNull Map<String, String> map);

    @GET("/app/userTeamFight/getWinReward")
    @NotNull
    Flow<HiChatBattleRewardBean> getWinReward();

    @POST("/app/teamFight/random/start")
    @NotNull
    Flow<Object> startRandomTeamFight();

    /**
     * searchType is a boxed Integer so that, like searchText, it can be null and is then dropped
     * from the query. The paging ints are always sent. For example, (null, null, 1, 20) produces
     * only ?pageNum=1&pageSize=20.
     */
    @GET("/app/userTeamFight/pageTeamFightUser")
    @NotNull
    Flow<List<HiChatBattleUsersBean>> pageTeamFightUsers(
            @Query("searchText") @Nullable String searchText,
            @Query("searchType") @Nullable Integer searchType,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    /**
     * The map's values are Integer, so the body carries numeric values rather than the strings
     * used by the other map bodies in this interface.
     */
    @PUT("/app/userTeamFight/updateUserTeamFightConfig")
    @NotNull
    Flow<Object> updateTeamFightConfig(@Body @NotNull Map<String, Integer> map);

    @GET("/app/userTeamFight/getTeamFightConfig")
    @NotNull
    Flow<HiChatBattleConfigBean> getTeamFightConfig();

    @GET("/app/userTeamFight/getTeamFightCount")
    @NotNull
    Flow<HiChatBattleCountBean> getTeamFightCount();

    /**
     * Returns a plain list rather than a paged wrapper and takes no paging parameters.
     */
    @GET("/app/teamFightParticipation/listRecentTeamFight")
    @NotNull
    Flow<List<HiChatBattleRecordBean>> listRecentTeamFights();

    @POST("/api/video/mic/handleApply")
    @NotNull
    Flow<Object> handleMicApply(@Body @NotNull Map<String, String> params);

    @POST("/api/video/mic/handleInvite")
    @NotNull
    Flow<Object> handleMicInvite(@Body @NotNull Map<String, String> params);

    @POST("/api/video/mic/leave")
    @NotNull
    Flow<Object> leaveMic(@Body @NotNull Map<String, String> params);

    @POST("/api/video/mic/invite")
    @NotNull
    Flow<Object> inviteToMic(@Body @NotNull Map<String, String> params);

    @POST("/api/video/mic/cancelApply")
    @NotNull
    Flow<Object> cancelMicApply(@Body @NotNull Map<String, String> params);

    /**
     * Reads seat state for one room; a null roomId is omitted from the query.
     */
    @GET("/api/video/mic/positions")
    @NotNull
    Flow<BelraTraIMMessages> getMicPositions(@Query("roomId") @Nullable String roomId);

    @POST("/api/video/mic/kick")
    @NotNull
    Flow<Object> kickMicUser(@Body @NotNull Map<String, String> params);

    /**
     * Takes a typed VideoMicLockDTO body, where every other mic action in this interface takes a
     * string map.
     */
    @POST("/api/video/mic/lock")
    @NotNull
    Flow<Object> lockMic(@Body @NotNull VideoMicLockDTO request);

    @POST("/api/video/mic/ownerOccupy")
    @NotNull
    Flow<Object> occupyMicAsOwner(@Body @NotNull Map<String, String> params);

    @POST("/api/video/mic/mute")
    @NotNull
    Flow<Object> muteMic(@Body @NotNull Map<String, String> params);

    @POST("/api/video/mic/apply")
    @NotNull
    Flow<Object> applyForMic(@Body @NotNull Map<String, String> params);
}
