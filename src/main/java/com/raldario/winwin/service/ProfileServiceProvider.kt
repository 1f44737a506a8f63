/*
 * Keeps the signed-in user's profile, VIP, identity, enabled flag, coin total and invitation info
 * as state flows, and mirrors the profile, token and invitation info in MMKV so they survive
 * restarts. The profile is cached in memory and read back from MMKV the first time it is needed.
 * Setters write to storage first and then publish to the flow, so collectors always see a value
 * that is already persisted. clearUserSession resets the session state, and the start helpers pick
 * the portrait or landscape screen from the context's orientation.
 */
package com.raldario.winwin.service

import android.content.Context
import android.content.Intent

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.Utils
import com.raldario.base.ext.GsonExt
import com.raldario.base.ext.MmkvStore
import com.raldario.base.ext.isPortrait
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.profile.DailyCheckInInfoBean
import com.raldario.winwin.model.profile.ImproveUserBean
import com.raldario.winwin.model.profile.InvitationInfoBean
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.model.profile.UserInfoExtraBean
import com.raldario.winwin.model.profile.UserVipBean
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.net.sign.ApiSignManager
import com.raldario.winwin.service.AppOrientationManager.AppOrientationType
import com.raldario.winwin.ui.main.widgit.reward.MainTodayRewardsActivity
import com.raldario.winwin.ui.message.notification.MessageNotificationCenterActivity
import com.raldario.winwin.ui.profile.look.ProfileUserInfoAct
import com.raldario.winwin.ui.profile.relation.ProfileUserRelationActivity
import com.raldario.winwin.ui.profile.relation.ProfileUserRelationActivityLand
import com.raldario.winwin.ui.profile.set.ProfileAddUserInfoActivity
import com.raldario.winwin.ui.profile.set.ProfileAddUserInfoActivityLand
import com.raldario.winwin.ui.profile.set.ProfileInfoEditActivity
import com.raldario.winwin.ui.profile.set.ProfileInfoEditActivityLand
import com.raldario.winwin.ui.profile.system.ProfileSettingsBlacklistActivity
import com.raldario.winwin.ui.profile.system.ProfileSettingsBlacklistActivityLand
import com.raldario.winwin.ui.room.info.card.LiveRoomUserInfoCardDialog

import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

object ProfileServiceProvider {
    private val mutableUserInfo = MutableStateFlow<UserInfoBean?>(null)
    val userInfoFlow = mutableUserInfo.asStateFlow()
    /**
     * distinctUntilChanged keeps avatar collectors from firing when some other profile field
     * changes.
     */
    val avatarFlow = userInfoFlow.map { it?.avatar }.distinctUntilChanged()
    /**
     * A null profile maps to false, so a signed-out user is never a coins seller.
     */
    val coinsSellerFlow = userInfoFlow.map { it?.isCoinsSeller == 1 }.distinctUntilChanged()

    private val mutableVip = MutableStateFlow<UserVipBean?>(UserVipBean(0, 0f))
    val vipFlow = mutableVip.asStateFlow()
    /**
     * Reads 0 both when the VIP bean is null and before any VIP data arrives.
     */
    val vipLevel: Int get() = mutableVip.value?.vipLevel ?: 0
    private val mutableUserIdentity = MutableStateFlow<UserInfoExtraBean.UserIdentityBean?>(null)
    val userIdentityFlow = mutableUserIdentity.asStateFlow()
    private val mutableEnabled = MutableStateFlow(false)
    val enabledFlow = mutableEnabled.asStateFlow()

    /**
     * Must stay below mutableUserInfo: getUserInfo() runs during object initialisation and would
     * touch an uninitialised flow otherwise. The first call loads the cached profile, and the
     * second reuses it, so balances 100 and 50 start the total at 150.
     */
    private val mutableTotalCoins = MutableStateFlow(
        (getUserInfo()?.coinBalance ?: 0L) + (getUserInfo()?.gameCoinBalance ?: 0L)
    )
    val totalCoinsFlow = mutableTotalCoins.asStateFlow()

    private val invitationInfoLazy = lazy {
        createInvitationInfoState()
    }
    /**
     * Reading the getter here forces the lazy during object initialisation, so invitationInfoLazy
     * must be declared above this line.
     */
    val invitationInfoFlow = mutableInvitationInfo.asStateFlow()

    // 从本地缓存读取用户个人信息
    private fun loadUserInfo(): UserInfoBean? {
        // Malformed or incompatible cached JSON is caught by runCatching and yields null rather
        // than throwing.
        return MmkvStore.mmkv.getString("profile_user_info", null)?.runCatching {
            GsonExt.gson.fromJson<UserInfoBean>(this, object : TypeToken<UserInfoBean>() {}.type)
        }?.getOrNull()
    }

    val identity: Int? get() = mutableUserInfo.value?.identity


    // =.=+  Begin user 用户信息变动 +=.=

    fun getUserInfo(): UserInfoBean? {
        // Only the in-memory null case hits storage, so while nothing is cached every call
        // re-reads MMKV.
        if (mutableUserInfo.value == null) {
            mutableUserInfo.value = loadUserInfo()
        }
        return mutableUserInfo.value
    }

    fun setUserInfo(userInfo: UserInfoBean?) {
        MmkvStore.putAsJson("profile_user_info", userInfo)
        // The API signing cache is cleared on every profile change, including setting it to null.
        ApiSignManager.clearCache()
        mutableUserInfo.value = userInfo
    }

    fun updateUserInfo(update: (UserInfoBean) -> UserInfoBean) {
        // Does nothing when no profile is cached or stored, so the update lambda is never given a
        // placeholder.
        val current = getUserInfo() ?: return
        setUserInfo(update(current))
    }

    fun getImproveUser(): ImproveUserBean {
        // Falls back to an empty ImproveUserBean when no user is known.
        return getUserInfo()?.toUpdate(false) ?: ImproveUserBean()
    }

    fun getUserId() :String?{
        return getUserInfo()?.userId
    }

    fun getUserNo() :String?{
        return getUserInfo()?.userNo
    }


    fun getUserToken(): String? = MmkvStore.getString("profile_user_token")

    fun setUserToken(value: String?) {
        MmkvStore.put("profile_user_token", value)
    }

    /**
     * Only tracked in memory; it is seeded from the cached profile at start-up and not written
     * back to MMKV.
     */
    fun getTotalCoins(): Long = mutableTotalCoins.value

    fun setTotalCoins(value: Long) {
        mutableTotalCoins.value = value
    }

    fun setVip(value: UserVipBean?) {
        mutableVip.value = value
    }

    fun setUserIdentity(value: UserInfoExtraBean.UserIdentityBean?) {
        mutableUserIdentity.value = value
    }

    fun setEnabled(enabled: Boolean) {
        mutableEnabled.value = enabled
    }


    // =.=+  End user 用户信息变动 +=.=


    private fun createInvitationInfoState(): MutableStateFlow<InvitationInfoBean?> {
        return MutableStateFlow(
            MmkvStore.mmkv.decodeParcelable(
                "app_invitation_info",
                InvitationInfoBean::class.java
            )
        )
    }

    private val mutableInvitationInfo
        get() = invitationInfoLazy.value

    fun saveInvitationInfo(info: InvitationInfoBean) {
        // Persisted before publishing, matching setUserInfo's order.
        MmkvStore.put("app_invitation_info", info)
        mutableInvitationInfo.value = info
    }

    fun clearInvitationInfo() {
        MmkvStore.remove("app_invitation_info")
        mutableInvitationInfo.value = null
    }

    /**
     * Resets the VIP, identity, enabled flag and coin total, and deletes the stored profile, token
     * and daily start report flag. Invitation info is left untouched.
     */
    fun clearUserSession() {
        setVip(UserVipBean(0))
        setUserIdentity(null)
        setEnabled(false)
        setTotalCoins(0)
        ApiSignManager.clearCache()
        MmkvStore.remove("app_daily_start_event_report")
        MmkvStore.remove("profile_user_info")
        MmkvStore.remove("profile_user_token")
        // Set directly rather than through setUserInfo, since the stored key was just removed and
        // nothing new should be written.
        mutableUserInfo.value = null
    }

    fun startInfoEdit(context: Context) = context.run {
        startActivity(
            Intent(
                this,
                if (isPortrait()) ProfileInfoEditActivity::class.java else ProfileInfoEditActivityLand::class.java
            )
        )
    }

    // 拉取用户信息后，竖屏弹出资料卡，横屏打开资料页
    suspend fun lockUser(context: Context, requestUserId: String? = null) {
        // A null or empty id returns before any request is sent.
        if (requestUserId.isNullOrEmpty()) {
            return
        }
        sendReq(
            RepositoryProvider.instance.profileRepository.getUserInfoById(requestUserId),
            true
        ) {
            onEach {
                // A null user from the response opens nothing.
                if (it == null) {
                    return@onEach
                }
                // Portrait shows the live room user card dialog, and landscape opens the full
                // profile page.
                if (context.isPortrait()) {
                    LiveRoomUserInfoCardDialog.show(it, null)
                } else {
                    ProfileUserInfoAct.start(it)
                }
            }
        }
    }

    fun startUserRelation(context: Context, tabType: String = ProfileUserRelationActivity.defaultTabType) {
        context.startActivity(
            Intent(
                context, if (context.isPortrait()) {
                    ProfileUserRelationActivity::class.java
                } else {
                    ProfileUserRelationActivityLand::class.java
                }
            )
                .apply {
                    // The receiving screen reads the tab from the "tabType" extra.
                    putExtra("tabType", tabType)
                }
        )
    }

    // 未强制或覆盖方向时，按用户首页类型决定横竖屏
    fun resolveOrientationType(): AppOrientationType {
        val appOrientationManager = AppOrientationManager
        // A forced or overridden orientation is kept as it is and only returned.
        if (!appOrientationManager.isForced() && !appOrientationManager.isOverridden()) {
            // With no user known, LANDSCAPE is returned without changing the manager's stored
            // type.
            val userInfo = getUserInfo() ?: return AppOrientationType.LANDSCAPE
            appOrientationManager.setOrientationType(
                if (userInfo.homePageType == 2) {
                    AppOrientationType.PORTRAIT
                } else {
                    AppOrientationType.LANDSCAPE
                }
            )
        }
        return appOrientationManager.orientationType
    }


    fun startBlacklist(context: Context) {
        context.startActivity(
            Intent(
                context,
                if (context.isPortrait()) ProfileSettingsBlacklistActivity::class.java else ProfileSettingsBlacklistActivityLand::class.java
            )
        )
    }

    fun startTodayRewards(context: Context, data: DailyCheckInInfoBean) {
        // The check-in data travels as the "dailyCheckInInfo" extra.
        ActivityUtils.startActivity(Intent(context, MainTodayRewardsActivity::class.java).apply {
            putExtra("dailyCheckInInfo", data)
        })
    }

    fun startNotificationCenter(displayMode: Boolean) {
        ActivityUtils.startActivity(Intent(Utils.getApp(), MessageNotificationCenterActivity::class.java).apply {
            // The flag is sent as an int, 1 or 0, under "displayMode".
            putExtra("displayMode", if (displayMode) 1 else 0)
        })
        // The notice tip is cleared once the center is opened.
        IMServiceProvider.updateNoticeTip(null)
    }


    fun startAddUserInfo(context: Context) {
        // The context is used only to read orientation; ActivityUtils launches the class itself.
        if (context.isPortrait()) {
            ActivityUtils.startActivity(ProfileAddUserInfoActivity::class.java)
        } else {
            ActivityUtils.startActivity(ProfileAddUserInfoActivityLand::class.java)
        }
    }
}
