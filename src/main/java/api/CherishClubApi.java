/*
 * Retrofit endpoints for a host's fan club: reading its intro, paging through its fans, and
 * joining, editing or leaving it. The two reads take the host id as a query parameter. Join sends
 * a typed request body, while edit and leave send string maps.
 */
package api;

import com.raldario.winwin.model.room.cherish.CherishInfoBean;
import com.raldario.winwin.model.room.cherish.CherishJoinReqBean;
import com.raldario.winwin.model.room.cherish.CherishMemberListBean;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CherishClubApi {
    @GET("/app/fan/club/intro")
    @NotNull
    Flow<CherishInfoBean> getClubIntro(
            @Query("hostId") @Nullable String hostId);

    /**
     * Retrofit leaves a null hostId out of the query string, while pageNum and pageSize are
     * primitives and are always sent. For example, (null, 1, 20) produces ?pageNum=1&pageSize=20.
     */
    @GET("/app/fan/club/fans")
    @NotNull
    Flow<CherishMemberListBean> listClubFans(
            @Query("hostId") @Nullable String hostId,
            @Query("pageNum") int pageNum,
            @Query("pageSize") int pageSize);

    @POST("/app/fan/club/join")
    @NotNull
    Flow<Object> joinClub(@Body @NotNull CherishJoinReqBean request);

    @POST("/app/fan/club/edit")
    @NotNull
    Flow<Object> editClub(@Body @NotNull Map<String, String> params);

    @POST("/app/fan/club/leave")
    @NotNull
    Flow<Object> leaveClub(@Body @NotNull Map<String, String> params);
}
