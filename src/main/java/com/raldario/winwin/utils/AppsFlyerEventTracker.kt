/*
 * Reports purchase, login and registration events to AppsFlyer, tagging each one with the user ID
 * under "UID". For a purchase, the product ID is first mapped to a fixed revenue amount. Each call
 * builds a fresh parameter map and sends it at once through the application context, so no
 * Activity has to be alive.
 */
package com.raldario.winwin.utils

import com.appsflyer.AppsFlyerLib
import com.blankj.utilcode.util.Utils
import com.raldario.winwin.model.login.LoginType

/**
 * AppsFlyer 事件跟踪工具类
 */
object AppsFlyerEventTracker {

    /**
     * 记录购买事件
     * @param contentId 商品ID
     * @param userId 用户ID
     */
    fun logPurchase(contentId: String, userId: String) {
        // 将商品ID转换为货币金额
        val revenue = when (contentId) {
            "com.raldario.winwin.daily" -> 1000.0
            "com.raldario.winwin.vip" -> 3000.0
            "com.raldario.winwin.product1" -> 20.0
            "com.raldario.winwin.product2" -> 70.0
            "com.raldario.winwin.product3" -> 100.0
            "com.raldario.winwin.product4" -> 500.0
            "com.raldario.winwin.product5" -> 2000.0
            "com.raldario.winwin.product6" -> 5000.0
            "com.raldario.winwin.product7" -> 119.0
            else -> 0.0 // 未知商品，默认为0
        }

        // For example, "com.raldario.winwin.product2" sends af_revenue 70.0 in PHP with quantity
        // 1. An unknown ID is still logged, with revenue 0.0.
        val eventValues = HashMap<String, Any>().apply {
            put("af_currency", "PHP")
            put("af_revenue", revenue)
            put("af_content_id", contentId)
            put("af_quantity", 1)
            put("UID", userId)
        }
        AppsFlyerLib.getInstance().logEvent(Utils.getApp().applicationContext, "af_purchase", eventValues)
    }

    /**
     * 记录登录事件
     * @param type 登录方式
     * @param userId 用户ID
     */
    fun logLogin(type: LoginType, userId: String) {
        val eventValues = HashMap<String, Any>().apply {
            // The method string comes from LoginType.loginMethod(), the same helper the
            // registration event uses.
            put("af_login_method", type.loginMethod())
            put("UID", userId)
        }
        AppsFlyerLib.getInstance().logEvent(Utils.getApp().applicationContext, "af_login", eventValues)
    }

    /**
     * 记录注册事件
     * @param type 登录方式
     * @param userId 用户ID
     */
    fun logRegistration(type: LoginType, userId: String) {
        val eventValues = HashMap<String, Any>().apply {
            put("af_registration_method", type.loginMethod())
            put("UID", userId)
        }
        AppsFlyerLib.getInstance().logEvent(Utils.getApp().applicationContext, "af_complete_registration", eventValues)
    }
}
