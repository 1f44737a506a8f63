/*
 * Retrofit endpoints for transfers: checking qualification, getting an order amount, initiating a
 * transfer, and the receive, confirm and reject actions. initiateTransfer returns the same
 * TransferQualificationCheckDTO type as the qualification check.
 */
package api;

import com.raldario.winwin.model.transfer.TransferInitiateReq;
import com.raldario.winwin.model.transfer.TransferOrderAmountReq;
import com.raldario.winwin.model.transfer.TransferOrderDTO;
import com.raldario.winwin.model.transfer.TransferQualificationCheckDTO;
import com.raldario.winwin.model.transfer.TransferReceiveReq;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface TransferApi {

    /**
     * Takes no parameters, so the result depends only on the request itself.
     */
    @GET("/api/transfer/check-qualification")
    @NotNull
    Flow<TransferQualificationCheckDTO> checkTransferQualification();

    /**
     * Sent as a POST with a typed body, although its result is read like a query result.
     */
    @POST("/api/transfer/order-amount")
    @NotNull
    Flow<TransferOrderDTO> getTransferOrderAmount(@Body @NotNull TransferOrderAmountReq request);

    @POST("/api/transfer/receive")
    @NotNull
    Flow<Object> receiveTransfer(@Body @NotNull TransferReceiveReq request);

    /**
     * confirmTransfer and rejectTransfer take the same TransferReceiveReq body as receiveTransfer,
     * so one request object can serve whichever of the three actions is chosen.
     */
    @POST("/api/transfer/confirm")
    @NotNull
    Flow<Object> confirmTransfer(@Body @NotNull TransferReceiveReq request);

    @POST("/api/transfer/reject")
    @NotNull
    Flow<Object> rejectTransfer(@Body @NotNull TransferReceiveReq request);

    @POST("/api/transfer/initiate")
    @NotNull
    Flow<TransferQualificationCheckDTO> initiateTransfer(@Body @NotNull TransferInitiateReq request);
}
