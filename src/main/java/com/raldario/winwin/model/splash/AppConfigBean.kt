/*
 * Holds the app-wide configuration as a parcelable value and can derive a trimmed copy of itself
 * for saving.
 */
package com.raldario.winwin.model.splash

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.model.app.VersionUpdateBean
import com.raldario.winwin.model.main.GuideConfig
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class AppConfigBean(
    val commonImageList:List<String>? = null,
    val commonVideoList:List<String>? = null,
    val appVersionVo: VersionUpdateBean?,
    val topHostAvatar:String?,
    val guideConfig: GuideConfig?,
    val splashTips: List<AppSplashTipsBean>? = null,
    val contactInfo: AppContactConfigBean?=null,
    val coinsSeller: AppCoinsSellerConfigBean?=null,
    val auditSwitch: Boolean?=true,
): Parcelable {
    /**
     * Returns a copy with the media lists, version info, avatar, guide and splash tips set to
     * null, while contact, coin-seller and audit switch carry over unchanged.
     */
    fun getSaveData() = copy(
        commonImageList = null,
        commonVideoList = null,
        appVersionVo = null,
        topHostAvatar = null,
        guideConfig = null,
        splashTips = null,
        contactInfo = contactInfo,
        coinsSeller = coinsSeller,
        auditSwitch = auditSwitch,
    )
}
