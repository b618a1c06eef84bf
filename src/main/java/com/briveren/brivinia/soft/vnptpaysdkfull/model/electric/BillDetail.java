package com.briveren.brivinia.soft.vnptpaysdkfull.model.electric;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * One billing period of an inquiry result. Because it is Serializable, the list held in moreDetail
 * and its BillSupDetail items must be serializable too.
 */
public class BillDetail implements Serializable {

    @b_2("periodAmount")
    private String periodAmount;

    @b_2("periodId")
    private String periodId;

    @b_2("periodMonth")
    private String periodMonth;

    /**
     * additionInfo and moneyPay carry no b_2 key, unlike the other fields in this class.
     */
    private String additionInfo;

    /**
     * Stays 0 until setMoneyPay is called.
     */
    private int moneyPay;

    @b_2("moreDetails")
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
