/*
 * Gson envelope for a price policy reply: an error code and description, a DATA list of
 * PricePolicy records and a secure code.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.PricePolicy;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PricePolicyResponse implements Serializable{
    @SerializedName("ERRCODE")
    private String errCode;
    @SerializedName("ERRDES")
    private String errDes;
    /**
     * Null when DATA is absent and empty for an empty JSON array, so callers must handle both.
     */
    @SerializedName("DATA")
    private List<PricePolicy> pricePolicyList;
    @SerializedName("SECURECODE")
    private String secureCode;

    public String getErrCode() {
        return errCode;
    }

    public String getErrDes() {
        return errDes;
    }

    /**
     * Returns the held list itself, so changes made through it alter this response.
     */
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
