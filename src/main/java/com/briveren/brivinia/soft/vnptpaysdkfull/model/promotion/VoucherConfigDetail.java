/*
 * Holds one voucher configuration as read by Gson, with every field, id included, kept as a
 * string. There is no constructor taking values and no setter, so code here never sets the fields
 * and they do not change after deserialization. Keys absent from the JSON leave the matching
 * getter returning null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VoucherConfigDetail implements Serializable {
    @SerializedName("promotionType")
    private String promotionType;
    @SerializedName("title")
    private String title;
    @SerializedName("promotionCode")
    private String promotionCode;
    /**
     * The key is spelled recomment in the JSON; renaming the Java field is harmless, but changing
     * this annotation value breaks the mapping.
     */
    @SerializedName("recomment")
    private String recomment;
    @SerializedName("voucherType")
    private String voucherType;
    @SerializedName("voucherAction")
    private String voucherAction;
    @SerializedName("description")
    private String description;
    @SerializedName("voucherActionTitle")
    private String voucherActionTitle;
    @SerializedName("id")
    private String id;
    @SerializedName("image")
    private String image;
    @SerializedName("createDate")
    private String createDate;
    /**
     * Both dates stay strings, and no parsing or comparison happens in this class.
     */
    @SerializedName("expiredDate")
    private String expiredDate;
    @SerializedName("serviceCode")
    private String serviceCode;
    /**
     * bankCode and serviceCode are independent strings; nothing here requires either of them to be
     * set.
     */
    @SerializedName("bankCode")
    private String bankCode;

    public String getPromotionType() {
        return promotionType;
    }

    public String getTitle() {
        return title;
    }

    public String getPromotionCode() {
        return promotionCode;
    }

    public String getRecomment() {
        return recomment;
    }

    public String getVoucherType() {
        return voucherType;
    }

    public String getVoucherAction() {
        return voucherAction;
    }

    public String getDescription() {
        return description;
    }

    public String getVoucherActionTitle() {
        return voucherActionTitle;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getBankCode() {
        return bankCode;
    }
}
