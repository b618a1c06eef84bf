/*
 * Carries thirteen register-form strings between screens as a Parcelable. writeToParcel writes
 * them in one fixed order, and the Parcel constructor reads them back in that same order. That
 * order alone matches values to fields, so adding, removing or moving a field on one side only
 * shifts every later value. CREATOR lets the platform rebuild instances from a parcel. The
 * no-argument constructor and the Lombok setters fill an instance from the form.
 */
package com.brivinia.soft.vn.model.entities.register;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

/**
 * What the register form collected, kept until the OTP step sends it.
 */
@Data
public class DataSaveRegister implements Parcelable {
    private String name;
    private String phoneNumber;
    private String email;
    private String password;
    private String referralCode;
    private String idFunction;
    private String functionName;
    private String idCity;
    private String cityName;
    private String idDistrict;
    private String districtName;
    private String idWard;
    private String wardName;

    public DataSaveRegister() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. A null string survives the trip, because
     * writeString and readString both handle null.
     */
    public DataSaveRegister(Parcel in) {
        name = in.readString();
        phoneNumber = in.readString();
        email = in.readString();
        password = in.readString();
        referralCode = in.readString();
        idFunction = in.readString();
        functionName = in.readString();
        idCity = in.readString();
        cityName = in.readString();
        idDistrict = in.readString();
        districtName = in.readString();
        idWard = in.readString();
        wardName = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because the contents include no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(phoneNumber);
        dest.writeString(email);
        dest.writeString(password);
        dest.writeString(referralCode);
        dest.writeString(idFunction);
        dest.writeString(functionName);
        dest.writeString(idCity);
        dest.writeString(cityName);
        dest.writeString(idDistrict);
        dest.writeString(districtName);
        dest.writeString(idWard);
        dest.writeString(wardName);
    }

    public static final Creator<DataSaveRegister> CREATOR = new Creator<DataSaveRegister>() {
        @Override
        public DataSaveRegister createFromParcel(Parcel in) {
            return new DataSaveRegister(in);
        }

        @Override
        public DataSaveRegister[] newArray(int size) {
            return new DataSaveRegister[size];
        }
    };
}
