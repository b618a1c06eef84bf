/*
 * Request body for identity documents, with eighteen string fields describing the wallet owner and
 * up to two ID documents. Code fills it through setters, and Gson serializes the private fields
 * directly, leaving out any still null. Several fields of the second document (type, issue and
 * expiry dates, issue place) have no setter, so on an object built with new they stay null and are
 * not sent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.prepaid;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class UploadFileRequest implements Serializable {
    @SerializedName("idNumberType")
    private String idNumberType;
    @SerializedName("walletId")
    private String walletId;
    @SerializedName("walletUserId")
    private String walletUserId;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("idNumber")
    private String idNumber;
    /**
     * birthDate and the issue and expiry dates are plain strings, so their format is whatever the
     * caller passes in; nothing here parses them.
     */
    @SerializedName("birthDate")
    private String birthDate;
    @SerializedName("sex")
    private String sex;
    @SerializedName("idNumberIssuedDate")
    private String idNumberIssuedDate;
    @SerializedName("idNumberExpiredDate")
    private String idNumberExpiredDate;
    @SerializedName("idNumberIssuedPlace")
    private String idNumberIssuedPlace;
    /**
     * Second ID document: only idNumber2 has a setter; its type, dates and issue place keep
     * whatever value deserialization gave them, or null.
     */
    @SerializedName("idNumber2")
    private String idNumber2;
    @SerializedName("idNumber2Type")
    private String idNumber2Type;
    @SerializedName("idNumber2IssuedDate")
    private String idNumber2IssuedDate;
    @SerializedName("idNumber2ExpiredDate")
    private String idNumber2ExpiredDate;
    @SerializedName("idNumber2IssuedPlace")
    private String idNumber2IssuedPlace;
    @SerializedName("nationality")
    private String nationality;
    @SerializedName("address")
    private String address;

    public String getIdNumberType() {
        return idNumberType;
    }

    public String getWalletId() {
        return walletId;
    }

    /**
     * Replaces walletId outright; passing null removes it from the serialized JSON.
     */
    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    /**
     * Overload for numeric ids: String.valueOf turns 1024 into "1024", so with either overload the
     * JSON value is a quoted string.
     */
    public void setWalletId(long walletId) {
        this.walletId = String.valueOf(walletId);
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getSex() {
        return sex;
    }

    public String getIdNumberIssuedDate() {
        return idNumberIssuedDate;
    }

    public String getIdNumberExpiredDate() {
        return idNumberExpiredDate;
    }

    public String getIdNumberIssuedPlace() {
        return idNumberIssuedPlace;
    }

    public String getIdNumber2() {
        return idNumber2;
    }

    public String getIdNumber2Type() {
        return idNumber2Type;
    }

    public String getIdNumber2IssuedDate() {
        return idNumber2IssuedDate;
    }

    public String getIdNumber2ExpiredDate() {
        return idNumber2ExpiredDate;
    }

    public String getIdNumber2IssuedPlace() {
        return idNumber2IssuedPlace;
    }

    public String getNationality() {
        return nationality;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Compact setters for the remaining fields; each one overwrites its field without trimming or
     * format checks, so dates and ids are sent exactly as passed.
     */
    public void setIdNumberType(String idNumberType) { this.idNumberType = idNumberType; }
    public void setFullName(String fullName) { this.fullName = fullName; }
    public void setIdNumber(String idNumber) { this.idNumber = idNumber; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public void setIdNumberIssuedDate(String idNumberIssuedDate) { this.idNumberIssuedDate = idNumberIssuedDate; }
    public void setIdNumberExpiredDate(String idNumberExpiredDate) { this.idNumberExpiredDate = idNumberExpiredDate; }
    public void setIdNumberIssuedPlace(String idNumberIssuedPlace) { this.idNumberIssuedPlace = idNumberIssuedPlace; }
    public void setIdNumber2(String idNumber2) { this.idNumber2 = idNumber2; }
    public void setNationality(String nationality) { this.nationality = nationality; }
    public void setAddress(String address) { this.address = address; }
}
