/*
 * Gathers one loan applicant's data in a single mutable bean: identity and ID-card details,
 * addresses, phone contacts, bank account, three images, four amounts, the results of scoring the
 * address and phone, a loan transaction id and a flow marker. Every value is set and read
 * independently through its own setter and getter. No amount is derived from another, and no field
 * is checked for format or range. Having no Gson annotations, any JSON mapping uses the field
 * names directly. All fields are Strings or primitives, so default Java serialization covers the
 * whole object.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public class LoanDataInfo implements Serializable {
     /**
      * String fields start as null until set; an unset field and one explicitly set to null cannot
      * be told apart.
      */
     private String fullName;
     private String idNumber;
     /**
      * Birth, issue and expiry dates are held as text, so their format is fixed only by whoever
      * sets them and nothing here parses or compares them.
      */
     private String birthDay;
     private String sex;
     private String address;
     private String provinceCode;
     private String districtId;
     private String provinceName;
     private String districtName;
     private String currentAddress;
     private String idNumberType;
     private String idNumberAddress;
     private String idNumberIssueDate;
     private String idNumberExpireDate;
     private String phoneNumber;
     /**
      * The three extra contact numbers are separate fields, not a list, and no rule links their
      * order or requires any of them to be filled.
      */
     private String contactPhone1;
     private String contactPhone2;
     private String contactPhone3;
     private String bankAccount;
     private String region;
     private String bankCode;
     private String email;
     /**
      * Each image is a String, and whatever text form the caller stores is kept unchanged.
      */
     private String faceImage;
     private String frontImage;
     private String backImage;
     /**
      * The amounts are primitive longs, so an amount that was never set reads as 0 and cannot be
      * told apart from a real zero.
      */
     private long loanAmount;
     private long mountAmount;
     /**
      * sumAmount is not computed from loanAmount or mountAmount; setting either one leaves it
      * unchanged, so callers must keep the totals consistent themselves.
      */
     private long sumAmount;
     private long activeAmount;
     /**
      * Address and phone scoring each keep their own error code and sign pair, and the two pairs
      * are set separately.
      */
     private String errorCodeScoringAddress;
     private String errorCodeScoringPhone;
     private String signScoringAddress;
     private String signScoringPhone;
     private String loanTransactionId;
     /**
      * The explicit 0 equals the int default. Being primitive, the value is never null, and
      * setStartFlow accepts any int without a range check.
      */
     private int startFlow = 0;

    public long getActiveAmount() {
        return activeAmount;
    }

    public String getAddress() {
        return address;
    }

    public String getBackImage() {
        return backImage;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getContactPhone1() {
        return contactPhone1;
    }

    public String getContactPhone2() {
        return contactPhone2;
    }

    public String getContactPhone3() {
        return contactPhone3;
    }

    public String getCurrentAddress() {
        return currentAddress;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getDistrictName() {
        return districtName;
    }

    public String getEmail() {
        return email;
    }

    public String getErrorCodeScoringAddress() {
        return errorCodeScoringAddress;
    }

    public String getErrorCodeScoringPhone() {
        return errorCodeScoringPhone;
    }

    public String getFaceImage() {
        return faceImage;
    }

    public String getFrontImage() {
        return frontImage;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdNumberAddress() {
        return idNumberAddress;
    }

    public String getIdNumberExpireDate() {
        return idNumberExpireDate;
    }

    public String getIdNumberIssueDate() {
        return idNumberIssueDate;
    }

    public String getIdNumberType() {
        return idNumberType;
    }

    public long getLoanAmount() {
        return loanAmount;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public long getMountAmount() {
        return mountAmount;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRegion() {
        return region;
    }

    public String getSex() {
        return sex;
    }

    public String getSignScoringAddress() {
        return signScoringAddress;
    }

    public String getSignScoringPhone() {
        return signScoringPhone;
    }

    public int getStartFlow() {
        return startFlow;
    }

    public long getSumAmount() {
        return sumAmount;
    }

    public void setActiveAmount(long activeAmount) {
        this.activeAmount = activeAmount;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setBackImage(String backImage) {
        this.backImage = backImage;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setContactPhone1(String contactPhone1) {
        this.contactPhone1 = contactPhone1;
    }

    public void setContactPhone2(String contactPhone2) {
        this.contactPhone2 = contactPhone2;
    }

    public void setContactPhone3(String contactPhone3) {
        this.contactPhone3 = contactPhone3;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setErrorCodeScoringAddress(String errorCodeScoringAddress) {
        this.errorCodeScoringAddress = errorCodeScoringAddress;
    }

    public void setErrorCodeScoringPhone(String errorCodeScoringPhone) {
        this.errorCodeScoringPhone = errorCodeScoringPhone;
    }

    public void setFaceImage(String faceImage) {
        this.faceImage = faceImage;
    }

    public void setFrontImage(String frontImage) {
        this.frontImage = frontImage;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdNumberAddress(String idNumberAddress) {
        this.idNumberAddress = idNumberAddress;
    }

    public void setIdNumberExpireDate(String idNumberExpireDate) {
        this.idNumberExpireDate = idNumberExpireDate;
    }

    public void setIdNumberIssueDate(String idNumberIssueDate) {
        this.idNumberIssueDate = idNumberIssueDate;
    }

    public void setIdNumberType(String idNumberType) {
        this.idNumberType = idNumberType;
    }

    public void setLoanAmount(long loanAmount) {
        this.loanAmount = loanAmount;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setMountAmount(long mountAmount) {
        this.mountAmount = mountAmount;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignScoringAddress(String signScoringAddress) {
        this.signScoringAddress = signScoringAddress;
    }

    public void setSignScoringPhone(String signScoringPhone) {
        this.signScoringPhone = signScoringPhone;
    }

    public void setStartFlow(int startFlow) {
        this.startFlow = startFlow;
    }

    public void setSumAmount(long sumAmount) {
        this.sumAmount = sumAmount;
    }
}
