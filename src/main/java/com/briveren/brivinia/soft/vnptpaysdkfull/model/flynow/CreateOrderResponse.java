/*
 * Pairs a CreateOrderFlyNowResponse with a transactionId string; it is filled in code through two
 * setters and, having no getters, is read only through serialization.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CreateOrderResponse implements Serializable {
    @SerializedName("data")
    private CreateOrderFlyNowResponse data;
    @SerializedName("transactionId")
    private String transactionId;

    public void setData(CreateOrderFlyNowResponse data) {
        this.data = data;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }
}
