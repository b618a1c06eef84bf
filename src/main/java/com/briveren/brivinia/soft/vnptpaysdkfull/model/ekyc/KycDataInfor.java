/*
 * Holds identity details collected for verification, set once through the constructor and read
 * through getters; Gson writes all twelve fields under their annotated keys. phoneNumber and email
 * have no getters, so they are reachable only through the JSON form.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class KycDataInfor implements Serializable {
    @SerializedName("fullName")
    private String fullName;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("email")
    private String email;
    @SerializedName("birthDate")
    private String birthDate;
    @SerializedName("nationality")
    private String nationality;
    /**
     * idType is an int, so an absent key yields 0 when parsed, while every other field is a String
     * and yields null.
     */
    @SerializedName("idType")
    private int idType;
    @SerializedName("idNumber")
    private String idNumber;
    @SerializedName("issuePlace")
    private String issuePlace;
    @SerializedName("issueDate")
    private String issueDate;
    @SerializedName("expireDate")
    private String expireDate;
    @SerializedName("subIdNumber")
    private String subIdNumber;
    @SerializedName("address")
    private String address;

    /**
     * Arguments follow the field order, but eleven of the twelve are Strings, so a swapped pair
     * such as issueDate and expireDate compiles and shows only in the data.
     */
    public KycDataInfor(String fullName, String phoneNumber, String email, String birthDate, String nationality, int idType, String idNumber, String issuePlace, String issueDate, String expireDate, String subIdNumber, String address) {
        this.fullName = fullName;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.birthDate = birthDate;
        this.nationality = nationality;
        this.idType = idType;
        this.idNumber = idNumber;
        this.issuePlace = issuePlace;
        this.issueDate = issueDate;
        this.expireDate = expireDate;
        this.subIdNumber = subIdNumber;
        this.address = address;
    }

    public String getFullName() { return fullName; }
    public String getBirthDate() { return birthDate; }
    public String getNationality() { return nationality; }
    public int getIdType() { return idType; }
    public String getIdNumber() { return idNumber; }
    public String getIssuePlace() { return issuePlace; }
    public String getIssueDate() { return issueDate; }
    public String getExpireDate() { return expireDate; }
    public String getSubIdNumber() { return subIdNumber; }
    public String getAddress() { return address; }
}
