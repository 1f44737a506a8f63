/*
 * Loads room ranking lists, daily, weekly and monthly, for users and for gifters, by handing a
 * repository flow to sendReq and relaying the results into two shared flows. Every loader emits
 * each list it receives into onlineUsersFlow, and then emits an empty string into messageFlow when
 * the request completes. Emissions carry no tag saying which ranking they belong to, so observers
 * must rely on which loader they called.
 */
package com.raldario.winwin.ui.room.users.playerlist

import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.LiveRoomRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.model.room.OnlineUserInfoBean
import com.raldario.winwin.net.sendReq
import kotlinx.coroutines.flow.MutableSharedFlow

class LiveRoomPlayerListViewModel(private val liveRoomRepo: LiveRoomRepository =
            RepositoryProvider.instance.getLiveRoomRepository()) : BaseViewModel() {

    /**
     * Created with no replay and no buffer, so a list emitted while nothing is collecting is
     * dropped, and emit suspends until every current collector has taken it.
     */
    val onlineUsersFlow: MutableSharedFlow<List<OnlineUserInfoBean>> = MutableSharedFlow();

    /**
     * Receives an empty string each time a request's completion handler runs, so collectors can
     * treat it as an end signal.
     */
    val messageFlow: MutableSharedFlow<String> = MutableSharedFlow();



    /**
     * The other five loaders follow this same shape and differ only in the repository fetch they
     * pass to sendReq.
     */
    fun getRoomUsersRanksDaily(roomId: String?) {

        sendReq(liveRoomRepo.fetchDailyRanks(roomId)){

            //flow回调
            onEach {
                onlineUsersFlow.emit(it)
            }
            onCompletion {
                messageFlow.emit("")
            }
        }
    }


    fun getRoomUsersRanksWeekly(roomId: String?) {

        sendReq(liveRoomRepo.fetchWeeklyRanks(roomId)){

            //flow回调
            onEach {
                onlineUsersFlow.emit(it)
            }
            onCompletion {
                messageFlow.emit("")
            }
        }
    }


    fun getRoomUsersRanksMonthly(roomId: String?) {

        sendReq(liveRoomRepo.fetchMonthlyRanks(roomId)){

            //flow回调
            onEach {
                onlineUsersFlow.emit(it)
            }
            onCompletion {
                messageFlow.emit("")
            }
        }
    }


    fun getRoomGiftersRanksDaily(roomId: String?) {

        sendReq(liveRoomRepo.fetchGiftDailyRanks(roomId)){

            //flow回调
            onEach {
                onlineUsersFlow.emit(it)
            }
            onCompletion {
                messageFlow.emit("")
            }
        }
    }


    fun getRoomGiftersRanksWeekly(roomId: String?) {

        sendReq(liveRoomRepo.fetchGiftWeeklyRanks(roomId)){

            //flow回调
            onEach {
                onlineUsersFlow.emit(it)
            }
            onCompletion {
                messageFlow.emit("")
            }
        }
    }


    fun getRoomGiftersRanksMonthly(roomId: String?) {

        sendReq(liveRoomRepo.fetchGiftMonthlyRanks(roomId)){

            //flow回调
            onEach {
                onlineUsersFlow.emit(it)
            }
            onCompletion {
                messageFlow.emit("")
            }
        }
    }




}
