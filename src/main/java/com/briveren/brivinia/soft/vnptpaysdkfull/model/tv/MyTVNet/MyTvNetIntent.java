/*
 * Carries product and member values as strings. The constructor sets eight of them, while
 * accountName, billNumber and expiredDate start null until their setters are called, so readers of
 * billNumber or expiredDate must allow for null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MyTvNetIntent implements Serializable {
    @SerializedName("memberId")
    private String memberId;
    @SerializedName("productName")
    private String productName;
    /**
     * price is a string, so totals or comparisons need parsing first.
     */
    @SerializedName("price")
    private String price;
    @SerializedName("productId")
    private String productId;
    @SerializedName("productType")
    private String productType;
    @SerializedName("dayOfUse")
    private String dayOfUse;
    @SerializedName("memberKey")
    private String memberKey;
    @SerializedName("accountName")
    private String accountName;
    @SerializedName("billNumber")
    private String billNumber;
    @SerializedName("expiredDate")
    private String expiredDate;
    /**
     * packageName is set by the constructor but has no getter, so it leaves the object only
     * through serialization.
     */
    @SerializedName("packageName")
    private String packageName;

    /**
     * Parameters follow productId, productType, memberId, dayOfUse, price, memberKey, packageName,
     * productName, not the field order; all are String, so swapping price and dayOfUse, for
     * example, compiles and stores the wrong values.
     */
    public MyTvNetIntent(String productId, String productType, String memberId, String dayOfUse, String price, String memberKey, String packageName, String productName) {
        this.productId = productId;
        this.productType = productType;
        this.memberId = memberId;
        this.dayOfUse = dayOfUse;
        this.price = price;
        this.memberKey = memberKey;
        this.packageName = packageName;
        this.productName = productName;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getProductName() {
        return productName;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getDayOfUse() {
        return dayOfUse;
    }

    public String getMemberKey() {
        return memberKey;
    }

    /**
     * accountName can be set but has no getter; it is read only when the object is serialized.
     */
    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }
}
