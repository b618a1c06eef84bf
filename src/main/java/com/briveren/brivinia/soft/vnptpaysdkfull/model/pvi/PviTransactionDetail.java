/*
 * Transaction record whose public fields match upper-case JSON keys. Every scalar value is a
 * string, money amounts and times included, and ATTACH_PEOPLE nests a list of PviPersonDetail.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.pvi;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class PviTransactionDetail implements Serializable {
    @SerializedName("FULL_NAME")
    public String FULL_NAME;
    @SerializedName("EMAIL")
    public String EMAIL;
    @SerializedName("PHONE")
    public String PHONE;
    @SerializedName("SEX")
    public String SEX;
    @SerializedName("BIRTH_DAY")
    public String BIRTH_DAY;
    @SerializedName("PASSPORT")
    public String PASSPORT;
    @SerializedName("ADDRESS")
    public String ADDRESS;
    @SerializedName("START_TIME")
    public String START_TIME;
    @SerializedName("END_TIME")
    public String END_TIME;
    /**
     * Amounts arrive as text, so any arithmetic first needs a parse that can fail on malformed
     * input.
     */
    @SerializedName("VALUE_MONEY")
    public String VALUE_MONEY;
    @SerializedName("FEE_VALUE")
    public String FEE_VALUE;
    @SerializedName("ATTACH_PEOPLE")
    public ArrayList<PviPersonDetail> ATTACH_PEOPLE;
    @SerializedName("PROGRAM")
    public String PROGRAM;
}
