/*
 * Collects the applicant and loan details for a new loan: loan size, term and purpose, personal
 * and identity-document data, contact numbers, address codes, bank account, image URLs, wallet
 * links, and the ids and status of the case. Every field starts as null or 0 and changes only
 * through its setter, and getters return the stored value with no conversion or validation.
 * CreateLoanRequest holds one of these, and since this class is Serializable its fields are
 * written out along with that request when the request is serialized.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.loan;

import java.io.Serializable;

public  class CreateLoanInfo implements Serializable {
    /**
     * The loan type is a free-form String, and no set of allowed values is enforced here.
     */
    private String loanType;
    /**
     * The amounts and the term use long rather than int, so they hold values up to
     * 9,223,372,036,854,775,807. An unset amount reads as 0, which the class cannot tell apart
     * from a real zero.
     */
    private long totalLoanAmount;
    private long totalCapital;
    /**
     * The code states no unit for the term, and setLoanTerm accepts any long, including zero or
     * negative values.
     */
    private long loanTerm;
    private String purpose;
    private String capitalUsePlan;
    private String customerType;
    private String fullName;
    private String   fullNameVi;
    private String   nationality;
    /**
     * The birthday and the document issue and expiry dates are Strings, so their format is
     * whatever the caller supplies. Nothing parses or compares them, so an expiry earlier than the
     * issue date is accepted.
     */
    private String birthDay;
    private String sex;
    /**
     * The document type is stored beside the number with no check that the two match.
     */
    private String  idNumberType;
    private String idNumber;
    private String idNumberIssuedDate;
    private String  idNumberIssuedPlace;
    private String   idNumberExpiredDate;
    private String  idNumberAddress;
    /**
     * The three numbered phone fields and phoneNumber are all separate, and setting one does not
     * fill or clear the others.
     */
    private String  phone1;
    private String phone2;
    private String  phone3;
    private String phoneNumber;
    private String   email;

    /**
     * The address, province code and district id are independent Strings, and the class does not
     * check that the district lies in the province.
     */
    private String  contactAddress;
    private String provinceCode;
    private String districtId;
    /**
     * The bank code, account and branch are kept as given, with no format or checksum check.
     */
    private String  bankCode;
    private String  bankAccount;
    private String   bankBranch;
    /**
     * These three fields hold URL Strings only, not image data, so serializing this object carries
     * the references but not the files.
     */
    private String avatarImgUrl;
    private String  frontIdCardImgUrl;
    private String  backIdCardImgUrl;
    /**
     * CreateLoanRequest has its own walletId and walletUserId, and nothing here keeps those copies
     * equal to these.
     */
    private String walletUserId;
    private String walletId;
    private String  walletLinkedAccount;
    /**
     * These ids and the case status have no bearing on the other fields, and they stay null until
     * set.
     */
    private String loanTransactionId;
    private String seabankTraceId;
    private String  loanCaseId;
    private String loanCaseStatus;
    /**
     * A single free-text String for extra data, with no structure imposed on it.
     */
    private String moreInfo;
    /**
     * Another date kept as a String with no parsing.
     */
    private String createdDate;

    public String getAvatarImgUrl() {
        return avatarImgUrl;
    }

    public String getBackIdCardImgUrl() {
        return backIdCardImgUrl;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public String getBankBranch() {
        return bankBranch;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getCapitalUsePlan() {
        return capitalUsePlan;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public String getCustomerType() {
        return customerType;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getEmail() {
        return email;
    }

    public String getFrontIdCardImgUrl() {
        return frontIdCardImgUrl;
    }

    public String getFullName() {
        return fullName;
    }

    public String getFullNameVi() {
        return fullNameVi;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdNumberAddress() {
        return idNumberAddress;
    }

    public String getIdNumberExpiredDate() {
        return idNumberExpiredDate;
    }

    public String getIdNumberIssuedDate() {
        return idNumberIssuedDate;
    }

    public String getIdNumberIssuedPlace() {
        return idNumberIssuedPlace;
    }

    public String getIdNumberType() {
        return idNumberType;
    }

    public String getLoanCaseId() {
        return loanCaseId;
    }

    public String getLoanCaseStatus() {
        return loanCaseStatus;
    }

    /**
     * Returns the term as stored, since the class never derives it from the amounts.
     */
    public long getLoanTerm() {
        return loanTerm;
    }

    public String getLoanTransactionId() {
        return loanTransactionId;
    }

    public String getLoanType() {
        return loanType;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public String getNationality() {
        return nationality;
    }

    public String getPhone1() {
        return phone1;
    }

    public String getPhone2() {
        return phone2;
    }

    public String getPhone3() {
        return phone3;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getSeabankTraceId() {
        return seabankTraceId;
    }

    public String getSex() {
        return sex;
    }

    public long getTotalCapital() {
        return totalCapital;
    }

    public long getTotalLoanAmount() {
        return totalLoanAmount;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getWalletLinkedAccount() {
        return walletLinkedAccount;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    /**
     * Setters overwrite the field with the given value, null included, so passing null clears it.
     */
    public void setAvatarImgUrl(String avatarImgUrl) {
        this.avatarImgUrl = avatarImgUrl;
    }

    public void setBackIdCardImgUrl(String backIdCardImgUrl) {
        this.backIdCardImgUrl = backIdCardImgUrl;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public void setBankBranch(String bankBranch) {
        this.bankBranch = bankBranch;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setCapitalUsePlan(String capitalUsePlan) {
        this.capitalUsePlan = capitalUsePlan;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFrontIdCardImgUrl(String frontIdCardImgUrl) {
        this.frontIdCardImgUrl = frontIdCardImgUrl;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public void setFullNameVi(String fullNameVi) {
        this.fullNameVi = fullNameVi;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setIdNumberAddress(String idNumberAddress) {
        this.idNumberAddress = idNumberAddress;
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

    public void setLoanCaseId(String loanCaseId) {
        this.loanCaseId = loanCaseId;
    }

    public void setLoanCaseStatus(String loanCaseStatus) {
        this.loanCaseStatus = loanCaseStatus;
    }

    public void setLoanTerm(long loanTerm) {
        this.loanTerm = loanTerm;
    }

    public void setLoanTransactionId(String loanTransactionId) {
        this.loanTransactionId = loanTransactionId;
    }

    public void setLoanType(String loanType) {
        this.loanType = loanType;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public void setPhone1(String phone1) {
        this.phone1 = phone1;
    }

    public void setPhone2(String phone2) {
        this.phone2 = phone2;
    }

    public void setPhone3(String phone3) {
        this.phone3 = phone3;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public void setSeabankTraceId(String seabankTraceId) {
        this.seabankTraceId = seabankTraceId;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTotalCapital(long totalCapital) {
        this.totalCapital = totalCapital;
    }

    /**
     * No rule ties this to totalCapital, so either can exceed the other.
     */
    public void setTotalLoanAmount(long totalLoanAmount) {
        this.totalLoanAmount = totalLoanAmount;
    }

    public void setWalletId(String walletId) {
        this.walletId = walletId;
    }

    public void setWalletLinkedAccount(String walletLinkedAccount) {
        this.walletLinkedAccount = walletLinkedAccount;
    }

    public void setWalletUserId(String walletUserId) {
        this.walletUserId = walletUserId;
    }
}
