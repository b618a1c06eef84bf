/*
 * Innermost result of the package check, holding a raw message, a product object, the regCheck
 * flag and a subType string, exposed as a bean.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.vnpdata;

import java.io.Serializable;

public class GetAndCheckPackageResponseDataResult implements Serializable {
    private String messageRaw;
    private GetAndCheckPackageResponseDataResultProduct product;
    /**
     * This is a primitive, so it reads false when never set rather than null.
     */
    private boolean regCheck;
    /**
     * It can be read through getSubType, but no setter in this class assigns it.
     */
    private String subType;

    public String getMessageRaw() {
        return this.messageRaw;
    }

    public GetAndCheckPackageResponseDataResultProduct getProduct() {
        return this.product;
    }

    public String getSubType() {
        return this.subType;
    }

    public boolean isRegCheck() {
        return this.regCheck;
    }

    public void setMessageRaw(String messageRaw) {
        this.messageRaw = messageRaw;
    }

    public void setProduct(GetAndCheckPackageResponseDataResultProduct product) {
        this.product = product;
    }

    public void setRegCheck(boolean regCheck) {
        this.regCheck = regCheck;
    }
}
