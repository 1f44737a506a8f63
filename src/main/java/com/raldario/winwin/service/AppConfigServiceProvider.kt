/*
 * Keeps the app configuration in a state flow that starts from the copy saved in MMKV, and exposes
 * change-only flows for the audit switch, guide config and splash tips. requestAppConfig fetches a
 * fresh config, then publishes it to configState, saves it and starts preloading its images and
 * videos. Some readers, such as isAuditSwitchOn and openCoinsSellerPage, read the saved copy
 * instead of configState. Event reports go out on IO coroutines.
 */
package com.raldario.winwin.service

import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.ImagePreload
import com.raldario.base.ext.MmkvStore
import com.raldario.base.helper.launchCoroutine
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.helper.DownHelper
import com.raldario.winwin.model.app.AppEventEventReportBean
import com.raldario.winwin.model.app.AppEventReportType
import com.raldario.winwin.model.app.VersionUpdateBean
import com.raldario.winwin.model.main.GuideConfig
import com.raldario.winwin.model.splash.AppConfigBean
import com.raldario.winwin.model.splash.AppSplashTipsBean
import com.raldario.winwin.net.sendRequestInScope
import com.raldario.winwin.net.sendRequestWithBuilder
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update

object AppConfigServiceProvider {

    const val CONFIG_KEY = "APP-CONFIG"

    /**
     * Seeded once, when the object is first used, from the saved config; it stays null if nothing
     * has been saved.
     */
    val configState: MutableStateFlow<AppConfigBean?> = MutableStateFlow(getAppConfig())

    /**
     * mapNotNull skips a missing config or a missing field, and distinctUntilChanged stops repeat
     * values, so collectors see only real changes.
     */
    val auditSwitchFlow: Flow<Boolean> =
        configState
            .mapNotNull { it?.auditSwitch }
            .distinctUntilChanged()

    val guideConfigFlow: Flow<GuideConfig> =
        configState
            .mapNotNull { it?.guideConfig }
            .distinctUntilChanged()

    val splashTipsFlow: Flow<List<AppSplashTipsBean>> =
        configState
            .mapNotNull { it?.splashTips }
            .distinctUntilChanged()

    /**
     * 上报app打开事件（每天只上报一次）
     */
    fun reportDailyOpen() {
        if (!LoginServiceProvider.isLoggedIn()) return
        runCatching {
            // runCatching is inline, so this return leaves reportDailyOpen itself.
            val epoch = LocalDate.now().toEpochDay()
            // The -1 default never equals a real epoch day, so the first open is always reported.
            val last = MmkvStore.getLong("app_daily_start_event_report", -1L)
            if (epoch == last) return

            pushAppEventReport(
                AppEventEventReportBean(
                    AppEventReportType.OPEN_APP.type
                )
            )

            // The day is written as soon as the report coroutine is launched, not when the request
            // completes.
            MmkvStore.put("app_daily_start_event_report", epoch)
        }
    }

    /**
     * 上报事件
     */
    fun pushAppEventReport(req: AppEventEventReportBean) {
        launchCoroutine(Dispatchers.IO) {
            sendRequestInScope(RepositoryProvider.instance.settingsRepository.reportAppEvent(req))
        }
    }

    /**
     * 获取 App 版本信息
     */
    fun getAppVersion(): VersionUpdateBean? {
        return configState.value?.appVersionVo
    }

    /**
     * 判断审核开关是否开启
     * 默认返回 true
     */
    fun isAuditSwitchOn(): Boolean {
        // This reads the saved copy, so changes made only through updateAppConfig are not seen
        // here. It falls back to true when there is no config or no switch value.
        return getAppConfig()?.auditSwitch ?: true
    }

    /**
     * 读取持久化的 APP-CONFIG 配置
     * @return 配置对象，无数据则返回 null
     */
    fun getAppConfig(): AppConfigBean? {
        return MmkvStore
            .getMmkv().decodeParcelable(
            CONFIG_KEY,
            AppConfigBean::class.java
        )
    }

    /**
     * 处理 AppConfigBean 中的特殊配置
     * @param config 应用配置对象
     */
    fun handleAppConfigBean(config: AppConfigBean?) {
        if (config == null) return

        // 启动协程处理不同类型的资源预加载
        launchCoroutine(Dispatchers.IO) {
            // 预加载通用图片
            config.commonImageList?.apply {
                with(ImagePreload()) {
                    Utils.getApp().preloadImages(this@apply)
                }
            }
        }

        // Videos get their own coroutine, so slow downloads don't hold up the image preload above.
        launchCoroutine(Dispatchers.IO) {
            // The URLs are downloaded one after another, and the empty collect only drives each
            // download flow to its end.
            config.commonVideoList?.forEach { url ->
                DownHelper.downSpecialEffects(url).collect { }
            }
        }
    }

    fun openCoinsSellerPage() {
        val seller = getAppConfig()?.coinsSeller ?: return
        WebNavigator.openWebPage(
            seller.jumpUrl,
            seller.displayMode
        )
    }

    /**
     * The default is read from the saved config at each call, and a null URL is passed on as it
     * is.
     */
    fun saveJumpUrl(jumpUrl: String? = getAppConfig()?.contactInfo?.jumpUrl) {
        WebNavigator.openInBrowser(jumpUrl)
    }

    /**
     * 获取app配置信息
     */
    fun requestAppConfig() {
        launchCoroutine(Dispatchers.IO) {
            sendRequestWithBuilder(RepositoryProvider.instance.settingsRepository.getAppConfig(), false) {
                // Publishing first updates collectors at once. Saving makes the next cold start's
                // seed value match.
                onSuccess {
                    configState.value = it
                    saveAppConfig(it)
                    handleAppConfigBean(it)
                }
            }
        }
    }

    fun saveAppConfig(config: AppConfigBean?) {
        MmkvStore.put(CONFIG_KEY, config)
    }

    fun updateAppConfig(update: (AppConfigBean) -> AppConfigBean) {
        // A null config stays null, and the result is kept in memory only, not saved.
        configState.update { current -> current?.let(update) }
    }

    fun updateGuideConfig(update: (GuideConfig) -> GuideConfig) {
        // A missing guide config stays missing, and the lambda is not called.
        updateAppConfig { current ->
            current.copy(guideConfig = current.guideConfig?.let(update))
        }
    }
}
