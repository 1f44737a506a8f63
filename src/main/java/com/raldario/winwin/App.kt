/*
 * Sets up process-wide services when onInit runs: refresh-layout defaults, payments, the beauty
 * SDK on a background thread, custom messages, sound effects, AppsFlyer attribution, HTProtect for
 * logged-in users, reminders and a process lifecycle observer. It also supplies the HTTP
 * interceptors and the WorkManager configuration. appScope is a coroutine scope for app-wide work
 * and is cancelled in onTerminate. htProtectStarted lets HTProtect start at most once, whether
 * from onInit or from a later call to initHTProtectOnce.
 */
package com.raldario.winwin

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.Configuration
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.netease.htprotect.HTProtect
import com.netease.htprotect.HTProtectConfig
import com.scwang.smart.refresh.header.MaterialHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper
import com.raldario.base.AutoSizeHelper
import com.raldario.base.BaseApplication
import com.raldario.base.ext.dpToPxInt
import com.raldario.base.ext.showToast
import com.raldario.base.helper.AppEnvironmentHelper
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.helper.CustomMessageRegistrar
import com.raldario.winwin.helper.SoundEffectPlayer
import com.raldario.winwin.model.profile.InvitationInfoBean
import com.raldario.winwin.net.sign.SignInterceptor
import com.raldario.winwin.service.AppConfigServiceProvider
import com.raldario.winwin.service.LoginServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.ui.pay.GooglePayManager
import com.raldario.winwin.widgit.smart.SmartRefreshHorizontal
import com.raldario.winwin.widgit.swiperefresh.AppHorizontalRefreshView
import com.raldario.winwin.widgit.swiperefresh.AppRefreshView
import app.beauty.BeautySdkManager
import app.network.headers.HeaderInterceptor
import kotlin.concurrent.thread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import okhttp3.Interceptor
import reminder.ReminderConfigProvider
import reminder.ReminderScheduler

class App : BaseApplication(), Configuration.Provider {
    /**
     * The SupervisorJob keeps one failing child coroutine from cancelling its siblings or the
     * scope itself.
     */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    /**
     * Set by initHTProtectOnce before HTProtect is initialized, so later calls return early.
     */
    private var htProtectStarted = false

    /**
     * WorkManager starts on first use with this configuration (the reminders schedule it in onInit).
     * Its schedulers run only in the process it takes for the app's own; that is named here, as the
     * application info may carry no process name.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().setDefaultProcessName(packageName).build()

    override fun getInterceptors(): List<Interceptor> {
        // Each call builds a new list with new interceptor instances, HeaderInterceptor first.
        return listOf(HeaderInterceptor(), SignInterceptor())
    }

    override fun onInit() {
        AutoSizeHelper.init(this)
        initSmartRefresh()
        GooglePayManager.initialize(this)
        // Runs on a new thread so onInit does not wait for it; code that uses the beauty SDK right
        // after startup may run before this finishes.
        thread { initSdks(this) }
        CustomMessageRegistrar.INSTANCE.registerAll()
        SoundEffectPlayer.loadSounds(
            this,
            R.raw.claim_coin_sound_effect,
            R.raw.sound_pk_sprint_end,
            R.raw.sound_pk_sprint_start,
            R.raw.room_lucky_gift_win_effect_level_1,
            R.raw.reward_big_turntable_sound_effect,
            R.raw.reward_big_turntable_win_sound_effect,
            R.raw.room_hi_chat_draw_sound,
            R.raw.room_hi_chat_fail_sound,
            R.raw.room_hi_chat_win_sound,
        )
        initAppsFlyer()
        // At launch HTProtect starts only for a user who is already logged in; otherwise it waits
        // for a later initHTProtectOnce call.
        if (LoginServiceProvider.isLoggedIn()) {
            initHTProtectOnce()
        }
        // Reschedules every default reminder on each process start.
        ReminderScheduler.rescheduleAll(this, ReminderConfigProvider.defaultConfigs())
        registerLifecycleObserver()
    }

    private fun initAppsFlyer() {
        // The OneLink template is set before init and start.
        AppsFlyerLib.getInstance().setAppInviteOneLink("YOUR_ONELINK_TEMPLATE_ID")
        AppsFlyerLib.getInstance()
            .init(AppEnvironmentHelper.getCurrentEnvItem().appsFlyerKey, InvitationConversionListener(), this)
        AppsFlyerLib.getInstance().setDebugLog(false)
        AppsFlyerLib.getInstance().start(this)
    }

    private fun initHTProtect() {
        val cfg = HTProtectConfig()
        cfg.setServerType(1)
        HTProtect.init(
            this,
            "YOUR_HTPROTECT_PRODUCT_ID",
            { code, message ->
                onProtectError(code, message)
            },
            cfg
        )
    }

    private fun registerLifecycleObserver() {
        // ProcessLifecycleOwner sends onStart when the app comes to the foreground, so
        // reportDailyOpen runs on each return to the foreground, not once a day.
        ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
    }

    private fun initSmartRefresh() {
        // These defaults apply to each SmartRefreshLayout or SmartRefreshHorizontal created
        // afterwards, so they are set early in onInit, before any layout is built.
        SmartRefreshLayout.setDefaultRefreshInitializer { context, layout ->
            initDefaultRefresh(context, layout)
        }
        SmartRefreshHorizontal.setDefaultRefreshInitializer { context, layout ->
            initHorizontalRefresh(context, layout)
        }
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
            createRefreshHeader(context, layout)
        }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
            createRefreshFooter(context, layout)
        }
        SmartRefreshHorizontal.setDefaultRefreshHeaderCreator { context, layout ->
            createHorizontalRefreshHeader(context, layout)
        }
        SmartRefreshHorizontal.setDefaultRefreshFooterCreator { context, layout ->
            createHorizontalRefreshFooter(context, layout)
        }
    }

    fun initHTProtectOnce() {
        // Repeated calls, for example from onInit and again later, do nothing after the first.
        if (htProtectStarted) return
        htProtectStarted = true
        initHTProtect()
    }

    override fun onTerminate() {
        super.onTerminate()
        // Stops any coroutines still running in appScope, then releases the loaded sounds.
        appScope.cancel()
        SoundEffectPlayer.release()
    }

    private class InvitationConversionListener : AppsFlyerConversionListener {
        /**
         * Invitation info is saved only on a first launch. Example: {is_first_launch=true,
         * af_sub1="u1", af_sub2="c9"} saves InvitationInfoBean("u1", "c9"). If is_first_launch is
         * false, missing or not a Boolean, or if either sub value is missing or not a String,
         * nothing is saved.
         */
        override fun onConversionDataSuccess(conversionData: MutableMap<String, Any>?) {
            val data = conversionData ?: return
            val isFirstLaunch = data["is_first_launch"] as? Boolean
            if (isFirstLaunch != true) {
                return
            }
            val referrerId = data["af_sub1"] as? String ?: return
            val shareCode = data["af_sub2"] as? String ?: return
            ProfileServiceProvider.saveInvitationInfo(InvitationInfoBean(referrerId, shareCode))
        }

        /**
         * Failures and open attributions are ignored.
         */
        override fun onConversionDataFail(error: String) = Unit

        override fun onAppOpenAttribution(map: MutableMap<String, String>) = Unit

        override fun onAttributionFailure(error: String?) = Unit
    }

    private class AppLifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            AppConfigServiceProvider.reportDailyOpen()
        }
    }

    companion object {
        private fun initSdks(app: App) {
            BeautySdkManager.initBeautySdk(app)
        }

        private fun onProtectError(code: Int, message: String?) {
            // Only code 199 shows a toast; a null message is shown as the text "null".
            if (code == 199) {
                showToast(message.toString())
            }
        }

        private fun initDefaultRefresh(context: Context, layout: RefreshLayout) {
            // A 60dp header height, converted to pixels; a drag rate of 1 makes the pull distance
            // track the finger one-to-one.
            layout.setHeaderHeightPx(dpToPxInt(60))
            layout.setDragRate(1f)
            layout.setEnableOverScrollDrag(true)
            layout.setEnableFooterFollowWhenNoMoreData(true)
        }

        private fun initHorizontalRefresh(context: Context, layout: RefreshLayout) {
            // The same as the vertical setup but keeps the library's own drag rate.
            layout.setHeaderHeightPx(dpToPxInt(60))
            layout.setEnableOverScrollDrag(true)
            layout.setEnableFooterFollowWhenNoMoreData(true)
        }

        private fun createRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            // The same view type is used for both the vertical header and the vertical footer.
            return AppRefreshView(context)
        }

        private fun createRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            return AppRefreshView(context)
        }

        private fun createHorizontalRefreshHeader(context: Context, layout: RefreshLayout): RefreshHeader {
            return AppHorizontalRefreshView(context)
        }

        private fun createHorizontalRefreshFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            // The horizontal footer is a Material spinner header wrapped to act as a footer,
            // tinted with the primary color.
            val header = MaterialHeader(context)
            header.setColorSchemeColors(ResourcesHelper.getColor(R.color.color_primary))
            return RefreshFooterWrapper(header)
        }
    }
}
