/*
 * Holds the identity details returned with an eKYC update, which Gson maps from the
 * @SerializedName keys. These are name, birth date, sex, ID number type, two ID numbers with issue
 * date, expiry date and place, address, nationality, a transaction id and two levels. Dates stay
 * raw Strings with no parsing, and nothing here checks or normalises any value.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateEkycResponseData implements Serializable {

    @SerializedName( "address" )
    private String address;
    @SerializedName( "transactionId" )
    private String transactionId;

    /**
     * identificationLevel and walletLevel are primitive ints, so a reply that omits them yields 0,
     * which callers cannot tell apart from an explicit 0.
     */
    @SerializedName( "identificationLevel" )
    private int identificationLevel;
    @SerializedName( "walletLevel" )
    private int walletLevel;
    @SerializedName( "fullName" )
    private String fullName;
    /**
     * Kept as received; no date format is checked, so callers must parse it themselves.
     */
    @SerializedName( "birthDate" )
    private String birthDate;
    /**
     * A long rather than a String, so Gson needs a JSON number here. A missing key leaves 0, and a
     * non-numeric value makes Gson throw a JsonSyntaxException.
     */
    @SerializedName( "sex" )
    private long sex;
    @SerializedName( "idNumberType" )
    private String idNumberType;
    @SerializedName( "idNumber" )
    private String idNumber;
    /**
     * idNumber2 has its own key separate from idNumber; nothing here links or compares the two.
     */
    @SerializedName( "idNumber2" )
    private String idNumber2;
    @SerializedName( "idNumberIssuedDate" )
    private String idNumberIssuedDate;
    @SerializedName( "idNumberExpiredDate" )
    private String idNumberExpiredDate;
    @SerializedName( "idNumberIssuedPlace" )
    private String idNumberIssuedPlace;
    @SerializedName( "nationality" )
    private String nationality;

    public String getAddress() {
        return address;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public String getFullName() {
        return fullName;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getIdNumber2() {
        return idNumber2;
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

    /**
     * Returns 0 both when the reply sent 0 and when it had no identificationLevel key.
     */
    public int getIdentificationLevel() {
        return identificationLevel;
    }

    public String getNationality() {
        return nationality;
    }

    /**
     * Returns 0 when the sex key was absent, the same as an explicit 0.
     */
    public long getSex() {
        return sex;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public int getWalletLevel() {
        return walletLevel;
    }

    public void setAddress( String address ) {
        this.address = address;
    }

    public void setBirthDate( String birthDate ) {
        this.birthDate = birthDate;
    }

    public void setFullName( String fullName ) {
        this.fullName = fullName;
    }

    public void setIdNumber( String idNumber ) {
        this.idNumber = idNumber;
    }

    public void setIdNumber2( String idNumber2 ) {
        this.idNumber2 = idNumber2;
    }

    public void setIdNumberExpiredDate( String idNumberExpiredDate ) {
        this.idNumberExpiredDate = idNumberExpiredDate;
    }

    public void setIdNumberIssuedDate( String idNumberIssuedDate ) {
        this.idNumberIssuedDate = idNumberIssuedDate;
    }

    public void setIdNumberIssuedPlace( String idNumberIssuedPlace ) {
        this.idNumberIssuedPlace = idNumberIssuedPlace;
    }

    public void setIdNumberType( String idNumberType ) {
        this.idNumberType = idNumberType;
    }

    public void setIdentificationLevel( int identificationLevel ) {
        this.identificationLevel = identificationLevel;
    }

    public void setNationality( String nationality ) {
        this.nationality = nationality;
    }

    public void setSex( long sex ) {
        this.sex = sex;
    }

    public void setTransactionId( String transactionId ) {
        this.transactionId = transactionId;
    }

    public void setWalletLevel( int walletLevel ) {
        this.walletLevel = walletLevel;
    }
}
