/*
 * Configures the new-user guide: an on/off switch plus three idle durations that time its live and
 * game steps.
 */
package com.raldario.winwin.model.main

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Parcelize
@Keep
data class GuideConfig(
    val guideSwitch: Boolean,//新手引导开关
    val liveExposeIdle: Long,//主页到直播画面时间
    val gameExposeIdle: Long,//主页到游戏画面时间
    val liveGameIdle: Long, //间隔时间
) : Parcelable
