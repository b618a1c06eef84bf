/*
 * Serializable value object for one contact: an ID, a name, a phone number, an account type, and
 * an optional URL and wallet level, each read and written through a plain getter and setter pair.
 * Because it implements Serializable, instances can pass through Java serialization such as Intent
 * extras.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.model;

import java.io.Serializable;

public class UIV3Contacts implements Serializable {
    /**
     * Starts at 1, and the three-argument constructor sets it to 1 again. Only the four-argument
     * constructor or setAccountType gives it another value.
     */
    public int accountType = 1;
    public String contactsID;
    public String contactsName;
    public String contactPhoneNumber;
    /**
     * url and walletLevel stay null after either constructor until their setters are called.
     */
    public String url;
    public String walletLevel;
    /**
     * Holds -1 until setAnotherType is called, since neither constructor assigns it.
     */
    public int anotherType = -1;
    public UIV3Contacts(String contactsID,String contactsName,String contactPhoneNumber){
        this.contactsID = contactsID;
        this.contactsName = contactsName;
        this.contactPhoneNumber = contactPhoneNumber;
        this.accountType = 1;
    }
    public UIV3Contacts(String contactsID,String contactsName,String contactPhoneNumber,int accountType){
        this.contactsID = contactsID;
        this.contactsName = contactsName;
        this.contactPhoneNumber = contactPhoneNumber;
        this.accountType = accountType;
    }

    public int getAccountType() {
        return accountType;
    }

    public int getAnotherType() {
        return anotherType;
    }

    public String getContactPhoneNumber() {
        return contactPhoneNumber;
    }

    public String getContactsID() {
        return contactsID;
    }

    public String getContactsName() {
        return contactsName;
    }

    public String getUrl() {
        return url;
    }

    public String getWalletLevel() {
        return walletLevel;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAnotherType(int anotherType) {
        this.anotherType = anotherType;
    }

    public void setContactPhoneNumber(String contactPhoneNumber) {
        this.contactPhoneNumber = contactPhoneNumber;
    }

    public void setContactsID(String contactsID) {
        this.contactsID = contactsID;
    }

    public void setContactsName(String contactsName) {
        this.contactsName = contactsName;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWalletLevel(String walletLevel) {
        this.walletLevel = walletLevel;
    }
}
