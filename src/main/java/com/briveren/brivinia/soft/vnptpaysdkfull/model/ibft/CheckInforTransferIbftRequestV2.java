/*
 * Holds a receiver lookup request of three strings, receiver account, receiver type and receiver
 * bank code, each with a plain getter and setter. Nothing in this class checks the values, and a
 * field left null is left out of the JSON under Gson's default settings.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckInforTransferIbftRequestV2 implements Serializable {
    /**
     * Private here, unlike the public receiveAcc in CheckActiveFundTransferIbftRequest, so it is
     * reached only through the accessors below.
     */
    @SerializedName("receiveAcc")
    private String receiveAcc;
    @SerializedName("receiveType")
    private String receiveType;
    @SerializedName("receiveBankCode")
    private String receiveBankCode;

    public String getReceiveAcc() {
        return receiveAcc;
    }

    public void setReceiveAcc(String receiveAcc) {
        this.receiveAcc = receiveAcc;
    }

    public String getReceiveType() {
        return receiveType;
    }

    public void setReceiveType(String receiveType) {
        this.receiveType = receiveType;
    }

    public String getReceiveBankCode() {
        return receiveBankCode;
    }

    public void setReceiveBankCode(String receiveBankCode) {
        this.receiveBankCode = receiveBankCode;
    }
}
