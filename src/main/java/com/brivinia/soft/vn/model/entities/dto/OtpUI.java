/*
 * Carries an expiry time, msisdn, product id and order id between Android components as a
 * Parcelable, with Lombok supplying accessors, builder and constructors.
 */
package com.brivinia.soft.vn.model.entities.dto;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OtpUI implements Parcelable {
    private long timeExpired;
    private String msisdn;
    private long productId;
    private String orderId;

    public OtpUI(Parcel in) {
        // Longs and strings are read in exactly the order writeToParcel writes them. Reading a
        // long where a string was written would misalign every later field.
        timeExpired = in.readLong();
        msisdn = in.readString();
        productId = in.readLong();
        orderId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timeExpired);
        dest.writeString(msisdn);
        dest.writeLong(productId);
        dest.writeString(orderId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OtpUI> CREATOR = new Creator<OtpUI>() {
        @Override
        public OtpUI createFromParcel(Parcel in) {
            // Android rebuilds instances through CREATOR, which delegates to the Parcel
            // constructor above.
            return new OtpUI(in);
        }

        @Override
        public OtpUI[] newArray(int size) {
            return new OtpUI[size];
        }
    };
}
