/*
 * Holds the state of a live-room gift panel: the coin balance, the recipient list with a selection
 * flag on each item, and the chosen gift, all exposed as flows for the UI. validateAndSendGift
 * first reads the selected gift and the selected recipient ids. If either is missing it shows a
 * toast and returns false; otherwise it calls sendGift, which calls RequestThrottle.throttle(60)
 * and then issues the request through sendReq. A successful send replaces the coin balance. Error
 * code 4007 routes to removeGift. Recipient refreshes keep each user's earlier selection by
 * matching userId.
 */
package com.raldario.winwin.ui.room.gift.panel

import androidx.lifecycle.viewModelScope
import vibration.RequestThrottle
import com.raldario.base.ext.showToast
import com.raldario.base.utils.ResourcesHelper
import com.raldario.winwin.R
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.LiveRoomCategoryGiftBean
import com.raldario.winwin.model.room.LiveRoomGiftRecipientBean
import com.raldario.winwin.model.room.LiveRoomSendGiftRequest
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.ui.room.gift.draw.models.DrawGiftRequest
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LiveRoomGiftPanelViewModel(
    private val liveRoom: LiveRoomRepository = RepositoryProvider.instance.getLiveRoomRepository(),
    private val profile: ProfileRepository = RepositoryProvider.instance.getProfileRepository(),
) : BaseViewModel() {

    /**
     * Set true only by selectSingleRecipient and reset to false by updateRecipients.
     */
    var recipientSelected = MutableStateFlow(false)

    /**
     * Nullable because refreshCoinBalance and sendGift write the response's balance field through
     * it?, so a null response body stores null.
     */
    private val coinBalance = MutableStateFlow<Long?>(0)
    private val recipients = MutableStateFlow<List<LiveRoomGiftRecipientBean>>(emptyList())
    private val selectedGift = MutableStateFlow<LiveRoomCategoryGiftBean?>(null)
    val selectedGiftFlow: StateFlow<LiveRoomCategoryGiftBean?> = selectedGift
    /**
     * A SharedFlow with no replay: an emit while no one collects is dropped. With collectors, emit
     * suspends until they receive it, which is why emits run inside viewModelScope.launch.
     */
    private val resetEvents = MutableSharedFlow<Unit>()
    val resetEventFlow: SharedFlow<Unit> = resetEvents
    private val selectEvents by lazy { MutableSharedFlow<LiveRoomCategoryGiftBean>() }

    fun getCoinBalanceFlow() = coinBalance

    fun getRecipientsFlow() = recipients

    fun getSelectEventFlow() = selectEvents

    fun refreshCoinBalance() {
        sendReq(profile.getUserCoinBalance()) {
            requestSuccess { coinBalance.value = it?.coinBalance }
        }
    }

    /**
     * Returns null instead of an empty list when no recipient has a userId, so callers test a
     * single case.
     */
    fun getAllRecipientIds(): List<String>? = recipients.value.mapNotNull { it.userId }.ifEmpty { null }

    fun getSelectedGift(): LiveRoomCategoryGiftBean? = selectedGift.value

    /**
     * With three recipients, two selected but one of those lacking a userId, this gives one id.
     * With none selected it gives null, which validateAndSendGift reports as no recipient.
     */
    fun getSelectedRecipientIds(): List<String>? = recipients.value.filter { it.isSelect }
        .mapNotNull { it.userId }
        .ifEmpty { null }

    fun removeGift(gift: LiveRoomCategoryGiftBean) {
        // Matched by id, so a different instance of the same gift still clears the selection.
        if (gift.id == selectedGift.value?.id) {
            resetGiftSelection()
        }
        // Emitted whether or not the removed gift was the selected one.
        viewModelScope.launch {
            selectEvents.emit(gift)
        }
    }

    fun resetGiftSelection() {
        selectedGift.value = null
        viewModelScope.launch { resetEvents.emit(Unit) }
    }

    fun selectAllRecipients(isSelected: Boolean) {
        // Builds a new list of copies so the StateFlow sees a changed value.
        recipients.value = recipients.value.map { item ->
            item.copy(isSelect = isSelected)
        }
    }

    fun selectGift(gift: LiveRoomCategoryGiftBean) {
        selectedGift.value = gift
    }

    fun sendDrawGift(data: DrawGiftRequest) {
        RequestThrottle.throttle(60)
        sendReq(liveRoom.sendDrawGift(data)) {
            requestSuccess {}
        }
    }

    /**
     * 发送礼物
     */
    fun sendGift(
        memberId: String?,
        roomId: String?,
        gift: LiveRoomCategoryGiftBean,
        recipientIds: List<String>,
        count: Int = 1,
        onSuccess: () -> Unit
    ) {
        RequestThrottle.throttle(60)
        sendReq(liveRoom.sendGift(LiveRoomSendGiftRequest(memberId, roomId, gift.id, count, recipientIds))) {
            requestSuccess {
                // onSuccess runs before the balance is replaced.
                onSuccess()
                coinBalance.value = it?.goldBalance
            }
            // error code 4007: the gift is no longer available
            requestErrorCode(4007) {
                removeGift(gift)
            }
        }
    }

    fun updateRecipients(users: List<LiveRoomGiftRecipientBean>) {
        recipientSelected.value = false
        // The result follows the order and membership of users, and recipients missing from it are
        // dropped. Example: current A(selected), B; users B, C gives B unselected and C with its
        // own flag.
        recipients.update { current ->
            users.map { user ->
                val previous = current.find {
                    it.userId == user.userId
                }
                if (previous != null) {
                    user.copy(isSelect = previous.isSelect)
                } else {
                    user
                }
            }
        }
    }

    fun selectSingleRecipient(users: LiveRoomGiftRecipientBean) {
        recipientSelected.value = true
        // The single bean keeps its own isSelect flag, so getSelectedRecipientIds returns null
        // unless that flag is already true.
        recipients.value = listOf(users)
    }

    fun toggleRecipientSelection(userId: String?) {
        // A null userId toggles every item whose userId is also null.
        recipients.update { current ->
            current.map { item ->
                if (item.userId == userId) {
                    item.copy(isSelect = !item.isSelect)
                } else {
                    item
                }
            }
        }
    }

    fun validateAndSendGift(
        memberId: String?,
        roomId: String?,
        count: Int,
        onGiftSent: ((String?) -> Unit)? = null,
    ): Boolean {
        val currentGift = selectedGiftFlow.value
        if (currentGift == null) {
            showToast(ResourcesHelper.getResStr(R.string.str_room_gift_select_gift))
            return false
        }
        val selectedRecipients = getSelectedRecipientIds()
        if (selectedRecipients == null) {
            showToast(ResourcesHelper.getResStr(R.string.str_room_gift_select_recipient))
            return false
        }
        sendGift(memberId, roomId, currentGift, selectedRecipients, count) {
            // Example: price 100, count 5, 3 recipients gives 1500, which is within the limit, so
            // img is passed on. Price 1000, count 20, 1 recipient gives 20000, which passes null.
            val resource = if (currentGift.price * count * selectedRecipients.size <= 10000) {
                currentGift.img
            } else {
                null
            }
            onGiftSent?.invoke(resource)
        }
        // True means the request was issued, not that it succeeded; the outcome comes through
        // onGiftSent.
        return true
    }
}
