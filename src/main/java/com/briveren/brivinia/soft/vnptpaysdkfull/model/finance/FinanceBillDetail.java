/*
 * Holds the details of one finance bill. Gson's SerializedName ties each field to an upper-case
 * JSON key. Every value is kept as text, including amounts, ranges, months and dates, so any
 * arithmetic or date handling means parsing in the caller. The class is Serializable, so a whole
 * bill can be passed wherever Java serialization is used.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.finance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No validation happens anywhere in the class: any field may be null or empty, and nothing checks
 * that amounts are numeric.
 */
public class FinanceBillDetail implements Serializable{
    @SerializedName("BILLID")
    private String bILLID;

    @SerializedName("CONTRACT_NO")
    private String cONTRACTNO;

    @SerializedName("CURRENT_AMOUNT_NEED_PAYMENT")
    private String cURRENTAMOUNTNEEDPAYMENT;

    @SerializedName("CURRENT_PAYMENT_EXPIRE")
    private String cURRENTPAYMENTEXPIRE;

    @SerializedName("CUSTOMER_NAME")
    private String cUSTOMERNAME;

    @SerializedName("EXPIRE_DATE")
    private String eXPIREDATE;

    @SerializedName("FEE")
    private String fEE;

    @SerializedName("ID_NO")
    private String iDNO;

    /**
     * MAX_RANGE and MIN_RANGE are stored as independent strings. Nothing here compares them or
     * enforces that the minimum is below the maximum.
     */
    @SerializedName("MAX_RANGE")
    private String mAXRANGE;

    @SerializedName("MIN_AMOUNT")
    private String mINAMOUNT;

    @SerializedName("MIN_RANGE")
    private String mINRANGE;

    @SerializedName("MONTH")
    private String mONTH;

    @SerializedName("OWE_AMOUNT")
    private String oWEAMOUNT;

    @SerializedName("TOTAL_AMOUNT")
    private String tOTALAMOUNT;
    /**
     * The no-arg constructor leaves every field null. Gson can populate an instance built this way
     * straight from the JSON keys.
     */
    public FinanceBillDetail(){}

    /**
     * The parameter order differs from the field declaration order. ID number and customer name
     * come first, and MAX_RANGE comes before MIN_RANGE. All fourteen parameters are Strings, so
     * swapping two arguments compiles silently and stores values under the wrong keys.
     */
    public FinanceBillDetail(String iDNO, String cUSTOMERNAME, String bILLID, String cONTRACTNO, String cURRENTAMOUNTNEEDPAYMENT, String mINAMOUNT, String mAXRANGE, String mINRANGE, String cURRENTPAYMENTEXPIRE, String tOTALAMOUNT, String fEE, String oWEAMOUNT, String mONTH, String eXPIREDATE) {
        this.iDNO = iDNO;
        this.cUSTOMERNAME = cUSTOMERNAME;
        this.bILLID = bILLID;
        this.cONTRACTNO = cONTRACTNO;
        this.cURRENTAMOUNTNEEDPAYMENT = cURRENTAMOUNTNEEDPAYMENT;
        this.mINAMOUNT = mINAMOUNT;
        this.mAXRANGE = mAXRANGE;
        this.mINRANGE = mINRANGE;
        this.cURRENTPAYMENTEXPIRE = cURRENTPAYMENTEXPIRE;
        this.tOTALAMOUNT = tOTALAMOUNT;
        this.fEE = fEE;
        this.oWEAMOUNT = oWEAMOUNT;
        this.mONTH = mONTH;
        this.eXPIREDATE = eXPIREDATE;
    }

    /**
     * Each getter and setter below is a direct pass-through to its field. Setters accept null and
     * do no trimming or format checks.
     */
    public String getBILLID() {
        return bILLID;
    }

    public void setBILLID(String bILLID) {
        this.bILLID = bILLID;
    }

    public String getCONTRACTNO() {
        return cONTRACTNO;
    }

    public void setCONTRACTNO(String cONTRACTNO) {
        this.cONTRACTNO = cONTRACTNO;
    }

    /**
     * The amount currently due is text as received. Convert it before comparing it with MIN_AMOUNT
     * or TOTAL_AMOUNT.
     */
    public String getCURRENTAMOUNTNEEDPAYMENT() {
        return cURRENTAMOUNTNEEDPAYMENT;
    }

    public void setCURRENTAMOUNTNEEDPAYMENT(String cURRENTAMOUNTNEEDPAYMENT) {
        this.cURRENTAMOUNTNEEDPAYMENT = cURRENTAMOUNTNEEDPAYMENT;
    }

    public String getCURRENTPAYMENTEXPIRE() {
        return cURRENTPAYMENTEXPIRE;
    }

    public void setCURRENTPAYMENTEXPIRE(String cURRENTPAYMENTEXPIRE) {
        this.cURRENTPAYMENTEXPIRE = cURRENTPAYMENTEXPIRE;
    }

    public String getCUSTOMERNAME() {
        return cUSTOMERNAME;
    }

    public void setCUSTOMERNAME(String cUSTOMERNAME) {
        this.cUSTOMERNAME = cUSTOMERNAME;
    }

    public String getEXPIREDATE() {
        return eXPIREDATE;
    }

    public void setEXPIREDATE(String eXPIREDATE) {
        this.eXPIREDATE = eXPIREDATE;
    }

    public String getFEE() {
        return fEE;
    }

    public void setFEE(String fEE) {
        this.fEE = fEE;
    }

    public String getIDNO() {
        return iDNO;
    }

    public void setIDNO(String iDNO) {
        this.iDNO = iDNO;
    }

    public String getMAXRANGE() {
        return mAXRANGE;
    }

    public void setMAXRANGE(String mAXRANGE) {
        this.mAXRANGE = mAXRANGE;
    }

    public String getMINAMOUNT() {
        return mINAMOUNT;
    }

    public void setMINAMOUNT(String mINAMOUNT) {
        this.mINAMOUNT = mINAMOUNT;
    }

    public String getMINRANGE() {
        return mINRANGE;
    }

    public void setMINRANGE(String mINRANGE) {
        this.mINRANGE = mINRANGE;
    }

    public String getMONTH() {
        return mONTH;
    }

    public void setMONTH(String mONTH) {
        this.mONTH = mONTH;
    }

    public String getOWEAMOUNT() {
        return oWEAMOUNT;
    }

    public void setOWEAMOUNT(String oWEAMOUNT) {
        this.oWEAMOUNT = oWEAMOUNT;
    }

    public String getTOTALAMOUNT() {
        return tOTALAMOUNT;
    }

    public void setTOTALAMOUNT(String tOTALAMOUNT) {
        this.tOTALAMOUNT = tOTALAMOUNT;
    }
}
