/*
 * Holds a wallet user's profile, identity, contact and status values as a mutable Android
 * Parcelable with plain getters and setters. An instance comes either empty from the no-arg
 * constructor, or from a Parcel, whose constructor reads the fields in the order writeToParcel
 * wrote them. An empty instance has sex at -1 and every other field at its Java default. Most text
 * values, including the dates and the two numberOfTimes values, are kept as strings with no
 * parsing or checks, and verifyIdNumber is a nullable Long.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet;

import android.os.Parcel;
import android.os.Parcelable;

public class WalletUser implements Parcelable {
    private int id;
    private String email;
    private String phoneNumber;
    private String password;
    private int accountType;
    private String name;
    private String nameAscii;
    /**
     * Kept in whatever string format the source supplied; nothing here parses it.
     */
    private String dateOfBirth;
    private String address;
    private String contactAddress;
    private String registrationCertificate;
    private String taxNumber;
    private String representativeName;
    private String idNumber;
    private String createDate;
    private String lastUpdate;
    private int status;
    private int merchantId;
    private int verifyEmailStatus;
    private int walletId;
    private String avatarUrl;
    /**
     * Starts at -1 rather than 0, so an empty object differs from one whose sex was set to 0. The
     * Parcel constructor overwrites it with the int that was written.
     */
    private int sex = -1;
    /**
     * A boxed Long, so it can be null. Unboxing getVerifyIdNumber() into a long throws
     * NullPointerException when it is null.
     */
    private Long verifyIdNumber;
    private String customerInfoId;
    /**
     * Held as a String, so callers must parse it before doing any arithmetic; the same holds for
     * numberOfTimesLinkViaNapas.
     */
    private String numberOfTimesLinkBank;
    private String numberOfTimesLinkViaNapas;
    private String referenceCode;
    /**
     * Sets nothing, so each field keeps its initializer: sex is -1, the other ints are 0, and
     * verifyIdNumber and every String are null.
     */
    public WalletUser() {

    }

    /**
     * Reads in this layout: one int, three strings, one int, eleven strings, five ints, one
     * string, one value and three strings.
     */
    public WalletUser(Parcel in) {
        id = in.readInt();
        email = in.readString();
        phoneNumber = in.readString();
        password = in.readString();
        accountType = in.readInt();
        name = in.readString();
        nameAscii = in.readString();
        dateOfBirth = in.readString();
        address = in.readString();
        contactAddress = in.readString();
        registrationCertificate = in.readString();
        taxNumber = in.readString();
        representativeName = in.readString();
        idNumber = in.readString();
        createDate = in.readString();
        lastUpdate = in.readString();
        status = in.readInt();
        merchantId = in.readInt();
        verifyEmailStatus = in.readInt();
        walletId = in.readInt();
        // sex is read before avatarUrl, the reverse of their declaration order, because
        // writeToParcel writes them in that order.
        sex = in.readInt();
        avatarUrl = in.readString();
        // The value read may be null when the parcelled object had no verifyIdNumber.
        verifyIdNumber = (Long) in.readValue(Long.class.getClassLoader());
        customerInfoId = in.readString();
        numberOfTimesLinkBank = in.readString();
        numberOfTimesLinkViaNapas = in.readString();
    }

    /**
     * WalletInfor's readParcelable reaches this CREATOR to rebuild the user. newArray returns an
     * all-null array.
     */
    public static final Creator<WalletUser> CREATOR = new Creator<WalletUser>() {
        @Override
        public WalletUser createFromParcel(Parcel in) {
            return new WalletUser(in);
        }

        @Override
        public WalletUser[] newArray(int size) {
            return new WalletUser[size];
        }
    };

    public int getAccountType() {
        return accountType;
    }

    public String getAddress() {
        return address;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Returns the String field typed as Object, and so do getNameAscii,
     * getRegistrationCertificate, getRepresentativeName and getTaxNumber. Callers need a cast to
     * String to use them as text.
     */
    public Object getContactAddress() {
        return contactAddress;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getCustomerInfoId() {
        return customerInfoId;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public int getMerchantId() {
        return merchantId;
    }

    public String getName() {
        return name;
    }

    public Object getNameAscii() {
        return nameAscii;
    }

    public String getNumberOfTimesLinkBank() {
        return numberOfTimesLinkBank;
    }

    public String getNumberOfTimesLinkViaNapas() {
        return numberOfTimesLinkViaNapas;
    }

    public String getPassword() {
        return password;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferenceCode() {
        return referenceCode;
    }

    public Object getRegistrationCertificate() {
        return registrationCertificate;
    }

    public Object getRepresentativeName() {
        return representativeName;
    }

    /**
     * Returns -1 for an object built with the no-arg constructor whose sex was never set.
     */
    public int getSex() {
        return sex;
    }

    public int getStatus() {
        return status;
    }

    public Object getTaxNumber() {
        return taxNumber;
    }

    public int getVerifyEmailStatus() {
        return verifyEmailStatus;
    }

    public Long getVerifyIdNumber() {
        return verifyIdNumber;
    }

    public int getWalletId() {
        return walletId;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setCustomerInfoId(String customerInfoId) {
        this.customerInfoId = customerInfoId;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public void setLastUpdate(String lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setMerchantId(int merchantId) {
        this.merchantId = merchantId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameAscii(String nameAscii) {
        this.nameAscii = nameAscii;
    }

    public void setNumberOfTimesLinkBank(String numberOfTimesLinkBank) {
        this.numberOfTimesLinkBank = numberOfTimesLinkBank;
    }

    public void setNumberOfTimesLinkViaNapas(String numberOfTimesLinkViaNapas) {
        this.numberOfTimesLinkViaNapas = numberOfTimesLinkViaNapas;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setReferenceCode(String referenceCode) {
        this.referenceCode = referenceCode;
    }

    public void setRegistrationCertificate(String registrationCertificate) {
        this.registrationCertificate = registrationCertificate;
    }

    public void setRepresentativeName(String representativeName) {
        this.representativeName = representativeName;
    }

    /**
     * Accepts any int, including -1, with no range check.
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }

    public void setVerifyEmailStatus(int verifyEmailStatus) {
        this.verifyEmailStatus = verifyEmailStatus;
    }

    /**
     * Accepts null, which writeToParcel then writes as a null value.
     */
    public void setVerifyIdNumber(Long verifyIdNumber) {
        this.verifyIdNumber = verifyIdNumber;
    }

    public void setWalletId(int walletId) {
        this.walletId = walletId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each read in WalletUser(Parcel) must match this sequence of int, String and value writes.
        // Swapping two neighbouring fields of different types, such as sex and avatarUrl,
        // misaligns every field after them.
        dest.writeInt(id);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        dest.writeString(password);
        dest.writeInt(accountType);
        dest.writeString(name);
        dest.writeString(nameAscii);
        dest.writeString(dateOfBirth);
        dest.writeString(address);
        dest.writeString(contactAddress);
        dest.writeString(registrationCertificate);
        dest.writeString(taxNumber);
        dest.writeString(representativeName);
        dest.writeString(idNumber);
        dest.writeString(createDate);
        dest.writeString(lastUpdate);
        dest.writeInt(status);
        dest.writeInt(merchantId);
        dest.writeInt(verifyEmailStatus);
        dest.writeInt(walletId);
        dest.writeInt(sex);
        dest.writeString(avatarUrl);
        // verifyIdNumber is written as a value, so a null value is kept as null.
        dest.writeValue(verifyIdNumber);
        dest.writeString(customerInfoId);
        dest.writeString(numberOfTimesLinkBank);
        dest.writeString(numberOfTimesLinkViaNapas);
    }
}
