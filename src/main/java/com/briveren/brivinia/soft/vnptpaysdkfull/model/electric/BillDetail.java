/*
 * Holds one billing period of an electricity inquiry result, read from JSON through Gson keys.
 * Each period carries its amount, id and month as strings, an int moneyPay, and a nested list of
 * BillSupDetail lines. InquirePartnerElectricResponse keeps a list of these under its billDetail
 * key.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class BillDetail implements Serializable {

    @SerializedName("periodAmount")
    private String periodAmount;

    @SerializedName("periodId")
    private String periodId;

    @SerializedName("periodMonth")
    private String periodMonth;

    /**
     * additionInfo and moneyPay carry no SerializedName key, unlike the other fields in this class.
     */
    private String additionInfo;

    /**
     * Held as an int, unlike periodAmount, so it starts at 0 and stays 0 when nothing sets it.
     */
    private int moneyPay;

    /**
     * The JSON key is the plural moreDetails, while the field and its accessors use moreDetail.
     * The list stays null when the key is absent.
     */
    @SerializedName("moreDetails")
    private List<BillSupDetail> moreDetail;


    public String getAdditionInfo() {
        return additionInfo;
    }

    public int getMoneyPay() {
        return moneyPay;
    }

    public List<BillSupDetail> getMoreDetail() {
        return moreDetail;
    }

    public String getPeriodAmount() {
        return periodAmount;
    }

    public String getPeriodId() {
        return periodId;
    }

    public String getPeriodMonth() {
        return periodMonth;
    }

    public void setAdditionInfo(String additionInfo) {
        this.additionInfo = additionInfo;
    }

    public void setMoneyPay(int moneyPay) {
        this.moneyPay = moneyPay;
    }

    public void setMoreDetail(List<BillSupDetail> moreDetail) {
        this.moreDetail = moreDetail;
    }

    public void setPeriodAmount(String periodAmount) {
        this.periodAmount = periodAmount;
    }

    public void setPeriodId(String periodId) {
        this.periodId = periodId;
    }

    public void setPeriodMonth(String periodMonth) {
        this.periodMonth = periodMonth;
    }
}
