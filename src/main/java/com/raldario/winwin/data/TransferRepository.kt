/*
 * Wraps the transfer API: a qualification check, an order lookup for an amount, starting a
 * transfer, and confirming, receiving or rejecting a transfer by order ID. Amounts and IDs travel
 * as strings inside small request beans, and each call returns the service's Flow unchanged.
 */
package com.raldario.winwin.data

import com.raldario.base.net.RetrofitClient
import com.raldario.winwin.model.transfer.TransferInitiateReq
import com.raldario.winwin.model.transfer.TransferOrderAmountReq
import com.raldario.winwin.model.transfer.TransferOrderDTO
import com.raldario.winwin.model.transfer.TransferQualificationCheckDTO
import com.raldario.winwin.model.transfer.TransferReceiveReq
import api.TransferApi
import kotlinx.coroutines.flow.Flow

/**
 * The service defaults to one built by RetrofitClient, and the constructor parameter lets another
 * TransferApi be supplied.
 */
class TransferRepository(private val api: TransferApi = RetrofitClient.createService(TransferApi::class.java)) {

    //转账资格校验
    fun getTransferCheck(): Flow<TransferQualificationCheckDTO> =
        api.checkTransferQualification()

    //确认收款
    fun confirmTransfer(orderId: String) =
        api.confirmTransfer(TransferReceiveReq(orderId = orderId))

    // 金额转账接口
    fun initiateTransfer(toUserId: String, amount: String): Flow<Any> =
        api.initiateTransfer(TransferInitiateReq(toUserId = toUserId, amount = amount))

    //获取金额转账订单
    fun getTransferOrder(amount: String): Flow<TransferOrderDTO> =
        api.getTransferOrderAmount(TransferOrderAmountReq(amount = amount))

    //确认收款
    fun receiveTransfer(orderId: String) =
        api.receiveTransfer(TransferReceiveReq(orderId = orderId))

    //拒绝收款
    fun rejectTransfer(orderId: String) =
        api.rejectTransfer(TransferReceiveReq(orderId = orderId))
}
