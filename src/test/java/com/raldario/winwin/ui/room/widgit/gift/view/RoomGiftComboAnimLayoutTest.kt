package com.raldario.winwin.ui.room.widgit.gift.view

import android.app.Activity
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.raldario.winwin.model.room.LiveRoomSendGiftBean
import com.raldario.winwin.model.room.LiveRoomUserInfoBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Gifts seen in the room (IM RoomSendGift) run as combos in two slots: repeats add up, others take the free slot. */
@RunWith(RobolectricTestRunner::class)
// The app's App does not compile yet; the slots need only an activity window.
@Config(application = android.app.Application::class)
class RoomGiftComboAnimLayoutTest {

    private fun sent(sender: String, giftId: String, quantity: Int) = LiveRoomSendGiftBean(
        LiveRoomSendGiftBean.GiftInfoBean(giftId, null, null, null, "gift $giftId", quantity, quantity, 1, 0, null, "[h1]"),
        LiveRoomUserInfoBean(userId = sender, nickname = "user $sender")
    )

    @Test
    fun repeatsAddToTheirSlotAndANewSenderTakesTheOther() {
        val activity: Activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val combo = RoomGiftComboAnimLayout(activity)
        activity.setContentView(combo)
        shadowOf(Looper.getMainLooper()).idle()

        combo.showGift(sent("u1", "rose", 1))
        combo.showGift(sent("u1", "rose", 5))
        combo.showGift(sent("u2", "rose", 2))
        shadowOf(Looper.getMainLooper()).idle()

        val slots = (0 until combo.childCount).map { combo.getChildAt(it) as LiveRoomGiftBatterView }
        assertEquals(listOf("u1", "u2"), slots.map { it.giftBean?.sender?.userId })
        assertEquals(listOf(6, 2), slots.map { it.giftBean?.giftInfo?.totalQuantity })
    }
}
