/*
 * Holds the notice-centre data. One part is a page of notice records with their total. The other
 * is the unread count and latest content used for the entry tip.
 */
package com.raldario.winwin.model.profile

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/** 通知中心某类消息的分页 */
@Keep
@Parcelize
data class MessageNoticeMsgDetailBean(
    val records: List<MessageNoticeMsgItemBean>? = null,
    val total: Int? = null,
) : Parcelable {
    /**
     * One notice record with its id, title, content and creation time.
     */
    @Keep
    @Parcelize
    data class MessageNoticeMsgItemBean(
        val id: String? = null,
        val title: String? = null,
        val content: String? = null,
        val createTime: Long? = null,
    ) : Parcelable
}

/** 通知中心未读提示 */
@Keep
@Parcelize
data class MessageNoticeMsgTipBean(
    val unreadCount: Int? = null,
    val lastContent: String? = null,
) : Parcelable
