package com.briveren.brivinia.soft.vnptpaysdkfull.model.PricePolicy;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Response wrapper holding an error code, its description, the secure code and the list of price
 * policies under "DATA".
 */
public class PricePolicyResponse implements Serializable{
    @b_2("ERRCODE")
    private String errCode;
    @b_2("ERRDES")
    private String errDes;
    /**
     * The list is null until set, not empty, so check for null before iterating.
     */
    @b_2("DATA")
    private List<PricePolicy> pricePolicyList;
    @b_2("SECURECODE")
    private String secureCode;

    public String getErrCode() {
        return errCode;
    }

    public String getErrDes() {
        return errDes;
    }

    public List<PricePolicy> getPricePolicyList() {
        return pricePolicyList;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setErrCode(String errCode) {
        this.errCode = errCode;
    }

    public void setErrDes(String errDes) {
        this.errDes = errDes;
    }

    public void setPricePolicyList(List<PricePolicy> pricePolicyList) {
        this.pricePolicyList = pricePolicyList;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }
}
