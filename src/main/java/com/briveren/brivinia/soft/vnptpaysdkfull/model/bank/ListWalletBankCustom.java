/*
 * Holds the user's linked bank accounts, decoded from listWalletBankAccount, with an error code.
 * Both fields have setters, so the object can also be built or edited in code;
 * setListWalletBankAccount stores the given list reference itself, so later changes to that list
 * show through here.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bank;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ListWalletBankCustom implements Serializable {
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("listWalletBankAccount")
    private ArrayList<WalletBankCustom> listWalletBankAccount;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList<WalletBankCustom> getListWalletBankAccount() {
        return listWalletBankAccount;
    }

    public void setListWalletBankAccount(ArrayList<WalletBankCustom> listWalletBankAccount) {
        this.listWalletBankAccount = listWalletBankAccount;
    }
}
