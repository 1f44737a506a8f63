/*
 * Holds the relative paths of H5 pages as constants, some with a fixed query string, with separate
 * landscape and portrait variants for many pages. toAbsoluteUrl turns such a path into a full URL
 * by prefixing the base H5 URL of the currently selected app environment. The object exposes it
 * both as a plain function, which Java sees as toAbsoluteUrlOf, and as a String extension. The
 * JvmName is needed because both forms would otherwise compile to the same JVM signature taking
 * one String.
 */
package com.raldario.winwin.ui.web

import com.raldario.base.helper.AppEnvironmentHelper

/**
 * H5 Web 页面路由地址常量集合
 */
object WebRoutes {
    // 横屏：注册协议
    const val POLICY_REGISTER = "/policy?type=register"
    // 竖屏：注册协议
    const val POLICY_PORT_REGISTER = "/policy/port?type=register"
    // 充值协议
    const val POLICY_TOPUP = "/policy?type=topup"
    // 横屏：隐私政策
    const val POLICY_PRIVACY = "/policy?type=privacy"
    // 竖屏：隐私政策
    const val POLICY_PORT_PRIVACY = "/policy/port?type=privacy"
    // 游戏协议
    const val POLICY_GAME = "/policy?type=game"
    // 充值页面
    const val RECHARGE = "/recharge"
    // 横屏充值
    const val RECHARGE_HALF_LAND = "/recharge/half/land"
    // 竖屏充值
    const val RECHARGE_HALF_PORT = "/recharge/half/port"
    // 退出登录
    const val LOGOUT = "/logout"
    // 横屏等级经验
    const val USER_LEVEL = "/user-level"
    // 竖屏等级经验
    const val USER_LEVEL_PORT = "/user-level/port"
    // 公告
    const val ANNOUNCEMENT = "/announcement"
    // 竖屏数据中心
    const val DATA_CENTER_PORT = "/data-center/port"
    // 横屏房间排行榜
    const val ROOM_RANKING = "/room/ranking"
    // 协议
    const val DEAL = "/deal"
    // 横屏装扮中心
    const val OUTFIT_CENTER = "/outfit-center"
    // 竖屏装扮中心
    const val OUTFIT_CENTER_PORT = "/outfit-center/port"
    // 颜值pk榜单
    const val PORTRAIT_RANK = "/portrait/rank"
    // 颜值pk规则说明
    const val PORTRAIT_PK_RULE = "/portrait/pkRule"
    // 团战规则
    const val TEAM_BATTLE_RULE = "/teamBattle/rule"
    // 横屏周星游戏
    const val WEEKLY_STAR_GAME_LAND = "/activity/weeklyStarGame/land"
    // 竖屏周星游戏
    const val WEEKLY_STAR_GAME_PORT = "/activity/weeklyStarGame/port"
    // 珍爱队列说明
    const val CHERISH_GROUP_DESC = "/cherish-group/desc"
    // 珍爱队列
    const val CHERISH_GROUP = "/cherish-group"
    // 珍爱队列历史
    const val CHERISH_GROUP_HISTORY = "/cherish-group/his"
    // 房间邀请
    const val ROOM_INVITE = "/room/invite"
    // 颜值pk月度明星
    const val PORTRAIT_MONTHLY_STAR = "/portrait/monthlyStar"
    // 竖屏周游戏活动页
    const val WEEKLY_GAME_PORT = "/activity/weekly-game-port"
    // 充值活动组队页
    const val RECHARGE_ACTIVITY_GROUP = "/recharge/activity/group"
    // 竖屏礼物墙
    const val GIFT_WALL_APP_PORT = "/gift-wall/app-port"
    // 竖屏勋章墙
    const val MEDAL_WALL_APP_PORT = "/medal-wall/app-port"
    // 横屏勋章墙
    const val MEDAL_WALL = "/medal-wall"
    // 横屏礼物墙
    const val GIFT_WALL = "/gift-wall"
    // VIP 详情页
    const val VIP = "/vip"
    // 颜值pk月度明星（今日tab）
    const val PORTRAIT_MONTHLY_STAR_TODAY = "/portrait/monthlyStar?subTab=today"
    // 竖屏任务
    const val TASK_PORTRAIT = "/task/portrait"
    // 横屏任务
    const val TASK_LAND = "/task/land"
    // 奖池活动
    const val JACKPOT = "/activity/jackpot"
    // 活动小部件
    const val ACTIVITY_WIDGET = "/activity/widget"
    // 实名认证
    const val IDENTITY_AUTHENTICATION = "/identity-authentication"
    // 积分商城（横屏）
    const val POINT_MALL_LAND = "/pointMall/land"
    // 守护历史
    const val GUARD_HISTORY = "/guard/his"
    // 开通守护
    const val GUARD_TOPUP = "/guard/topup"
    // 管理守护
    const val GUARD_MANAGE = "/guard/manage"
    // 激励活动组队
    const val INCENTIVES_GROUP = "/activity/incentives/group"

    /**
     * 将相对路径转为绝对 URL
     * 以 "/" 开头则拼接当前环境 H5 域名，否则原样返回
     */
    @JvmName("toAbsoluteUrlOf")
    fun toAbsoluteUrl(url: String): String = url.toAbsoluteUrl()

    /**
     * The environment is looked up on every call and nothing is cached, so switching the
     * environment affects URLs built afterwards.
     */
    fun String.toAbsoluteUrl(): String {
        // Only a leading slash marks a route. For POLICY_TOPUP the result is the base H5 URL
        // followed directly by /policy?type=topup, with no separator added and the query kept as
        // it is.
        return if (startsWith("/")) {
            "${AppEnvironmentHelper.getCurrentEnvItem().baseH5Url}$this"
        } else {
            // Any other string, including an already absolute URL or an empty string, is returned
            // unchanged.
            this
        }
    }
}
