/*
 * Carries the fields of an eKYC update request: wallet and phone identifiers, a reference
 * transaction id, two log ids and a verifyByApp value. It also holds Base64 and Sign string pairs
 * for the ID number, the face, the front and back card liveness data, the liveness result and the
 * masked face. Callers build it through one of three constructors, each filling more fields than
 * the last, and any field a constructor does not take stays null until a setter fills it. The
 * fields carry no @SerializedName, so a Gson mapping would use the Java names as they stand, such
 * as logID and livenessfrontCardDataSign.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import java.io.Serializable;

public class UpdateEkycRequestNew implements Serializable {

    /**
     * Primitive long, and every constructor requires it, so it holds exactly what the caller
     * passed and is never null.
     */
    private long walletId;

    private String walletUserId;

    private String phoneNumber;

    private String customerPhoneNumber;

    private String referenceTransactionId;

    /**
     * Each ...DataSign field sits beside a ...DataBase64 field with the same stem. Every
     * constructor that takes one side of a pair also takes the other, so a pair is filled
     * together, but each setter changes one side only.
     */
    private String idNumberDataSign;

    private String idNumberDataBase64;

    private String faceDataSign;

    private String faceDataBase64;

    /**
     * Every constructor sets logID. faceLogId differs: the eleven-argument constructor forces it
     * to an empty string, and the other two copy the caller's value, which may be null.
     */
    private String logID;

    private String faceLogId;

    /**
     * Stored exactly as passed; no constructor or setter limits its range.
     */
    private int verifyByApp;

    /**
     * Only the twenty-argument constructor or the setters fill these eight liveness and
     * masked-face fields; the two shorter constructors leave all of them null.
     */
    private String livenessfrontCardDataSign;

    private String livenessfrontCardDataBase64;

    private String livenessbackCardDataSign;

    private String livenessbackCardDataBase64;

    private String livenessResultDataSign;

    private String livenessResultDataBase64;

    private String maskedFaceDataSign;

    private String maskedFaceDataBase64;


    /**
     * Eleven-argument form for requests without a separate face log id. It copies each argument
     * into its field and leaves the eight liveness and masked-face fields null.
     */
    public UpdateEkycRequestNew(long walletId, String walletUserId, String phoneNumber, String customerPhoneNumber, String referenceTransactionId, String idNumberDataSign, String idNumberDataBase64, String faceDataSign, String faceDataBase64, String logID, int verifyByApp) {
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.phoneNumber = phoneNumber;
        this.customerPhoneNumber = customerPhoneNumber;
        this.referenceTransactionId = referenceTransactionId;
        this.idNumberDataSign = idNumberDataSign;
        this.idNumberDataBase64 = idNumberDataBase64;
        this.faceDataSign = faceDataSign;
        this.faceDataBase64 = faceDataBase64;
        this.logID = logID;
        // Set to an empty string rather than left null, so getFaceLogId returns "" for objects
        // built this way. The twelve-argument form can instead hold null if the caller passes it.
        this.faceLogId = "";
        this.verifyByApp = verifyByApp;
    }

    /**
     * Twelve-argument form, the same as the eleven-argument one except that faceLogId comes from
     * the caller, placed between logID and verifyByApp. The liveness and masked-face fields stay
     * null.
     */
    public UpdateEkycRequestNew(long walletId, String walletUserId, String phoneNumber, String customerPhoneNumber, String referenceTransactionId, String idNumberDataSign, String idNumberDataBase64, String faceDataSign, String faceDataBase64, String logID, String faceLogId, int verifyByApp) {
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.phoneNumber = phoneNumber;
        this.customerPhoneNumber = customerPhoneNumber;
        this.referenceTransactionId = referenceTransactionId;
        this.idNumberDataSign = idNumberDataSign;
        this.idNumberDataBase64 = idNumberDataBase64;
        this.faceDataSign = faceDataSign;
        this.faceDataBase64 = faceDataBase64;
        this.logID = logID;
        this.faceLogId = faceLogId;
        this.verifyByApp = verifyByApp;
    }

    /**
     * Twenty-argument form that fills every field. The eight liveness and masked-face strings
     * follow faceLogId in pairs, Sign before Base64, so swapping two adjacent String arguments
     * still compiles but stores a sign value in a Base64 field.
     */
    public UpdateEkycRequestNew(long walletId, String walletUserId, String phoneNumber, String customerPhoneNumber, String referenceTransactionId, String idNumberDataSign, String idNumberDataBase64, String faceDataSign, String faceDataBase64, String logID, String faceLogId, String livenessfrontCardDataSign, String livenessfrontCardDataBase64, String livenessbackCardDataSign, String livenessbackCardDataBase64, String livenessResultDataSign, String livenessResultDataBase64, String maskedFaceDataSign, String maskedFaceDataBase64, int verifyByApp) {
        this.walletId = walletId;
        this.walletUserId = walletUserId;
        this.phoneNumber = phoneNumber;
        this.customerPhoneNumber = customerPhoneNumber;
        this.referenceTransactionId = referenceTransactionId;
        this.idNumberDataSign = idNumberDataSign;
        this.idNumberDataBase64 = idNumberDataBase64;
        this.faceDataSign = faceDataSign;
        this.faceDataBase64 = faceDataBase64;

        this.livenessfrontCardDataSign = livenessfrontCardDataSign;
        this.livenessfrontCardDataBase64 = livenessfrontCardDataBase64;
        this.livenessbackCardDataSign = livenessbackCardDataSign;
        this.livenessbackCardDataBase64 = livenessbackCardDataBase64;
        this.livenessResultDataSign = livenessResultDataSign;
        this.livenessResultDataBase64 = livenessResultDataBase64;
        this.maskedFaceDataSign = maskedFaceDataSign;
        this.maskedFaceDataBase64 = maskedFaceDataBase64;

        this.logID = logID;
        this.faceLogId = faceLogId;
        this.verifyByApp = verifyByApp;
    }

    public String getCustomerPhoneNumber() {
        return customerPhoneNumber;
    }

    public String getFaceDataBase64() {
        return faceDataBase64;
    }

    public String getFaceDataSign() {
        return faceDataSign;
    }

    /**
     * Returns "" for objects made with the eleven-argument constructor, otherwise whatever was
     * passed or set last, including null.
     */
    public String getFaceLogId() {
        return faceLogId;
    }

    public String getIdNumberDataBase64() {
        return idNumberDataBase64;
    }

    public String getIdNumberDataSign() {
        return idNumberDataSign;
    }

    public String getLivenessResultDataBase64() {
        return livenessResultDataBase64;
    }

    public String getLivenessResultDataSign() {
        return livenessResultDataSign;
    }

    public String getLivenessbackCardDataBase64() {
        return livenessbackCardDataBase64;
    }

    public String getLivenessbackCardDataSign() {
        return livenessbackCardDataSign;
    }

    public String getLivenessfrontCardDataBase64() {
        return livenessfrontCardDataBase64;
    }

    public String getLivenessfrontCardDataSign() {
        return livenessfrontCardDataSign;
    }

    public String getLogID() {
        return logID;
    }

    public String getMaskedFaceDataBase64() {
        return maskedFaceDataBase64;
    }

    public String getMaskedFaceDataSign() {
        return maskedFaceDataSign;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getReferenceTransactionId() {
        return referenceTransactionId;
    }

    public int getVerifyByApp() {
        return verifyByApp;
    }

    public long getWalletId() {
        return walletId;
    }

    public String getWalletUserId() {
        return walletUserId;
    }

    public void setCustomerPhoneNumber( String customerPhoneNumber ) {
        this.customerPhoneNumber = customerPhoneNumber;
    }

    public void setFaceDataBase64( String faceDataBase64 ) {
        this.faceDataBase64 = faceDataBase64;
    }

    public void setFaceDataSign( String faceDataSign ) {
        this.faceDataSign = faceDataSign;
    }

    public void setFaceLogId( String faceLogId ) {
        this.faceLogId = faceLogId;
    }

    public void setIdNumberDataBase64( String idNumberDataBase64 ) {
        this.idNumberDataBase64 = idNumberDataBase64;
    }

    public void setIdNumberDataSign( String idNumberDataSign ) {
        this.idNumberDataSign = idNumberDataSign;
    }

    public void setLivenessResultDataBase64( String livenessResultDataBase64 ) {
        this.livenessResultDataBase64 = livenessResultDataBase64;
    }

    public void setLivenessResultDataSign( String livenessResultDataSign ) {
        this.livenessResultDataSign = livenessResultDataSign;
    }

    public void setLivenessbackCardDataBase64( String livenessbackCardDataBase64 ) {
        this.livenessbackCardDataBase64 = livenessbackCardDataBase64;
    }

    public void setLivenessbackCardDataSign( String livenessbackCardDataSign ) {
        this.livenessbackCardDataSign = livenessbackCardDataSign;
    }

    public void setLivenessfrontCardDataBase64( String livenessfrontCardDataBase64 ) {
        this.livenessfrontCardDataBase64 = livenessfrontCardDataBase64;
    }

    public void setLivenessfrontCardDataSign( String livenessfrontCardDataSign ) {
        this.livenessfrontCardDataSign = livenessfrontCardDataSign;
    }

    public void setLogID( String logID ) {
        this.logID = logID;
    }

    public void setMaskedFaceDataBase64( String maskedFaceDataBase64 ) {
        this.maskedFaceDataBase64 = maskedFaceDataBase64;
    }

    public void setMaskedFaceDataSign( String maskedFaceDataSign ) {
        this.maskedFaceDataSign = maskedFaceDataSign;
    }

    public void setPhoneNumber( String phoneNumber ) {
        this.phoneNumber = phoneNumber;
    }

    public void setReferenceTransactionId( String referenceTransactionId ) {
        this.referenceTransactionId = referenceTransactionId;
    }

    public void setVerifyByApp( int verifyByApp ) {
        this.verifyByApp = verifyByApp;
    }

    public void setWalletId( long walletId ) {
        this.walletId = walletId;
    }

    public void setWalletUserId( String walletUserId ) {
        this.walletUserId = walletUserId;
    }
}
