package com.briveren.brivinia.soft.vnptpaysdkfull.model.ekyc;

import g.k.c.c0.b_2;

import java.io.Serializable;

/**
 * Identity details returned after an update. Dates stay as raw Strings and are never parsed, so
 * their format is whatever was stored.
 */
public class UpdateEkycResponseData implements Serializable {

    @b_2( "address" )
    private String address;
    @b_2( "transactionId" )
    private String transactionId;

    /**
     * identificationLevel and walletLevel are primitive ints. A missing value reads as 0 and
     * cannot be told apart from an explicit 0.
     */
    @b_2( "identificationLevel" )
    private int identificationLevel;
    @b_2( "walletLevel" )
    private int walletLevel;
    @b_2( "fullName" )
    private String fullName;
    @b_2( "birthDate" )
    private String birthDate;
    /**
     * Numeric long, not a String. Its codes are not defined here, and a missing value reads as 0.
     */
    @b_2( "sex" )
    private long sex;
    @b_2( "idNumberType" )
    private String idNumberType;
    @b_2( "idNumber" )
    private String idNumber;
    /**
     * A second id number kept apart from idNumber. Neither one is checked against the other.
     */
    @b_2( "idNumber2" )
    private String idNumber2;
    @b_2( "idNumberIssuedDate" )
    private String idNumberIssuedDate;
    @b_2( "idNumberExpiredDate" )
    private String idNumberExpiredDate;
    @b_2( "idNumberIssuedPlace" )
    private String idNumberIssuedPlace;
    @b_2( "nationality" )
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

    public int getIdentificationLevel() {
        return identificationLevel;
    }

    public String getNationality() {
        return nationality;
    }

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
