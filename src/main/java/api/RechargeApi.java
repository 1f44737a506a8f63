/*
 * Declares Retrofit endpoints for recharge products and orders, app config, user keys, storage
 * credentials, event reporting, device tokens and search, each returning a kotlinx Flow. The
 * static helper fills in a default platform before delegating to getRechargeProductAll, and
 * DefaultImpls forwards to that helper.
 */
package api;

import com.raldario.base.utils.oss.OssSTSBean;
import com.raldario.winwin.model.app.AppEventEventReportBean;
import com.raldario.winwin.model.base.SearchGameBean;
import com.raldario.winwin.model.base.SearchUserBean;
import com.raldario.winwin.model.base.UserPrivateKeyVo;
import com.raldario.winwin.model.splash.AppConfigBean;
import com.raldario.winwin.net.sign.ApiSignManager;
import com.raldario.winwin.net.sign.CheckSign;
import com.raldario.winwin.ui.pay.bean.GoogleGoodItemBean;
import com.raldario.winwin.ui.pay.bean.PayOrderBean;

import java.util.List;
import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RechargeApi {

    /**
     * A null platform is dropped from the URL even though the parameter is not marked nullable.
     */
    @GET("/api/recharge/product/list")
    Flow<List<GoogleGoodItemBean>> getRechargeProductAll(@Query("platform") String platform);

    @GET("/app/common/config")
    Flow<AppConfigBean> getAppConfig();

    @POST("/app/user/getUserPrivateKey")
    Flow<UserPrivateKeyVo> getUserPrivateKey();

    @GET("/oss/sts")
    Flow<OssSTSBean> getOssSts();

    @POST("/app/user/testApiEncrypt")
    @CheckSign
    Flow<String> testApiEncrypt(@Body ApiSignManager.TestReq testReq);

    /*
     * 埋点上传
     * */
    @POST("/app/event/report/push")
    Flow<Object> reportAppEvent(@Body AppEventEventReportBean exchangeBean);

    @POST("/auth/submit/deviceToken")
    Flow<Object> submitDeviceToken(@Body Map<String, String> paramMap);


    @GET("/api/search/game")
    Flow<SearchGameBean> searchGame(@Query("gameName") String gameName,
                                    @Query("pageNum") int pageNum,@Query("pageSize") int pageSize);

    @GET("/api/search/user")
    Flow<SearchUserBean> searchUser(@Query("userNo") String userNo,
                                    @Query("pageNum") int pageNum, @Query("pageSize") int pageSize);

    @CheckSign
    @POST("/api/recharge/order/create")
    Flow<PayOrderBean> createRechargeOrder(
            @Body Map<String, String> params
    );

    @CheckSign
    @POST("/api/recharge/order/google/verify")
    Flow<Object> verifyGoogleOrder(@Body Map<String, String> params);

    // Uses "Android" as platform when bit 0 of mask is set.
    static Flow getRechargeProductAllWithDefaults(RechargeApi api, String platform, int mask, Object marker) {
        // Any non-null marker aborts before a request is built, so callers pass null.
        if (marker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRechargeProductAll");
        }
        // Example: mask 1 with platform "x" sends "Android"; mask 2 keeps "x", since only bit 0 is
        // tested.
        if ((mask & 1) != 0) {
            platform = "Android";
        }

        // The request itself is still made through the api instance passed in.
        return api.getRechargeProductAll(platform);
    }

    /**
     * A class nested in an interface is implicitly public and static, so this holder needs no
     * instance.
     */
    final class DefaultImpls {
        /**
         * Passes the same arguments straight on; the mask and marker rules live in the static
         * helper.
         */
        public static Flow getRechargeProductAllDefault(RechargeApi api, String platform, int mask, Object marker) {
            return RechargeApi.getRechargeProductAllWithDefaults(api, platform, mask, marker);
        }

    }
}
