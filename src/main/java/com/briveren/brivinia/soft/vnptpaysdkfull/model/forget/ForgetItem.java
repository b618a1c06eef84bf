/*
 * Holds the four text values of an account-recovery lookup (status, phone number, email and email
 * activation status) and carries them between Android components as a Parcelable. Instances come
 * either from a server JSON object or from a Parcel that writeToParcel wrote, and the setters let
 * callers overwrite any value afterwards.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.forget;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

public class ForgetItem implements Parcelable {

    private String mStatus;
    private String mPhoneNumber;
    private String mEmail;
    private String mActiveEmailStatus;
    /**
     * Android uses this creator to rebuild instances from a Parcel and to allocate typed arrays of
     * them.
     */
    public static final Parcelable.Creator<ForgetItem> CREATOR = new Parcelable.Creator<ForgetItem>() {
        @Override
        public ForgetItem createFromParcel(Parcel in) {
            return new ForgetItem(in);
        }

        @Override
        public ForgetItem[] newArray(int size) {
            return new ForgetItem[size];
        }
    };

    /**
     * Reads the strings in exactly the order writeToParcel writes them, so adding or reordering a
     * field means changing both methods together.
     */
    public ForgetItem(Parcel in) {
        mStatus = in.readString();
        mPhoneNumber = in.readString();
        mEmail = in.readString();
        mActiveEmailStatus = in.readString();
    }

    /**
     * Uses optString, so a missing key leaves the field as an empty string instead of throwing.
     */
    public ForgetItem(JSONObject jsonObject) {
        this.mStatus = jsonObject.optString("status");
        this.mPhoneNumber = jsonObject.optString("phoneNumber");
        this.mEmail = jsonObject.optString("email");
        this.mActiveEmailStatus = jsonObject.optString("activeEmailStatus");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getActiveEmailStatus() {
        return mActiveEmailStatus;
    }

    public String getEmail() {
        return mEmail;
    }

    public String getPhoneNumber() {
        return mPhoneNumber;
    }

    public String getStatus() {
        return mStatus;
    }

    public void setActiveEmailStatus(String activeEmailStatus) {
        this.mActiveEmailStatus = activeEmailStatus;
    }

    public void setEmail(String email) {
        this.mEmail = email;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.mPhoneNumber = phoneNumber;
    }

    public void setStatus(String status) {
        this.mStatus = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mStatus);
        dest.writeString(mPhoneNumber);
        dest.writeString(mEmail);
        dest.writeString(mActiveEmailStatus);
    }
}
