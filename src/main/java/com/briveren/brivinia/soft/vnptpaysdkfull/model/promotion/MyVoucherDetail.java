/*
 * Describes one voucher held by an account, as Gson reads it from JSON keyed by each
 * @SerializedName. Identifiers and dates arrive as strings except the long id. The fixed value,
 * percent and maximum come as numbers, while voucherValue is a string. The 18-argument constructor
 * builds the same record in code, and status is the only field that can change after construction.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MyVoucherDetail implements Serializable {
    @SerializedName("title")
    private String title;
    @SerializedName("image")
    private String image;
    @SerializedName("description")
    private String description;
    /**
     * Stored as a long while voucherValuePercent is a float and voucherValue a string, so the
     * three value fields cannot be read interchangeably.
     */
    @SerializedName("voucherValueMax")
    private long voucherValueMax;
    @SerializedName("voucherValuePercent")
    private float voucherValuePercent;
    @SerializedName("voucherValueFixed")
    private long voucherValueFixed;
    /**
     * A string, unlike the long id of this class, so it has to be compared as text.
     */
    @SerializedName("voucherConfigDetailId")
    private String voucherConfigDetailId;
    @SerializedName("voucherShareId")
    private String voucherShareId;
    @SerializedName("voucherValue")
    private String voucherValue;
    @SerializedName("status")
    private String status;
    /**
     * Kept as the raw string from the JSON; no date parsing happens in this class.
     */
    @SerializedName("expiredDate")
    private String expiredDate;
    @SerializedName("createDate")
    private String createDate;
    @SerializedName("serviceCode")
    private String serviceCode;
    @SerializedName("voucherConfigId")
    private String voucherConfigId;
    @SerializedName("voucherCode")
    private String voucherCode;
    @SerializedName("accountType")
    private String accountType;
    @SerializedName("accountId")
    private String accountId;
    @SerializedName("id")
    private long id;
    /**
     * Not taken by the constructor, so it is set only when Gson fills the object; instances built
     * in code return null from getImageDetail.
     */
    @SerializedName("imageDetail")
    private String imageDetail;

    /**
     * Parameters run from id and the account fields through codes, dates, status and values to
     * description, image and title, close to the reverse of the field order. Passing two adjacent
     * strings in the wrong slots still compiles.
     */
    public MyVoucherDetail(long id, String accountId, String accountType, String voucherCode, String voucherConfigId, String serviceCode, String createDate, String expiredDate, String status, String voucherValue, String voucherShareId, String voucherConfigDetailId, long voucherValueFixed, float voucherValuePercent, long voucherValueMax, String description, String image, String title) {
        this.id = id;
        this.accountId = accountId;
        this.accountType = accountType;
        this.voucherCode = voucherCode;
        this.voucherConfigId = voucherConfigId;
        this.serviceCode = serviceCode;
        this.createDate = createDate;
        this.expiredDate = expiredDate;
        this.status = status;
        this.voucherValue = voucherValue;
        this.voucherShareId = voucherShareId;
        this.voucherConfigDetailId = voucherConfigDetailId;
        this.voucherValueFixed = voucherValueFixed;
        this.voucherValuePercent = voucherValuePercent;
        this.voucherValueMax = voucherValueMax;
        this.description = description;
        this.image = image;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }

    public long getVoucherValueMax() {
        return voucherValueMax;
    }

    public float getVoucherValuePercent() {
        return voucherValuePercent;
    }

    public long getVoucherValueFixed() {
        return voucherValueFixed;
    }

    public String getVoucherConfigDetailId() {
        return voucherConfigDetailId;
    }

    public String getVoucherShareId() {
        return voucherShareId;
    }

    public String getVoucherValue() {
        return voucherValue;
    }

    public String getStatus() {
        return status;
    }

    /**
     * The one mutator here; every other field keeps the value given at construction or by Gson.
     */
    public void setStatus(String status) {
        this.status = status;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getVoucherConfigId() {
        return voucherConfigId;
    }

    public String getVoucherCode() {
        return voucherCode;
    }

    public String getAccountType() {
        return accountType;
    }

    public String getAccountId() {
        return accountId;
    }

    public long getId() {
        return id;
    }

    public String getImageDetail() {
        return imageDetail;
    }
}
