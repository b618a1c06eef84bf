/*
 * Bundles the wallet user, wallet, accounts, customer data, prepaid entries and loan entries that
 * arrive together. It can be mapped from JSON through its SerializedName keys and passed between
 * Android components as a Parcelable. The parcel path nests: writeToParcel delegates to
 * WalletUser, Wallet, each WalletAccount and CustomerInfor for their own bytes, and the Parcel
 * constructor rebuilds them through class loaders and CREATOR.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.CreateLoanInfo;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid.PrePaidInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Groups the user, wallet, accounts and customer data. Parcel reading and writing cover
 * walletUser, wallet, listWalletAccount, customerInfo, listPrepaid and listLoanInfo, in that order.
 */
public class WalletInfor implements Parcelable, Serializable {

    /**
     * Each JSON key equals its field name, so a field can be renamed without changing the JSON
     * mapping as long as its annotation stays the same.
     */
    @SerializedName("walletUser")
    private WalletUser walletUser;
    @SerializedName("wallet")
    private Wallet wallet;
    @SerializedName("listWalletAccount")
    private List<WalletAccount> listWalletAccount;
    @SerializedName("customerInfo")
    private CustomerInfor customerInfo;
    @SerializedName("listPrepaid")
    private List<PrePaidInfo> listPrepaid;
    @SerializedName("listLoanInfo")
    private List<CreateLoanInfo> listLoanInfo;

    /**
     * Leaves all six fields null until the setters fill them.
     */
    public WalletInfor() {

    }

    /**
     * Parameter order differs from both the field order and the parcel order, because listPrepaid
     * comes before customerInfo. Positional calls must follow this signature.
     */
    public WalletInfor(WalletUser walletUser, Wallet wallet, List<WalletAccount> listWalletAccount, List<PrePaidInfo> listPrepaid, CustomerInfor customerInfo, List<CreateLoanInfo> listLoanInfo) {
        this.walletUser = walletUser;
        this.wallet = wallet;
        this.listWalletAccount = listWalletAccount;
        this.listPrepaid = listPrepaid;
        this.customerInfo = customerInfo;
        this.listLoanInfo = listLoanInfo;
    }

    /**
     * Reads in the same order as writeToParcel. readParcelable returns null for a slot written as
     * null, and createTypedArrayList and readArrayList return null for a list written as null, so
     * any of these six may be null after reading.
     */
    public WalletInfor(Parcel in) {
        walletUser = in.readParcelable(WalletUser.class.getClassLoader());
        wallet = in.readParcelable(Wallet.class.getClassLoader());
        listWalletAccount = in.createTypedArrayList(WalletAccount.CREATOR);
        customerInfo = in.readParcelable(CustomerInfor.class.getClassLoader());
        listPrepaid = in.readArrayList(PrePaidInfo.class.getClassLoader());
        listLoanInfo = in.readArrayList(CreateLoanInfo.class.getClassLoader());
    }

    /**
     * Rebuilds a WalletInfor by calling the Parcel constructor. newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<WalletInfor> CREATOR = new Creator<WalletInfor>() {
        @Override
        public WalletInfor createFromParcel(Parcel in) {
            return new WalletInfor(in);
        }

        @Override
        public WalletInfor[] newArray(int size) {
            return new WalletInfor[size];
        }
    };

    public CustomerInfor getCustomerInfo() {
        return customerInfo;
    }

    public List<CreateLoanInfo> getListLoanInfo() {
        return listLoanInfo;
    }

    public List<PrePaidInfo> getListPrepaid() {
        return listPrepaid;
    }

    public Wallet getWallet() {
        return wallet;
    }

    /**
     * Named without the list prefix used by the field and its JSON key. Returns the stored list
     * itself, so later changes the caller makes are visible here.
     */
    public List<WalletAccount> getWalletAccount() {
        return listWalletAccount;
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

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    /**
     * Stores the caller's list reference without copying it.
     */
    public void setWalletAccount(List<WalletAccount> listWalletAccount) {
        this.listWalletAccount = listWalletAccount;
    }

    public void setWalletUser(WalletUser walletUser) {
        this.walletUser = walletUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name before the object's own data, which
        // readParcelable needs to find the CREATOR. A null field is written as a null marker.
        dest.writeParcelable(walletUser, flags);
        dest.writeParcelable(wallet, flags);
        // writeTypedList stores no class name per element, so on the reading side it only pairs
        // with createTypedArrayList(WalletAccount.CREATOR).
        dest.writeTypedList(listWalletAccount);
        dest.writeParcelable(customerInfo, flags);
        // writeList writes each element through writeValue, so PrePaidInfo and CreateLoanInfo
        // elements must be types writeValue supports. readArrayList rebuilds them with the class
        // loader passed to it.
        dest.writeList(listPrepaid);
        dest.writeList(listLoanInfo);
    }
}
