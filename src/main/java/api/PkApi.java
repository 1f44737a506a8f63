/*
 * Retrofit endpoints for one-to-one and team PK: invitations and their acceptance or refusal,
 * starting, cancelling and exiting a PK, random matching, per-user PK config and the accept-PK
 * flag, counts, history, user search and muting a TV anchor. Team PK calls sit under /app/pk/team
 * and return either PkTeamVo or String. The other calls sit under /app/pk and /app/userPk and
 * mostly return Flow<String>. Their bodies are typed request objects or integer-valued maps, and
 * the two random calls send no body at all.
 */
package api;

import com.raldario.winwin.model.room.pk.PKConfigBeans;
import com.raldario.winwin.model.room.pk.PKUserConfigRequest;
import com.raldario.winwin.model.room.pk.PkAcceptInviteRequest;
import com.raldario.winwin.model.room.pk.PkCountVo;
import com.raldario.winwin.model.room.pk.PkExitPkRequest;
import com.raldario.winwin.model.room.pk.PkMuteTvAnchorRequest;
import com.raldario.winwin.model.room.pk.PkParticipationVo;
import com.raldario.winwin.model.room.pk.PkRecordVo;
import com.raldario.winwin.model.room.pk.PkStartPkRequest;
import com.raldario.winwin.model.room.pk.PkUserListVo;
import com.raldario.winwin.model.room.pk.team.PkTeamInviteRefuse;
import com.raldario.winwin.model.room.pk.team.PkTeamInviteReq;
import com.raldario.winwin.model.room.pk.team.PkTeamVo;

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

/**
 * The HTTP verbs are mixed: updateUserPkConfig, updateAcceptPkFlag and exitPk are PUT, while every
 * other write, including exitTeamPk, is POST. listPkParticipants declares pageSize before pageNum,
 * the reverse of the paged methods in the other interfaces, so callers must pass the size first.
 * acceptTeamPkInvite reuses the PkTeamInviteRefuse request type from refuseTeamPkInvite.
 * updateUserPkConfig returns a PKUserConfigRequest as its result.
 */
public interface PkApi {

    /**
     * 邀请PK
     */
    @POST("/app/pk/team/invite")
    @NotNull
    Flow<PkTeamVo> inviteTeamPk(@Body @NotNull PkTeamInviteReq request);

    //开启PK配置
    @PUT("/app/userPk/updateUserPkConfig")
    @NotNull
    Flow<PKUserConfigRequest> updateUserPkConfig(@Body @NotNull PKUserConfigRequest request);

    //取消pk
    @POST("/app/pk/cancelPk")
    @NotNull
    Flow<String> cancelPk(@Body @NotNull Map<String, Integer> params);

    /**
     * 拒绝邀请PK
     */
    @POST("/app/pk/team/refuse")
    @NotNull
    Flow<String> refuseTeamPkInvite(@Body @NotNull PkTeamInviteRefuse request);

    //pk配置
    @GET("/app/userPk/getPkConfig")
    @NotNull
    Flow<PKConfigBeans> getPkConfig();

    /**
     * 更新我主动打开接受Pk的标志
     */
    @PUT("/app/userPk/updateAcceptPkFlag")
    @NotNull
    Flow<String> updateAcceptPkFlag(@Body @NotNull Map<String, Integer> params);

    /**
     * 接受PK邀请
     */
    @POST("/app/pk/team/accept")
    @NotNull
    Flow<String> acceptTeamPkInvite(@Body @NotNull PkTeamInviteRefuse request);

    //获取pk邀请状态
    @GET("/app/pk/getPkInviteStatus")
    @NotNull
    Flow<Integer> getPkInviteStatus();

    //获取接受pk邀请是否打开
    @GET("/app/userPk/getAcceptPkFlag")
    @NotNull
    Flow<Boolean> getAcceptPkFlag();

    //拒绝pk
    @POST("/app/pk/refuseInvite")
    @NotNull
    Flow<String> refusePkInvite(@Body @NotNull Map<String, Integer> params);

    //pk历史记录
    @GET("/app/pkParticipation/pagePkParticipant")
    @NotNull
    Flow<List<PkParticipationVo>> listPkParticipants(
            @Query("pageSize") int pageSize,
            @Query("pageNum") int pageNum);

    //列出最近的Pk
    @GET("/app/pkParticipation/listRecentPk")
    @NotNull
    Flow<List<PkRecordVo>> listRecentPks();

    //根据类型和用户名称搜索用户
    @GET("/app/userPk/pagePkUser")
    @NotNull
    Flow<List<PkUserListVo>> listPkUsers(
            @Query("searchType") int searchType,
            @Query("searchText") @Nullable String searchText);

    /**
     * teamType is a primitive int and is always sent, while a null pkTeamRecordId is left out of
     * the query. For example, (1, null) produces only ?teamType=1.
     */
    @GET("/app/pk/team/getPkTeamInfo")
    @NotNull
    Flow<PkTeamVo> getPkTeamInfo(
            @Query("teamType") int teamType,
            @Query("pkTeamRecordId") @Nullable String pkTeamRecordId);

    //接受pk邀请
    @POST("/app/pk/acceptInvite")
    @NotNull
    Flow<String> acceptPkInvite(@Body @NotNull PkAcceptInviteRequest request);

    //发起pk
    @POST("/app/pk/startPk")
    @NotNull
    Flow<String> startPk(@Body @NotNull PkStartPkRequest request);

    //开启随机PK
    @POST("/app/pk/random/start")
    @NotNull
    Flow<String> startRandomPk();

    //退出随机PK
    @POST("/app/pk/random/exit")
    @NotNull
    Flow<String> exitRandomPk();

    //退出pk
    @PUT("/app/pk/exitPk")
    @NotNull
    Flow<String> exitPk(@Body @NotNull PkExitPkRequest request);

    /**
     * 获取PK次数
     */
    @GET("/app/userPk/getPkCount")
    @NotNull
    Flow<PkCountVo> getPkCount();

    /**
     * 退出PK
     */
    @POST("/app/pk/team/exit")
    @NotNull
    Flow<String> exitTeamPk(@Body @NotNull Map<String, String> map);

    //静音/解除静音主播
    @POST("/app/pk/muteTvAnchor")
    @NotNull
    Flow<String> muteTvAnchor(@Body @NotNull PkMuteTvAnchorRequest request);
}
