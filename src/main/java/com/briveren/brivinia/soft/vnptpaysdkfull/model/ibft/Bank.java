/*
 * Holds a bank entry that is both mapped from JSON by Gson and passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, with id written last even though it is declared first; any change to one order must be
 * made in the other too.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ibft;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;

public class Bank implements Parcelable {
    @SerializedName("id")
    public int id;
    @SerializedName("code")
    public String code;
    @SerializedName("name")
    public String name;
    @SerializedName("nameAscii")
    public String nameAscii;
    @SerializedName("seabankIbftType")
    public int seabankIbftType;
    @SerializedName("seabankIbftId")
    public String seabankIbftId;

    public Bank() {
    }

    /**
     * Reads code, name, nameAscii, seabankIbftType, seabankIbftId, then id, matching
     * writeToParcel; reading in a different order would put values into the wrong fields or
     * misread the parcel.
     */
    public Bank(Parcel in) {
        code = in.readString();
        name = in.readString();
        nameAscii = in.readString();
        seabankIbftType = in.readInt();
        seabankIbftId = in.readString();
        id = in.readInt();
    }

    /**
     * Android uses this static field by name to rebuild Bank objects and arrays from a Parcel; it
     * hands each Parcel to the constructor above.
     */
    public static final Creator<Bank> CREATOR = new Creator<Bank>() {
        @Override
        public Bank createFromParcel(Parcel in) {
            return new Bank(in);
        }

        @Override
        public Bank[] newArray(int size) {
            return new Bank[size];
        }
    };

    /**
     * Returns 0 because the object writes no file descriptors into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(code);
        dest.writeString(name);
        dest.writeString(nameAscii);
        dest.writeInt(seabankIbftType);
        dest.writeString(seabankIbftId);
        dest.writeInt(id);
    }
}
