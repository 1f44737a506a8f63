/*
 * Keeps message-screen state and wraps profile and transfer repository requests, passing each
 * result to a caller's callback or to IMServiceProvider. checkTransferQualification stores
 * minAmount and feeDesc before calling back, and requestTransferSend reads userInfo, so these
 * fields must be filled before they are read. The transfer repository is built lazily on first
 * use. The fee and amount requests call the same getTransferOrder with the same amount, differing
 * only in the field returned and the showError flag.
 */
package com.raldario.winwin.ui.message

import com.raldario.winwin.base.vm.BaseViewModel
import com.raldario.winwin.data.ProfileRepository
import com.raldario.winwin.data.RepositoryProvider
import com.raldario.winwin.data.TransferRepository
import com.raldario.winwin.model.profile.UserInfoBean
import com.raldario.winwin.net.sendReq
import com.raldario.winwin.service.IMServiceProvider

class MessageMainViewModel(private val profileRepo: ProfileRepository = RepositoryProvider.instance.getProfileRepository()) :
    BaseViewModel() {

    var userInfo: UserInfoBean? = null
    var minAmount: Long? = null
    var feeDesc: String = ""

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still create a single
     * TransferRepository.
     */
    private val transferRepoLazy = lazy { TransferRepository() }
    private val transferRepo get() = transferRepoLazy.value

    /**
     * The renamed JVM name avoids a signature clash with the setter that the public var userInfo
     * already generates.
     */
    @JvmName("setUserInfoAlt")
    fun setUserInfo(user: UserInfoBean?) {
        userInfo = user
    }

    fun loadNoticeMsgTip() {
        sendReq(profileRepo.getMessageNoticeTip()) {
            onEach {
                // A null tip is skipped, so the notice tip is only updated with a non-null value.
                it?.let { it1 -> IMServiceProvider.updateNoticeTip(it1) }
            }
        }
    }

    fun checkTransferQualification(method: (Boolean) -> Unit) {
        sendReq(transferRepo.getTransferCheck()) {
            onEach {
                // Both fields are written before the callback runs, so the callback can read them.
                minAmount = it.minAmount
                feeDesc = it.feeDesc
                method(it.hideTransferEntry)
            }
        }
    }

    fun checkChatPrivateSend(
        receiverId: String, sendText: String?, success: (String?) -> Unit
    ) {
        sendReq(profileRepo.checkChatSend(receiverId, sendText)) {
            onEach {
                success(it?.content)
            }
        }
    }

    fun requestTransferOrderFee(
        amount: String, method: (fee: String) -> Unit
    ) {
        // Unlike requestTransferOrderAmount, this call passes showError = false.
        sendReq(transferRepo.getTransferOrder(amount), showError = false) {
            onEach {
                // A missing fee reaches the caller as an empty string rather than null.
                method(it.feeAmount.orEmpty())
            }
        }
    }

    fun requestTransferOrderAmount(
        amount: String, method: (arrivalAmount: String) -> Unit
    ) {
        sendReq(transferRepo.getTransferOrder(amount), showError = true){
            onEach {
                method(it.finalAmount.orEmpty())
            }
        }
    }

    fun requestTransferSend(
        amount: String, method: () -> Unit, error: () -> Unit
    ) {
        // With no userInfo set, no request is sent and neither method nor error is called, so
        // setUserInfo must run before a transfer.
        val uid = userInfo?.userId
        if (uid != null) {
            sendReq(transferRepo.initiateTransfer(uid, amount), showError = true){
                onEach {
                    method()
                }
                request(bloc = {
                    // only error code 2500 is passed on to the caller
                    if (it.errCode == 2500) {
                        error()
                    }
                })
            }

        }
    }

    fun requestTransferReject(orderId: String, method: () -> Unit) {
        sendReq(transferRepo.rejectTransfer(orderId), showError = true) {
            onEach {
                method()
            }
        }
    }

    fun requestTransferReceive(orderId: String, method: () -> Unit) {
        sendReq(transferRepo.receiveTransfer(orderId), showError = true) {
            onEach{
                method()
            }
        }
    }

    fun requestTransferConfirm(orderId: String, method: () -> Unit) {
        sendReq(transferRepo.confirmTransfer(orderId), showError = true) {
            onEach {
                method()
            }
        }
    }
}
