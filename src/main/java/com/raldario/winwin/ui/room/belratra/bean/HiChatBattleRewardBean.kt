package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 奖励
 */
@Keep
@Parcelize
data class HiChatBattleRewardBean(
  /**
   * 跑马灯阈值
   */
  val marqueeThreshold: String?,
  /**
   * 头像框链接
   */
  val avatarFrameUrl: String?,
  /**
   * 连胜次数
   */
  val winStreakTimes: String?,
  /**
   * 头像框天数
   */
  val avatarFrameDays: String?
): Parcelable
