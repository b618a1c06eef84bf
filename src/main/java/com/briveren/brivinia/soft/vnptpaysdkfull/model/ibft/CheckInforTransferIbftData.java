/*
 * Holds the receiver lookup result, full name, bank code and bank name, as public strings mapped
 * by Gson.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class CheckInforTransferIbftData implements Serializable {
    @SerializedName("receiveFullName")
    public String receiveFullName;
    @SerializedName("receiveBankCode")
    public String receiveBankCode;
    @SerializedName("receiveBankName")
    public String receiveBankName;
}
