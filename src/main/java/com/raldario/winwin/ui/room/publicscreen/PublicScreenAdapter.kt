/*
 * Shows a live room's public-screen messages in one list and picks the row layout for each message
 * from its msgType. The init block registers one item listener per event type. It then tells the
 * adapter to use each item's msgType as its view type, so a bean's msgType decides which listener
 * creates and binds its row. The click callbacks passed to the constructor are handed on to the
 * listeners that take them. The adapter keeps no other state of its own.
 */
package com.raldario.winwin.ui.room.publicscreen

import com.chad.library.adapter4.BaseMultiItemAdapter
import com.raldario.winwin.model.room.LiveRoomPublicScreenBean
import com.raldario.winwin.ui.room.base.model.LiveRoomEventType
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomChatEmojiMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomChatExternalMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomChatMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomCustomerServiceMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomFollowMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomGuardUpgradeMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomHaiChatBattleMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomJoinCherishMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomJoinMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomNoticeMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomOpenGoldBagMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomPkMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomSendGiftMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomSendGoldBagMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomSendLuckGiftWinMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomSetAdminMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomSystemMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomTopAnchorMsgItemListener
import com.raldario.winwin.ui.room.publicscreen.item.LiveRoomUserWinPrizeMsgItemListener

/**
 * userClick takes a nullable String, and externalUserClick takes the whole bean. Both are plain
 * constructor parameters, used only during init to build listeners, and are not kept as fields.
 */
class PublicScreenAdapter(
    userClick: (String?) -> Unit,
    externalUserClick:(LiveRoomPublicScreenBean?)->Unit,
) :
    BaseMultiItemAdapter<LiveRoomPublicScreenBean>() {
    /**
     * Registration runs in the constructor, so every type is mapped before any item is bound. Each
     * addItemType call returns the adapter, which lets the calls chain and end with
     * onItemViewType.
     */
    init {
        // There are 19 registrations. Twelve listeners get userClick, and the external chat
        // listener gets externalUserClick. The system, notice, PK, customer-service, win-prize and
        // hi-chat battle rows get no callback. Every key is a LiveRoomEventType's type value, the
        // same value that senders put into msgType. The final lambda maps a position to
        // list[position].msgType. For example, a bean built by the emoji handler with
        // PUBLIC_SCREEN_CHAT_EMOJI_MSG's type is bound by LiveRoomChatEmojiMsgItemListener, while
        // a bean with ROOM_GUARD_OPEN_MSG's type goes to LiveRoomGuardUpgradeMsgItemListener.
        addItemType(
            LiveRoomEventType.PUBLIC_SCREEN_CHAT_MSG.type, LiveRoomChatMsgItemListener(userClick)
        )
            .addItemType(
                LiveRoomEventType.PUBLIC_SCREEN_CHAT_EMOJI_MSG.type,
                LiveRoomChatEmojiMsgItemListener(userClick)
            )
            .addItemType(
                LiveRoomEventType.USER_JOIN_LIVE_ROOM.type, LiveRoomJoinMsgItemListener(userClick)
            ).addItemType(
                LiveRoomEventType.PUBLIC_SCREEN_SYSTEM_MSG.type, LiveRoomSystemMsgItemListener()
            ).addItemType(
                LiveRoomEventType.PUBLIC_SCREEN_ROOM_NOTICE_MSG.type,
                LiveRoomNoticeMsgItemListener()
            ).addItemType(
                LiveRoomEventType.ROOM_SEND_GIFT_MSG.type, LiveRoomSendGiftMsgItemListener(userClick)
            ).addItemType(
                LiveRoomEventType.ROOM_FOLLOW_MSG.type,
                LiveRoomFollowMsgItemListener(userClick)
            )
            .addItemType(
                LiveRoomEventType.ROOM_SEND_LUCK_GIFT_WIN_MSG.type,
                LiveRoomSendLuckGiftWinMsgItemListener(userClick)
            )
            .addItemType(
                LiveRoomEventType.ROOM_GOLD_BAG_SEND.type,
                LiveRoomSendGoldBagMsgItemListener(userClick)
            )
            .addItemType(
                LiveRoomEventType.ROOM_GOLD_BAG_OPEN.type,
                LiveRoomOpenGoldBagMsgItemListener(userClick)
            )
            .addItemType(
                LiveRoomEventType.ROOM_PK_MSG.type,
                LiveRoomPkMsgItemListener()
            )
            .addItemType(
                LiveRoomEventType.ROOM_USER_CHERISH_INFO_SYNC_MSG.type,
                LiveRoomJoinCherishMsgItemListener(userClick)
            )
            .addItemType(
                LiveRoomEventType.PUBLIC_SCREEN_CUSTOMER_SERVICE_MSG.type,
                LiveRoomCustomerServiceMsgItemListener()
            )
            .addItemType(
                LiveRoomEventType.ROOM_USER_WIN_PRIZE_MSG.type,
                LiveRoomUserWinPrizeMsgItemListener()
            )
            .addItemType(
                LiveRoomEventType.ROOM_EVERY_DAY_TOP3_ANCHOR_MSG.type,
                LiveRoomTopAnchorMsgItemListener(userClick)
            )
            .addItemType(
                LiveRoomEventType.ROOM_SET_ADMIN_MSG.type,
                LiveRoomSetAdminMsgItemListener(userClick)
            )
            .addItemType(LiveRoomEventType.ROOM_HI_CHAT_BATTLE_MSG.type,
                LiveRoomHaiChatBattleMsgItemListener())
            .addItemType(LiveRoomEventType.PUBLIC_SCREEN_CHAT_EXTERNAL_MSG.type,
                LiveRoomChatExternalMsgItemListener(externalUserClick))
            .addItemType(LiveRoomEventType.ROOM_GUARD_OPEN_MSG.type, LiveRoomGuardUpgradeMsgItemListener(userClick))
            .onItemViewType { position, list ->
                list[position].msgType
            }
    }
}
