/*
 * Holds a customer package's OTP data (expiry time, package id, code, msisdn and product code) and
 * lets Android pass it between components as a Parcelable. Lombok supplies the accessors, builder
 * and constructors, while the Parcel constructor and writeToParcel must keep the same field order.
 */
package com.brivinia.soft.vn.model.entities.customer;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class OtpUI implements Parcelable {
    private long opt_expired_time;
    private String customer_package_id;
    private String otp;
    private String msisdn;
    private String product_code;

    /**
     * Reads the fields in the order writeToParcel writes them, one long and then four strings; if
     * either side is reordered, every later value lands in the wrong field.
     */
    public OtpUI(Parcel in) {
        opt_expired_time = in.readLong();
        customer_package_id = in.readString();
        otp = in.readString();
        msisdn = in.readString();
        product_code = in.readString();
    }

    public static final Creator<OtpUI> CREATOR = new Creator<OtpUI>() {
        @Override
        public OtpUI createFromParcel(Parcel in) {
            return new OtpUI(in);
        }

        @Override
        public OtpUI[] newArray(int size) {
            return new OtpUI[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(opt_expired_time);
        dest.writeString(customer_package_id);
        dest.writeString(otp);
        dest.writeString(msisdn);
        dest.writeString(product_code);
    }
}
