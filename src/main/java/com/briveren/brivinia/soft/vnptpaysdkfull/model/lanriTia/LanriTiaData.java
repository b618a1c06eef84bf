/*
 * Payload of the LanriTia replies: customer and wallet details, lists of loans, prepaid items and
 * wallet accounts, plus the otpId, token and transactionId strings. Gson maps six fields through
 * their @SerializedName keys, and the other three take Gson's default field-name mapping. No
 * constructor is declared, so Java supplies a no-argument one and every field starts null until it
 * is set. The getters hand back the stored objects and lists themselves, not copies.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.lanriTia;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.CustomerInfor;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.Wallet;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletAccount;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LanriTiaData implements Serializable {
    /**
     * Each key equals its field name, so the annotation keeps the JSON key fixed even if the field
     * is renamed or a Gson field naming policy is configured.
     */
    @SerializedName("customerInfo")
    private CustomerInfor customerInfo;
    @SerializedName("listLoanInfo")
    private List<CreateLoanInfo> listLoanInfo;
    @SerializedName("listPrepaid")
    private List<PrePaidInfo> listPrepaid;
    @SerializedName("listWalletAccount")
    private List<WalletAccount> listWalletAccount;
    @SerializedName("wallet")
    private Wallet wallet;
    @SerializedName("walletUser")
    private WalletUser walletUser;
    private String otpId;
    private String token;
    private String transactionId;


    public CustomerInfor getCustomerInfo() {
        return customerInfo;
    }

    /**
     * Returns the stored list itself, or null if none was set, so a caller that adds or removes
     * entries changes the list held by this object.
     */
    public List<CreateLoanInfo> getListLoanInfo() {
        return listLoanInfo;
    }

    public List<PrePaidInfo> getListPrepaid() {
        return listPrepaid;
    }

    public List<WalletAccount> getListWalletAccount() {
        return listWalletAccount;
    }

    public String getOtpId() {
        return otpId;
    }

    public String getToken() {
        return token;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public WalletUser getWalletUser() {
        return walletUser;
    }

    public void setCustomerInfo(CustomerInfor customerInfo) {
        this.customerInfo = customerInfo;
    }

    public void setListLoanInfo(List<CreateLoanInfo> listLoanInfo) {
        this.listLoanInfo = listLoanInfo;
    }

    public void setListPrepaid(List<PrePaidInfo> listPrepaid) {
        this.listPrepaid = listPrepaid;
    }

    public void setListWalletAccount(List<WalletAccount> listWalletAccount) {
        this.listWalletAccount = listWalletAccount;
    }

    public void setOtpId(String otpId) {
        this.otpId = otpId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public void setWalletUser(WalletUser walletUser) {
        this.walletUser = walletUser;
    }
}
