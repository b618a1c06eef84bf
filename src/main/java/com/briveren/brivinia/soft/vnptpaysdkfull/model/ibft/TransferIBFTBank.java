/*
 * Holds a chosen bank together with the resolved receiver name, bank name, bank code and user
 * account. It can be passed between Android components as a Parcelable, and writeToParcel and the
 * Parcel constructor use the same field order.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class TransferIBFTBank implements Parcelable {
    @SerializedName("bank")
    public Bank bank;
    @SerializedName("receiveFullName")
    public String receiveFullName;
    @SerializedName("receiveBankName")
    public String receiveBankName;
    @SerializedName("receiveBankCode")
    public String receiveBankCode;
    @SerializedName("userAccount")
    public String userAccount;

    public TransferIBFTBank() {
    }

    /**
     * Reads the nested Bank first, then the four strings, in the order writeToParcel writes them.
     */
    public TransferIBFTBank(Parcel in) {
        // Passes Bank's class loader so Android can find the Bank class and its CREATOR when it
        // rebuilds the nested object.
        bank = (Bank) in.readParcelable(Bank.class.getClassLoader());
        receiveFullName = in.readString();
        receiveBankName = in.readString();
        receiveBankCode = in.readString();
        userAccount = in.readString();
    }

    public static final Creator<TransferIBFTBank> CREATOR = new Creator<TransferIBFTBank>() {
        @Override
        public TransferIBFTBank createFromParcel(Parcel in) {
            return new TransferIBFTBank(in);
        }

        @Override
        public TransferIBFTBank[] newArray(int size) {
            return new TransferIBFTBank[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the nested Bank through writeParcelable, which records its class and then calls
     * Bank.writeToParcel, and a null bank comes back as null. The four strings follow.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bank, flags);
        dest.writeString(receiveFullName);
        dest.writeString(receiveBankName);
        dest.writeString(receiveBankCode);
        dest.writeString(userAccount);
    }
}
