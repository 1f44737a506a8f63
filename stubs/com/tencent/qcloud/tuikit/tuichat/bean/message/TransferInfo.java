// Stand-in for the transfer payload of the app's TUIChat custom transfer messages (com.tencent.qcloud.tuikit.tuichat.bean.message): parsed from the custom element's JSON.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import org.json.JSONObject;

import java.io.Serializable;

public class TransferInfo implements Serializable {
    private final String businessID;
    private final String orderId;
    private final String coin;
    private final String finalAmount;
    private final String state;

    TransferInfo(JSONObject json) {
        businessID = json.optString("businessID", "");
        orderId = json.optString("orderId", "");
        coin = json.optString("coin", "");
        finalAmount = json.optString("finalAmount", coin);
        state = json.optString("state", "");
    }

    public String getBusinessID() { return businessID; }
    public String getOrderId() { return orderId; }
    public String getCoin() { return coin; }
    public String getFinalAmount() { return finalAmount; }
    public String getState() { return state; }
}
