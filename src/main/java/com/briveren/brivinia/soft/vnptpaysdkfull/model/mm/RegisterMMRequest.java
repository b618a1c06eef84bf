/*
 * Collects the values for a registration request: personal details, an identity document's number,
 * type, issue and expiry dates and issuing place, a province code, and a numeric sex code. Unlike
 * the response classes, no field carries @SerializedName, so a name-based JSON serializer writes
 * each field under its Java name. Renaming a field therefore changes the request body.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.mm;

import java.io.Serializable;

public class RegisterMMRequest implements Serializable {
    private String address;
    private String birthDay;
    private String channel;
    private String fullName;
    private String idNumber;
    /**
     * These dates stay as strings. Nothing here checks their format or that the expiry date comes
     * after the issue date, so the caller must supply them in the form the receiving side expects.
     */
    private String idNumberExpiredDate;
    private String idNumberIssuedDate;
    private String idNumberIssuedPlace;
    private String idNumberType;
    private String nationality;
    private String phoneNumber;
    private String provinceCode;
    /**
     * sex is the only primitive field, so an instance built without setSex carries 0 rather than
     * an absent value. Any String field left unset stays null.
     */
    private long sex;

    public String getAddress() {
        return this.address;
    }

    public String getBirthDay() {
        return this.birthDay;
    }

    public String getChannel() {
        return this.channel;
    }

    public String getFullName() {
        return this.fullName;
    }

    public String getIdNumber() {
        return this.idNumber;
    }

    public String getIdNumberExpiredDate() {
        return this.idNumberExpiredDate;
    }

    public String getIdNumberIssuedDate() {
        return this.idNumberIssuedDate;
    }

    public String getIdNumberIssuedPlace() {
        return this.idNumberIssuedPlace;
    }

    public String getIdNumberType() {
        return this.idNumberType;
    }

    public String getNationality() {
        return this.nationality;
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public String getProvinceCode() {
        return this.provinceCode;
    }

    public long getSex() {
        return this.sex;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdNumberExpiredDate(String idNumberExpiredDate) {
        this.idNumberExpiredDate = idNumberExpiredDate;
    }

    public void setIdNumberIssuedDate(String idNumberIssuedDate) {
        this.idNumberIssuedDate = idNumberIssuedDate;
    }

    public void setIdNumberIssuedPlace(String idNumberIssuedPlace) {
        this.idNumberIssuedPlace = idNumberIssuedPlace;
    }

    public void setIdNumberType(String idNumberType) {
        this.idNumberType = idNumberType;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }
}
