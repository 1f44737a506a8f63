/*
 * Drives the app's main screen: constructing it starts a batch of background jobs, including the
 * update check, push-token upload, user info refresh, activity reward task, invitation info,
 * splash tips and daily check-in. Results reach the UI through buffered channels exposed as flows,
 * state flows and shared flows. Helper collector objects receive this view model and write into
 * those fields. The UI and the collectors also share the plain counters and flags declared here.
 * Every job launched from here runs in viewModelScope, so clearing the view model cancels it.
 */
package com.raldario.winwin.ui.main

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.google.firebase.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.raldario.base.ext.MmkvStore
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.AppRepository
import com.raldario.winwin.data.GameRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.helper.AppTaskJumpHelper
import com.raldario.winwin.model.app.VersionUpdateBean
import com.raldario.winwin.model.profile.ActivityRewardTaskBean
import com.raldario.winwin.model.profile.DailyCheckInInfoBean
import com.raldario.winwin.model.profile.InvitationRewardInfoBean
import com.raldario.winwin.model.profile.MessageNoticeAllBean
import com.raldario.winwin.model.profile.ProfileVipUpsellInfoBean
import com.raldario.winwin.model.profile.ProfileVipUpsellStatesBean
import com.raldario.winwin.model.splash.AppSplashTipsBean
import com.raldario.winwin.model.splash.AppTaskBean
import com.raldario.winwin.net.sendFlowRequest
import com.raldario.winwin.net.sendScopedFlowRequest
import com.raldario.winwin.service.AppConfigServiceProvider
import com.raldario.winwin.service.IMServiceProvider
import com.raldario.winwin.service.ProfileServiceProvider
import com.raldario.winwin.service.UserBgmServiceProvider
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.tasks.await
import com.google.firebase.crashlytics.crashlytics

/**
 * The repositories default to the RepositoryProvider singleton, so other instances can be passed
 * in without changing any call sites.
 */
class MainViewModel(
    gameRepo: GameRepository = RepositoryProvider.instance.gameRepository,
    profileRepo: ProfileRepository = RepositoryProvider.instance.profileRepository,
    baseRepo: AppRepository = RepositoryProvider.instance.settingsRepository,
) : BaseViewModel() {

    private val gameRepository = gameRepo
    internal val profileRepository = profileRepo
    private val baseRepository = baseRepo
    /** 控制游戏Tab显隐 */
    val gameTabVisible = MutableStateFlow(ProfileServiceProvider.getUserInfo()?.showGameTab == true)

    /** 是否新用户 */
    var newUser = ProfileServiceProvider.getUserInfo()?.isNewUser == true

    /** 活动奖励任务通道 */
    internal val activityRewardChannel by lazy { Channel<ActivityRewardTaskBean?>(Channel.BUFFERED) }
    /**
     * receiveAsFlow hands each element to only one collector, so every reward task is consumed
     * once. BUFFERED lets sends go on without suspending until the buffer fills, even before the
     * UI starts collecting.
     */
    val activityRewardFlow = activityRewardChannel.receiveAsFlow()

    // ==================== App 更新 ====================
    internal val versionUpdateChannel by lazy { Channel<VersionUpdateBean>(Channel.BUFFERED) }
    val versionUpdateFlow = versionUpdateChannel.receiveAsFlow()

    /** 启动页引导弹窗通道 */
    internal val splashTipsChannel by lazy { Channel<List<AppSplashTipsBean>>(Channel.BUFFERED) }
    val splashTipsFlow = splashTipsChannel.receiveAsFlow()

    // ==================== 邀请码功能 ====================
    /** 邀请码信息 Channel */
    internal val invitationRewardChannel by lazy { Channel<InvitationRewardInfoBean>(Channel.BUFFERED) }
    val invitationRewardFlow = invitationRewardChannel.receiveAsFlow()

    /** 每日签到信息 */
    val dailyCheckInState by lazy { MutableStateFlow<DailyCheckInInfoBean?>(null) }

    // ==================== VIP 开通提醒 ====================

    val vipUpsellStatesFlow by lazy { MutableSharedFlow<ProfileVipUpsellStatesBean>() }
    /** VIP 开通状态轮询结束仍未开通时发一次 */
    val refreshEvents by lazy { MutableSharedFlow<Unit>() }
    val upsellFlow by lazy { MutableSharedFlow<Unit>() }
    val vipUpsellInfoFlow by lazy { MutableSharedFlow<ProfileVipUpsellInfoBean>() }

    /**
     * A LinkedHashSet drops duplicate tags and keeps them in insertion order.
     */
    internal val tagSet: MutableSet<String> by lazy { LinkedHashSet<String>() }

    /**
     * These shared flows have no replay and no buffer, so an emit suspends until the current
     * subscribers take it, and an event emitted while nobody subscribes is lost.
     */
    val noticeEvents = MutableSharedFlow<MessageNoticeAllBean>()
    val messageEvents = MutableSharedFlow<Any>()

    /** Tab索引同步 */
    var currentIndex = -1

    var upsellCount = 0
    var upsellShown = false

    /** 首页公告只自动弹一次奖励 */
    var isNoticeRead = false
    var isRewardDialogShowing = false

    /**
     * These suspend lambdas take a CoroutineScope receiver and are only invoked from inside
     * withContext(Dispatchers.IO) in the fetch methods below.
     */
    private val rewardYd: suspend CoroutineScope.() -> String? = ActivityRewardYdTokenProvider()
    private val checkInYd: suspend CoroutineScope.() -> String? = DailyCheckInYdTokenProvider()

    /**
     * Kotlin runs the property initializers above before this block, and the receiveAsFlow calls
     * force the lazy channels, so every channel exists before these jobs send into them.
     */
    init {
        checkAppUpdate()
        // A missing user number is reported as an empty string rather than skipping the call.
        Firebase.crashlytics
            .setUserId(ProfileServiceProvider.getUserNo() ?: "")
        IMServiceProvider
            .login(ProfileServiceProvider.getUserId() ?: "")
        reportPushToken()
        loadUserInfo()
        AppConfigServiceProvider.reportDailyOpen()
        getActivityRewardTask()
        checkInvitationInfo()
        checkSplashTips()
        getDailyCheckInInfo()
        UserBgmServiceProvider.initialize()
    }

    /** 处理 Intent 中携带的 App 任务并移除该参数 */
    fun handleAppTask(intent: Intent) {
        // The task is null when the extra is absent, and it is still passed on to handleTask.
        val task = intent.getParcelableExtra<AppTaskBean>("app_task")
        AppTaskJumpHelper.handleTask(task)
        // Removing the extra means a later call with the same Intent finds no task, so the task is
        // handled only once.
        intent.removeExtra("app_task")
    }

    /** 监听配置中的版本更新信息并发送到 Channel */
    fun checkAppUpdate() {
        viewModelScope.launch {
            // distinctUntilChanged drops a version value equal to the previous one, so repeated
            // config emissions do not send the same update prompt twice.
            AppVersionFlow(AppConfigServiceProvider.configState)
                .distinctUntilChanged()
                .collect(AppUpdateSender(this@MainViewModel))
        }
    }

    /** 监听邀请码信息 */
    fun checkInvitationInfo() {
        viewModelScope.launch {
            // Null invitation info is skipped; the collector gets both the launch scope and this
            // view model.
            ProfileServiceProvider.invitationInfoFlow
                .filterNotNull()
                .collect(InvitationInfoCollector(this, this@MainViewModel))
        }
    }

    /**
     * 拉取启动页提示，只取第一份
     */
    fun checkSplashTips() {
        viewModelScope.launch {
            // take(1) ends the collection after the first tips list, so later emissions never show
            // the dialog again.
            SplashTipsFlow(AppConfigServiceProvider.splashTipsFlow.take(1))
                .collect(SplashTipsSender(this@MainViewModel))
        }
    }

    /**
     * 拉取 VIP 开通信息，同一天只拉取一次
     */
    fun requestVipUpsellOncePerDay() {
        // Epoch days change only when the local calendar date changes, so two calls on the same
        // date get the same number. The -1 default never matches a day after 1970, so the first
        // call always requests.
        val today = LocalDate.now().toEpochDay()
        // This method only reads the key. The day is handed to the collector, so the once-per-day
        // check holds only after something stores that day under this key.
        val last = MmkvStore.instance.getLong("vip_upsell_day_tip", -1L)
        if (today == last) {
            return
        }
        sendFlowRequest(profileRepository.getVipUpsellInfo()) {
            onEach(VipUpsellInterceptCollector(today, this@MainViewModel))
        }
    }

    /** 查询 VIP 开通支付状态 */
    fun fetchVipUpsellPayStates(retryCount: Int = 5, intervalMillis: Long = 1500L) {
        // By default this makes 5 attempts, 1500 ms apart.
        viewModelScope.launch {
            // Polling stops once a state reports VIP; the last failed attempt signals refreshEvents.
            pollVipUpsellStates(retryCount, intervalMillis, this@MainViewModel)
        }
    }

    // ==================== 活动奖励任务 ====================

    /**
     * 拉取活动奖励任务，结果发送到活动奖励通道
     */
    fun getActivityRewardTask() {
        viewModelScope.launch {
            // The token provider runs on the IO dispatcher so its work stays off the main thread.
            val yd = withContext(Dispatchers.IO) { rewardYd() }
            sendScopedFlowRequest(profileRepository.getActivityRewardTaskByToken(yd!!)) {
                onEach(ActivityRewardTaskCollector(this@MainViewModel))
            }
        }
    }

    // ==================== 余额 ====================

    /** 刷新余额 */
    fun requestCoinBalance() {
        sendFlowRequest(profileRepository.getUserCoinBalance()) {
            onEach(CoinBalanceCollector(this@MainViewModel))
        }
    }

    // ==================== 签到信息 ====================

    /** 刷新签到信息 */
    fun getDailyCheckInInfo() {
        viewModelScope.launch {
            // Unlike the reward task, a null token here ends the job quietly and no request is
            // sent.
            val checkInfoYd = withContext(Dispatchers.IO) { checkInYd() } ?: return@launch
            sendScopedFlowRequest(profileRepository.getDailyCheckInDetail(checkInfoYd)) {
                onEach(DailyCheckInInfoCollector(this@MainViewModel))
            }
        }
    }

    // ==================== 公告引导 ====================

    /** 拉取公告配置 */
    fun fetchNoticeGuide() {
        viewModelScope.launch {
            sendScopedFlowRequest(profileRepository.getMessageNoticeAll()) {
                onEach(NoticeGuideCollector(this@MainViewModel))
            }
        }
    }

    // ==================== FCM Token ====================

    /** 上报 FCM Token 到后端 */
    fun reportPushToken() {
        viewModelScope.launch {
            // runCatching turns any failure while fetching or awaiting the Firebase token into
            // null, and the upload is then skipped.
            val fcmToken = runCatching { FirebaseMessaging.getInstance().token.await() }.getOrNull() ?: return@launch
            val updateFcmToken =
                baseRepository.updateFcmToken(fcmToken, 1)
            sendScopedFlowRequest(
                flow = updateFcmToken
            ) {
                // Each response from the upload flow is passed to reportPushTokenStep.
                onEach { reportPushTokenStep(it) }
            }
        }
    }

    // ==================== 用户信息 ====================

    /** 后台刷新用户信息 */
    fun loadUserInfo() {
        val flow = profileRepository.getCurrentUserInfo()
        sendFlowRequest(flow = flow) {
            onEach(UserInfoCollector())
        }
    }
}
