package com.briveren.brivinia.soft.vnptpaysdkfull.model.login;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ListWalletUser implements Serializable {
    @SerializedName("walletUser")
    private String walletUser;
    @SerializedName("wallet")
    private String wallet;

    public String getWalletUser() {
        return walletUser;
    }

    public String getWallet() {
        return wallet;
    }

}
