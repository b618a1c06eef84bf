/*
 * Carries the flat payload found under "data" of a CheckMMCCBSResponse, with Gson mapping each
 * JSON key named in @SerializedName onto a field of String, int or long type. The class does no
 * parsing or checking of its own. Date-like values such as ccbsBirthDay, currentDate and
 * lastUpdate stay as raw strings, and every getter returns exactly what Gson or a setter last
 * stored.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.mm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable without a serialVersionUID, so Java computes one from the class shape.
 * Adding, removing or retyping a field changes that value and stops older serialized instances
 * from being read back.
 */
public class CheckMMCCBSResponseData implements Serializable {
    /**
     * Flags and counters here are primitives, so a key missing from the JSON reads back as 0
     * rather than null. A caller cannot tell an absent value from an explicit 0.
     */
    @SerializedName("allowUpdate")
    private long allowUpdate;
    /**
     * Kept as a long like allowUpdate. A non-integral JSON number, or one outside the long range,
     * makes Gson fail the whole parse rather than truncate the value.
     */
    @SerializedName("allowUpdateTime")
    private long allowUpdateTime;
    /**
     * String fields take JSON strings as they arrive, and Gson also turns a JSON number into its
     * text. They therefore do not fail on numeric values, and they stay null when their key is
     * missing.
     */
    @SerializedName("ccbsAddress")
    private String ccbsAddress;
    @SerializedName("ccbsBirthDay")
    private String ccbsBirthDay;
    /**
     * The three ccbsCondition fields are int, so a JSON value past Integer.MAX_VALUE makes Gson
     * reject the payload. Each getter and setter uses the same int type, so changing the type
     * means editing all three places for each field.
     */
    @SerializedName("ccbsCondition3Month")
    private int ccbsCondition3Month;
    @SerializedName("ccbsCondition3k3d")
    private int ccbsCondition3k3d;
    @SerializedName("ccbsConditionNd49")
    private int ccbsConditionNd49;
    @SerializedName("ccbsFullName")
    private String ccbsFullName;
    @SerializedName("ccbsIdNumber")
    private String ccbsIdNumber;
    @SerializedName("ccbsIdNumberCreateDate")
    private String ccbsIdNumberCreateDate;
    @SerializedName("ccbsIdNumberType")
    private String ccbsIdNumberType;
    @SerializedName("ccbsMnp")
    private int ccbsMnp;
    @SerializedName("ccbsNation")
    private String ccbsNation;
    @SerializedName("ccbsProvinceCode")
    private String ccbsProvinceCode;
    @SerializedName("ccbsSex")
    private String ccbsSex;
    @SerializedName("ccbsSubType")
    private int ccbsSubType;
    @SerializedName("currentDate")
    private String currentDate;
    /**
     * isRegistered is a long rather than a boolean, so a JSON true or false under this key fails
     * the parse instead of mapping to 1 or 0.
     */
    @SerializedName("isRegistered")
    private long isRegistered;
    @SerializedName("lastUpdate")
    private String lastUpdate;
    @SerializedName("numberType")
    private long numberType;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("verifyIdNumber")
    private int verifyIdNumber;
    @SerializedName("walletLevel")
    private int walletLevel;

    public long getAllowUpdate() {
        return this.allowUpdate;
    }

    public long getAllowUpdateTime() {
        return this.allowUpdateTime;
    }

    public String getCcbsAddress() {
        return this.ccbsAddress;
    }

    public String getCcbsBirthDay() {
        return this.ccbsBirthDay;
    }

    public int getCcbsCondition3Month() {
        return this.ccbsCondition3Month;
    }

    public int getCcbsCondition3k3d() {
        return this.ccbsCondition3k3d;
    }

    public int getCcbsConditionNd49() {
        return this.ccbsConditionNd49;
    }

    public String getCcbsFullName() {
        return this.ccbsFullName;
    }

    public String getCcbsIdNumber() {
        return this.ccbsIdNumber;
    }

    public String getCcbsIdNumberCreateDate() {
        return this.ccbsIdNumberCreateDate;
    }

    public String getCcbsIdNumberType() {
        return this.ccbsIdNumberType;
    }

    public int getCcbsMnp() {
        return this.ccbsMnp;
    }

    public String getCcbsNation() {
        return this.ccbsNation;
    }

    public String getCcbsProvinceCode() {
        return this.ccbsProvinceCode;
    }

    public String getCcbsSex() {
        return this.ccbsSex;
    }

    public int getCcbsSubType() {
        return this.ccbsSubType;
    }

    public String getCurrentDate() {
        return this.currentDate;
    }

    public long getIsRegistered() {
        return this.isRegistered;
    }

    public String getLastUpdate() {
        return this.lastUpdate;
    }

    public long getNumberType() {
        return this.numberType;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public int getVerifyIdNumber() {
        return this.verifyIdNumber;
    }

    public int getWalletLevel() {
        return this.walletLevel;
    }

    /**
     * Setters store the given value with no range or format checks. An instance built by hand is
     * therefore held to no more rules than one filled by Gson.
     */
    public void setAllowUpdate(long allowUpdate) {
        this.allowUpdate = allowUpdate;
    }

    public void setAllowUpdateTime(long allowUpdateTime) {
        this.allowUpdateTime = allowUpdateTime;
    }

    public void setCcbsAddress(String ccbsAddress) {
        this.ccbsAddress = ccbsAddress;
    }

    public void setCcbsBirthDay(String ccbsBirthDay) {
        this.ccbsBirthDay = ccbsBirthDay;
    }

    public void setCcbsCondition3Month(int ccbsCondition3Month) {
        this.ccbsCondition3Month = ccbsCondition3Month;
    }

    public void setCcbsCondition3k3d(int ccbsCondition3k3d) {
        this.ccbsCondition3k3d = ccbsCondition3k3d;
    }

    public void setCcbsConditionNd49(int ccbsConditionNd49) {
        this.ccbsConditionNd49 = ccbsConditionNd49;
    }

    public void setCcbsFullName(String ccbsFullName) {
        this.ccbsFullName = ccbsFullName;
    }

    public void setCcbsIdNumber(String ccbsIdNumber) {
        this.ccbsIdNumber = ccbsIdNumber;
    }

    public void setCcbsIdNumberCreateDate(String ccbsIdNumberCreateDate) {
        this.ccbsIdNumberCreateDate = ccbsIdNumberCreateDate;
    }

    public void setCcbsIdNumberType(String ccbsIdNumberType) {
        this.ccbsIdNumberType = ccbsIdNumberType;
    }

    public void setCcbsMnp(int ccbsMnp) {
        this.ccbsMnp = ccbsMnp;
    }

    public void setCcbsNation(String ccbsNation) {
        this.ccbsNation = ccbsNation;
    }

    public void setCcbsProvinceCode(String ccbsProvinceCode) {
        this.ccbsProvinceCode = ccbsProvinceCode;
    }

    public void setCcbsSex(String ccbsSex) {
        this.ccbsSex = ccbsSex;
    }

    public void setCcbsSubType(int ccbsSubType) {
        this.ccbsSubType = ccbsSubType;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }

    public void setIsRegistered(long isRegistered) {
        this.isRegistered = isRegistered;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setNumberType(long numberType) {
        this.numberType = numberType;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setVerifyIdNumber(int verifyIdNumber) {
        this.verifyIdNumber = verifyIdNumber;
    }

    public void setWalletLevel(int walletLevel) {
        this.walletLevel = walletLevel;
    }
}
