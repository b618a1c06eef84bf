/*
 * Pairs one WalletUser with its Wallet, both private and read-only here, filled by Gson from the
 * "walletUser" and "wallet" keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.login;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.Wallet;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class ListWalletUser implements Serializable {
    @SerializedName("walletUser")
    private WalletUser walletUser;
    @SerializedName("wallet")
    private Wallet wallet;

    public WalletUser getWalletUser() {
        return walletUser;
    }

    public Wallet getWallet() {
        return wallet;
    }
}
