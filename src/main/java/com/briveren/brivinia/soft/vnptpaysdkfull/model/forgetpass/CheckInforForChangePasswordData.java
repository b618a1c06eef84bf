/*
 * Plain data holder for the result of the check-information step of a password change: two
 * identity numbers, a name, a phone number, a transaction id and type, and the user's bank links.
 * It has no annotations, so when Gson fills it through the response's data field, the JSON keys
 * must match these field names exactly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.forgetpass;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.TempBankObject;

import java.util.ArrayList;
import java.util.List;

public class CheckInforForChangePasswordData {
    private String idNumberCu;

    private String idNumberWu;

    /**
     * Bank mapping entries; stays null if the payload has no such key.
     */
    private ArrayList<TempBankObject> listBankMappings;

    /**
     * Linked bank ids; the getter exposes them only as a List, while the setter requires an
     * ArrayList.
     */
    private ArrayList<Long> listLinkedBank;

    private String name;

    private String phoneNumber;

    private String transactionId;

    /**
     * Numeric code that stays 0 when the payload omits it.
     */
    private int transactionType;

    public String getIdNumberCu() {
        return idNumberCu;
    }

    public String getIdNumberWu() {
        return idNumberWu;
    }

    public ArrayList<TempBankObject> getListBankMappings() {
        return listBankMappings;
    }

    public List<Long> getListLinkedBank() {
        return listLinkedBank;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setIdNumberCu(String idNumberCu) {
        this.idNumberCu = idNumberCu;
    }

    public void setIdNumberWu(String idNumberWu) {
        this.idNumberWu = idNumberWu;
    }

    public void setListBankMappings(ArrayList<TempBankObject> listBankMappings) {
        this.listBankMappings = listBankMappings;
    }

    public void setListLinkedBank(ArrayList<Long> listLinkedBank) {
        this.listLinkedBank = listLinkedBank;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }
}
