/*
 * Mutable Gson model of one passenger, filled either by parsing or through its setters and then
 * written out under the JSON keys given by each @SerializedName. Every String field stays null
 * until something sets it. The class is Serializable, so a filled instance can be passed between
 * screens in a Bundle or Intent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VietnamAirlinePassenger implements Serializable {
    @SerializedName("passengerType")
    private String passengerType;
    /**
     * This field has a setter but no getter, so code outside the class can only write it; Gson
     * still reads and writes it through field reflection.
     */
    @SerializedName("frequentFlyerId")
    private String frequentFlyerId;
    /**
     * Kept as the raw string from or for the JSON; no date format is checked or parsed here.
     */
    @SerializedName("dateOfBirth")
    private String dateOfBirth;
    @SerializedName("givenName")
    private String givenName;
    @SerializedName("surname")
    private String surname;
    @SerializedName("emailAddress")
    private String emailAddress;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("gender")
    private String gender;
    @SerializedName("tittle")
    private String tittle;
    @SerializedName("membershipID")
    private String membershipID;
    /**
     * A primitive int, so it reads 0 rather than null when the key is missing from the parsed
     * JSON.
     */
    @SerializedName("numberOfBookedFlight")
    private int numberOfBookedFlight;

    public String getPassengerType() {
        return passengerType;
    }

    public void setPassengerType(String passengerType) {
        this.passengerType = passengerType;
    }

    public void setFrequentFlyerId(String frequentFlyerId) {
        this.frequentFlyerId = frequentFlyerId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGivenName() {
        return givenName;
    }

    public void setGivenName(String givenName) {
        this.givenName = givenName;
    }

    public String getSurname() {
        return surname;
    }

    public void setSurname(String surname) {
        this.surname = surname;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getMembershipID() {
        return membershipID;
    }

    public void setMembershipID(String membershipID) {
        this.membershipID = membershipID;
    }

    public int getNumberOfBookedFlight() {
        return numberOfBookedFlight;
    }

    public void setNumberOfBookedFlight(int numberOfBookedFlight) {
        this.numberOfBookedFlight = numberOfBookedFlight;
    }
}
