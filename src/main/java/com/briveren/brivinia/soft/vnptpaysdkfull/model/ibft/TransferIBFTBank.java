package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TransferIBFTBank implements Serializable {
    @SerializedName("bank")
    public String bank;
    @SerializedName("receiveFullName")
    public String receiveFullName;
    @SerializedName("receiveBankName")
    public String receiveBankName;
    @SerializedName("receiveBankCode")
    public String receiveBankCode;
    @SerializedName("userAccount")
    public String userAccount;
}
