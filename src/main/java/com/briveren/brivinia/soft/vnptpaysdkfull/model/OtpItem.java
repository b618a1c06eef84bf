/*
 * Parcelable holder for an OTP's status, id, value and temporary user id, built from explicit
 * values, from a JSON object, or rebuilt from a Parcel. writeToParcel and the Parcel constructor
 * must write and read the four strings in the same order.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class OtpItem implements Parcelable {
    private String mStatus;
    private String mOtpId;
    private String mOtpValue;
    private String mUserTempId;

    /**
     * Reads in the order writeToParcel writes: status, id, value, user temp id; reordering either
     * side scrambles the fields.
     */
    public OtpItem(Parcel in) {
        this.mStatus = in.readString();
        this.mOtpId = in.readString();
        this.mOtpValue = in.readString();
        this.mUserTempId = in.readString();
    }

    public OtpItem(String status, String otpId, String otp, String userTempId) {
        mStatus = status;
        mOtpId = otpId;
        mOtpValue = otp;
        mUserTempId = userTempId;
    }

    /**
     * optString yields an empty string for a missing key, and no OTP value is read from the JSON
     * here, so mOtpValue starts empty rather than null.
     */
    public OtpItem(JSONObject jsonObject) {
        mStatus = jsonObject.optString("status");
        mOtpId =jsonObject.optString("otpId");
        mUserTempId = jsonObject.optString("wUserTempId");
        mOtpValue = "";
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild OtpItem instances and arrays from a Parcel.
     */
    public static final Creator<OtpItem> CREATOR = new Creator<OtpItem>() {
        @Override
        public OtpItem createFromParcel(Parcel in) {
            return new OtpItem(in);
        }

        @Override
        public OtpItem[] newArray(int size) {
            return new OtpItem[size];
        }
    };


    public String getOtpId() {
        return mOtpId;
    }

    public String getOtpValue() {
        return mOtpValue;
    }

    public String getStatus() {
        return mStatus;
    }

    public String getUserTempId() {
        return mUserTempId;
    }

    public void setOtpId(String mOtpId) {
        this.mOtpId = mOtpId;
    }

    public void setOtpValue(String mOtpValue) {
        this.mOtpValue = mOtpValue;
    }

    public void setStatus(String mStatus) {
        this.mStatus = mStatus;
    }

    public void setUserTempId(String mUserTempId) {
        this.mUserTempId = mUserTempId;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.mStatus);
        out.writeString(this.mOtpId);
        out.writeString(this.mOtpValue);
        out.writeString(this.mUserTempId);
    }
}
