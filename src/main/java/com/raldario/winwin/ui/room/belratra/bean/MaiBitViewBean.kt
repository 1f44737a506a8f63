/*
 * Combines one mic seat's server data (imData) with the viewer's role and UI state, and exposes
 * derived display fields. Each derived property is a getter that re-reads imData, so assigning a
 * new imData updates all of them without copying the bean. Missing data falls back to empty
 * strings, false or null rather than throwing.
 */
package com.raldario.winwin.ui.room.belratra.bean

import android.os.Parcelable
import androidx.annotation.Keep
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitRole
import com.raldario.winwin.ui.room.belratra.widgit.belratra.BelraTraMaiBitUIState
import kotlinx.parcelize.Parcelize

/**
 * 格式化好的展示麦位 ViewBean
 */
@Keep
@Parcelize
data class MaiBitViewBean(
    val role: BelraTraMaiBitRole,
    val uiState: BelraTraMaiBitUIState,
    var imData: VideoMicPositionVO? = null,
    /**
     * 主持人 uid
     */
    val anchorId: String? = null,
    /**
     * 自己 uid
     */
    val selfId: String? = null
) : Parcelable {
    fun isHostRole() = role is BelraTraMaiBitRole.Host
    fun isAudienceRole() = role is BelraTraMaiBitRole.Audience
    fun isSelfRole() = role is BelraTraMaiBitRole.Self
    fun isAdminRole() = role is BelraTraMaiBitRole.Admin

    /**
     * 获取是否是连线状态
     */
    fun isLink() = uiState == BelraTraMaiBitUIState.CONNECTION

    val position: Int?
        get() = imData?.position
    /**
     * Prefers positionDesc, then the numeric position as text; with neither, e.g. when imData is
     * null, it yields an empty string.
     */
    val positionShow
        get() = imData?.positionDesc ?: imData?.position?.toString() ?: ""
    val nickName: String
        get() = imData?.userInfo?.nickname ?: ""
    val avatar: String?
        get() = imData?.userInfo?.avatar
    val sex: Int?
        get() = imData?.userInfo?.sex
    val uId: String?
        get() = imData?.userId
    /**
     * Non-numeric or missing ids map to -1, e.g. "u12" gives -1.
     */
    val uIdInt: Int
        get() = uId?.toIntOrNull() ?: -1

    /** 是否麦上有人 */
    val isSomeone: Boolean
        get() = !uId.isNullOrBlank()
    val isMicOpen: Boolean
        get() = imData?.isMicOpen() ?: false
    val isVideoOpen: Boolean
        get() = imData?.isVideoOpen() ?: false
    val isVideoLock: Boolean
        get() = imData?.isVideoLock() ?: false

    /**
     * 视频锁麦的 Tip 内容
     */
    val videoLockTips: String?
        get() = imData?.openVideoTips
    val isSilence: Boolean
        get() = imData?.isTypingForbidden ?: false

    /**
     * 判断自操作是否为本人操作
     */
    fun isSeatUserOpMic(): Boolean {
        // True when no operator is recorded (null or blank, including when imData is null) or when
        // the operator is the seated user.
        return imData?.operatorId.isNullOrBlank() || imData?.operatorId == uId
    }

    fun isSeatUserOpVideo(): Boolean {
        return imData?.videoOperatorId.isNullOrBlank() || imData?.videoOperatorId == uId
    }

    /**
     * 判断坐在麦位上的人是否是主播
     */
    fun isHostSeat(): Boolean {
        // Nullable string equality: an empty seat matches only if anchorId is also null.
        return uId == anchorId
    }

    /**
     * 判断坐在麦位上的人是否是自己
     */
    fun isSelfSeat(): Boolean {
        return uId == selfId
    }

}
