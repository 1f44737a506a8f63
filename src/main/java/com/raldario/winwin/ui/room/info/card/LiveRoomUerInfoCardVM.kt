/*
 * Sends a one-shot dismiss signal for the user info card: sendDismissPage emits DismissPage on
 * eventFlow from the view model scope.
 */
package com.raldario.winwin.ui.room.info.card

import com.raldario.base.ext.launchInViewModelScope
import com.raldario.winwin.base.vm.BaseViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

class LiveRoomUerInfoCardVM :BaseViewModel(){
    sealed  class Event{
        object DismissPage : Event()
    }
    /**
     * With no replay, an event emitted while nothing is collecting is dropped.
     */
    val eventFlow = MutableSharedFlow<Event>()

    /**
     * 关闭用户操作详情弹窗
     */
    fun sendDismissPage() {
        launchInViewModelScope {
            eventFlow.emit(Event.DismissPage)
        }
    }

}
