/*
 * Holds the data block of a transfer check result: a long fee and the receiver's full name, bank
 * name and bank code.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckActiveFundTransferIbftData implements Serializable {
    /**
     * A primitive long, so it reads as 0 when the response leaves the key out.
     */
    @SerializedName("feeAmount")
    public long feeAmount;
    @SerializedName("receiveFullName")
    public String receiveFullName;
    @SerializedName("receiveBankName")
    public String receiveBankName;
    @SerializedName("receiveBankCode")
    public String receiveBankCode;

    public String getReceiveBankCode() {
        return receiveBankCode;
    }
}
