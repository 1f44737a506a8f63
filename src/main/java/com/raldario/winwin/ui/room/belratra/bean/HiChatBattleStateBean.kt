package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 对战状态
 */
@Keep
@Parcelize
data class HiChatBattleStateBean(
  /**
   * 对战状态
   */
  val status: Int,
  /**
   * 对战ID
   */
  val teamFightId: String? = null,
  /**
   * 主播列表
   */
  val teamFightAnchorDataList: List<HiChatBattleTeamFightAnchorDataBean>? = null
): Parcelable
