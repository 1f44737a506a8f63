/*
 * Declares the Retrofit endpoints used around sign-in: login with a parameter map, sending an SMS
 * code, third-party login, fetching the IM user signature, exchanging a TikTok authorization code
 * for a token, listing country codes and loading the splash-screen ad. Each result is delivered as
 * a Flow, and most request bodies are plain string maps serialized by the configured converter.
 */
package api;

import com.raldario.base.net.flow.FlowNotCommonResponse;
import com.raldario.winwin.model.im.ImSigDTO;
import com.raldario.winwin.model.login.LoginCountryCodeBean;
import com.raldario.winwin.model.profile.UserInfoBean;
import com.raldario.winwin.model.splash.ADBean;
import com.raldario.winwin.ui.login.tiktok.TikTokAccessToken;

import java.util.Map;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface AuthApi {
    /**
     * The path begins with "/", so Retrofit resolves it against the host root of the base URL and
     * drops any path segment the base URL carries; the same holds for every relative path in these
     * interfaces.
     */
    @POST("/auth/login")
    @NotNull
    Flow<UserInfoBean> login(@Body @NotNull Map<String, String> params);

    @POST("/auth/sendSms")
    @NotNull
    Flow<Object> sendSmsCode(@Body @NotNull Map<String, String> params);

    @POST("/auth/threeLogin")
    @NotNull
    Flow<UserInfoBean> loginWithThirdParty(@Body @NotNull Map<String, String> params);

    @GET("/app/user/imUserSig")
    @NotNull
    Flow<ImSigDTO> getImUserSig();

    /**
     * The absolute URL overrides the base URL, so this call goes straight to TikTok's token
     * endpoint. FormUrlEncoded sends the six Field values as an application/x-www-form-urlencoded
     * body. The Response wrapper gives the caller the HTTP status and headers alongside the parsed
     * token, which no other method here does.
     */
    @FormUrlEncoded
    @FlowNotCommonResponse
    @POST("https://open.tiktokapis.com/v2/oauth/token/")
    @NotNull
    Flow<Response<TikTokAccessToken>> requestTikTokAccessToken(
            @Field("code") @NotNull String code,
            @Field("client_key") @NotNull String clientKey,
            @Field("client_secret") @NotNull String clientSecret,
            @Field("grant_type") @NotNull String grantType,
            @Field("redirect_uri") @NotNull String redirectUri,
            @Field("code_verifier") @NotNull String codeVerifier);

    @GET("/app/user/listAllCountry")
    @NotNull
    Flow<LoginCountryCodeBean> listCountryCodes();

    @GET("/app/ad/screen")
    @NotNull
    Flow<ADBean> getScreenAd();
}
