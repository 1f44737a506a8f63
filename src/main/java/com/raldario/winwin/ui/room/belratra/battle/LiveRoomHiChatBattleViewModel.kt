/*
 * Turns the battle repository's request flows into callbacks for the room UI. Each public action
 * builds a request from the repository and passes it to sendReq. Inside the builder block it hands
 * off to a private helper that registers an onEach handler, plus an onCompletion handler for
 * refusals, and these call the caller's callbacks. All seven write actions pass true as sendReq's
 * second argument, while the count and record reads use its default. Battle users are paged
 * separately through a PagedHelper that loadBattleUsers drives.
 */
package com.raldario.winwin.ui.room.belratra.battle

import com.raldario.winwin.base.helper.PagedHelper
import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.HiChatBattleRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.net.ViewModelReqBuilder
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleCountBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleRecordBean
import com.raldario.winwin.ui.room.belratra.bean.HiChatBattleUsersBean
import kotlinx.coroutines.flow.Flow

/**
 * The repository can be supplied; by default it comes from RepositoryProvider.instance.getHiChatBattleRepository().
 */
class LiveRoomHiChatBattleViewModel(
    private val hiChatRepo: HiChatBattleRepository =
        RepositoryProvider.instance.getHiChatBattleRepository()
) : BaseViewModel() {

    /**
     * Pages the battle users; ext holds the id and the type passed to the repository.
     */
    private val usersHelper = object : PagedHelper<List<HiChatBattleUsersBean>, Pair<String?, Int>>(this) {
        // Forwards page and step unchanged, with ext.first as the id and ext.second as the type;
        // loading with ("abc", 2) becomes getBattleUsers("abc", 2, page, step) for every page.
        override fun fetchPage(
            page: Int,
            step: Int,
            ext: Pair<String?, Int>
        ): Flow<List<HiChatBattleUsersBean>> =
            hiChatRepo.getBattleUsers(ext.first, ext.second, page, step)

        // A null list and an empty list are both treated as an empty page.
        override fun isEmptyPage(list: List<HiChatBattleUsersBean>?): Boolean {
            return list.isNullOrEmpty()
        }
    }

    /**
     * The helpers from here to randomStartRequest ignore the emitted value and call success once
     * for each emission the builder delivers.
     */
    private fun <T> exitBattleRequest(success: () -> Unit, block: ViewModelReqBuilder<T>) {
        block.onEach {
            success()
        }
    }

    private fun <T> sendInvitationRequest(success: () -> Unit, block: ViewModelReqBuilder<T>) {
        block.onEach {
            success()
        }
    }

    private fun <T> acceptInvitationRequest(success: () -> Unit, block: ViewModelReqBuilder<T>) {
        block.onEach {
            success()
        }
    }

    private fun <T> cancelInvitationRequest(success: () -> Unit, block: ViewModelReqBuilder<T>) {
        block.onEach {
            success()
        }
    }

    /**
     * This is the only helper that also registers onCompletion. Either callback may be null, and
     * the safe call then skips it.
     */
    private fun <T> refuseInvitationRequest(
        onEachAction: (() -> Unit)?,
        onCompletionAction: (() -> Unit)?,
        block: ViewModelReqBuilder<T>
    ) {
        block.onEach {
            onEachAction?.invoke()
        }
        block.onCompletion {
            onCompletionAction?.invoke()
        }
    }

    private fun <T> randomExitRequest(success: () -> Unit, block: ViewModelReqBuilder<T>) {
        block.onEach {
            success()
        }
    }

    private fun <T> randomStartRequest(success: () -> Unit, block: ViewModelReqBuilder<T>) {
        block.onEach {
            success()
        }
    }

    /**
     * it?.let(success) drops null emissions, so success only ever receives a non-null count bean.
     */
    private fun getBattleCountRequest(
        success: (HiChatBattleCountBean) -> Unit,
        block: ViewModelReqBuilder<HiChatBattleCountBean>
    ) {
        block.onEach {
            it?.let(success)
        }
    }

    /**
     * Each emitted list is handed to success as is.
     */
    private fun getBattleRecordRequest(
        success: (List<HiChatBattleRecordBean>) -> Unit,
        block: ViewModelReqBuilder<List<HiChatBattleRecordBean>>
    ) {
        block.onEach {
            success(it)
        }
    }

    fun battleExit(
        id: String?,
        success: () -> Unit
    ) {
        // The id is forwarded exactly as given, including null.
        sendReq(hiChatRepo.exitBattle(id), true) {
            exitBattleRequest(success, this)
        }
    }

    /**
     * isTeam defaults to false, so a plain invitation is sent unless the caller asks for a team
     * one.
     */
    fun battleUserInvitation(
        id: String?,
        isTeam: Boolean = false,
        success: () -> Unit
    ) {
        sendReq(hiChatRepo.sendBattleInvitation(id, isTeam), true) {
            sendInvitationRequest(success, this)
        }
    }

    fun battleUserInvitationAccept(
        id: String?,
        success: () -> Unit
    ) {
        sendReq(hiChatRepo.acceptBattleInvite(id), true) {
            acceptInvitationRequest(success, this)
        }
    }

    /**
     * Unlike the other invitation actions, this one takes a non-null user id.
     */
    fun battleUserInvitationCancel(
        beInviterUserId: String,
        success: () -> Unit,
    ) {
        sendReq(hiChatRepo.cancelBattleInvite(beInviterUserId), true) {
            cancelInvitationRequest(success, this)
        }
    }

    /**
     * Both callbacks default to null, so a caller can refuse with only an id.
     */
    fun battleUserInvitationRefuse(
        id: String?,
        success: (() -> Unit)? = null,
        completion: (() -> Unit)? = null,
    ) {
        sendReq(hiChatRepo.rejectBattleInvite(id), true) {
            refuseInvitationRequest(success, completion, this)
        }
    }

    fun battleUserRandomExit(
        success: () -> Unit,
    ) {
        sendReq(hiChatRepo.exitRandomBattle(), true) {
            randomExitRequest(success, this)
        }
    }

    fun battleUserRandomStart(
        success: () -> Unit,
    ) {
        sendReq(hiChatRepo.startRandomBattle(), true) {
            randomStartRequest(success, this)
        }
    }

    fun getBattleCount(
        success: (HiChatBattleCountBean) -> Unit,
    ) {
        sendReq(hiChatRepo.getBattleCount()) {
            getBattleCountRequest(success, this)
        }
    }

    fun getBattleRecord(
        success: (List<HiChatBattleRecordBean>) -> Unit,
    ) {
        sendReq(hiChatRepo.getBattleRecords()) {
            getBattleRecordRequest(success, this)
        }
    }

    /**
     * id and type are packed into a Pair that becomes ext for each page fetch. refresh defaults to
     * false.
     */
    fun loadBattleUsers(id: String?, type: Int, refresh: Boolean = false) {
        usersHelper.load(refresh, id to type)
    }

    /**
     * Returns the same helper instance that loadBattleUsers loads into.
     */
    fun getUsersHelper() = usersHelper
}
