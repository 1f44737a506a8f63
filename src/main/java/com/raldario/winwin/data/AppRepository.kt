/*
 * Wraps a RechargeApi service in a repository whose methods each return the service's Flow, so
 * callers work with this class instead of the API interface. The service defaults to one made by
 * RetrofitClient.createService, and another instance can be passed in through the constructor.
 * Most methods forward their arguments unchanged. getGoogleGoodItems fixes the platform argument,
 * createPayOrder copies the caller's map and may add the current room id, and updateFcmToken
 * builds its request map from two arguments.
 */
package com.raldario.winwin.data

import com.raldario.base.net.RetrofitClient
import com.raldario.base.utils.oss.OssSTSBean
import com.raldario.winwin.model.app.AppEventEventReportBean
import com.raldario.winwin.model.base.SearchGameBean
import com.raldario.winwin.model.base.SearchUserBean
import com.raldario.winwin.model.base.UserPrivateKeyVo
import com.raldario.winwin.model.splash.AppConfigBean
import com.raldario.winwin.net.sign.ApiSignManager
import com.raldario.winwin.ui.pay.bean.GoogleGoodItemBean
import com.raldario.winwin.ui.pay.bean.PayOrderBean
import com.raldario.winwin.ui.room.RoomManager
import api.RechargeApi
import kotlinx.coroutines.flow.Flow

class AppRepository (private val service: RechargeApi = RetrofitClient.createService(RechargeApi::class.java)){

    fun testSign(req: ApiSignManager.TestReq): Flow<String> {

        return service.testApiEncrypt(req)
    }


    // ========== 应用相关 ==========

    /**
     * 获取应用配置
     *
     * @return 应用配置数据
     */
    fun getAppConfig(): Flow<AppConfigBean> {
        return service.getAppConfig()
    }

    /**
     * 获取OSS凭证
     *
     * @return OSS凭证数据
     */
    fun getOssSts(): Flow<OssSTSBean> {
        return service.getOssSts()
    }

    // ========== 充值相关 ==========

    /**
     * 获取谷歌充值商品列表
     *
     * @return 商品列表
     */
    fun getGoogleGoodItems(): Flow<List<GoogleGoodItemBean>> {
        // The platform argument is always the literal "Android", so callers cannot request the
        // list for any other value.
        return service.getRechargeProductAll("Android")
    }

    /**
     * 获取用户私钥
     *
     * @return 用户私钥数据
     */
    fun getUserPrivateKey(): Flow<UserPrivateKeyVo> {
        return service.getUserPrivateKey()
    }

    /**
     * 创建充值订单
     *
     * @param requestBody 订单请求参数
     * @return 订单创建结果
     */
    fun createPayOrder(requestBody: Map<String, String>): Flow<PayOrderBean> {
        // The caller's map is copied first, so adding roomId never writes into the map that was
        // passed in, which may be read-only.
        val payParams = requestBody.toMutableMap()
        // roomId is added only while RoomManager.currentRoomId is non-null, and then it replaces
        // any roomId the caller supplied; when it is null the order goes out with just the
        // caller's keys.
        RoomManager.currentRoomId?.let { roomId ->
            payParams["roomId"] = roomId
        }
        return service.createRechargeOrder(payParams)
    }

    /**
     * 上报谷歌购买结果
     *
     * @param requestBody 上报请求参数
     * @return 上报结果
     */
    fun reportPurchase(requestBody: Map<String, String>): Flow<Any> {
        return service.verifyGoogleOrder(requestBody)
    }

    // ========== 通知相关 ==========

    /**
     * 更新FCM Token
     *
     * @param fcmToken FCM Token字符串
     * @param status Token状态
     * @return 提交结果
     */
    fun updateFcmToken(fcmToken: String, status: Int): Flow<Any> {
        // status is sent as text under tokenStatus, so a status of 1 becomes "1", next to the
        // token under deviceToken.
        return service.submitDeviceToken(
            mutableMapOf("deviceToken" to fcmToken, "tokenStatus" to status.toString())
        )
    }
    fun searchGame(gameName: String, page: Int, pageSize: Int): Flow<SearchGameBean> {
        return service.searchGame(gameName, page, pageSize)
    }

    fun searchUser(input: String, page: Int, pageSize: Int): Flow<SearchUserBean> {
        return service.searchUser(input, page, pageSize)
    }


    fun reportAppEvent(req: AppEventEventReportBean): Flow<Any> {
        return service.reportAppEvent(req)
    }

}
