/*
 * Holds one record of sixteen fields, as served in the data list of GetBannerResponse. It has text
 * fields such as title, content and image URL, the numeric fields amount, priority, inquireUserId
 * and type, and the canClose flag. Each field has a plain getter and setter with no checks, so
 * values are kept exactly as set; numeric fields start at 0, canClose at false and text fields at
 * null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.banner;

import java.io.Serializable;

public class GetBannerData implements Serializable {
    private String action;
    /**
     * A long, so it holds values past the int range; a record with no amount set reads as 0, not
     * null.
     */
    private long amount;
    private boolean canClose;
    private String category;
    private String content;
    private String contentUrl;
    private String imageUrl;
    private long inquireUserId;
    /**
     * Only an int, unlike amount and type; nothing in this class sorts or compares by it.
     */
    private int priority;
    /**
     * Held as a String, although other identifiers in this record, such as inquireUserId, are
     * numbers.
     */
    private String provinceId;
    private String serviceCode;
    private String serviceProviderCode;
    private String status;
    private String subTitle;
    private String title;
    /**
     * A long here, whereas GetPromotionInforResponse keeps its type as a String, so the two cannot
     * be compared without conversion.
     */
    private long type;

    public String getAction() {
        return action;
    }

    public long getAmount() {
        return amount;
    }

    public String getCategory() {
        return category;
    }

    public String getContent() {
        return content;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getInquireUserId() {
        return inquireUserId;
    }

    public int getPriority() {
        return priority;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceProviderCode() {
        return serviceProviderCode;
    }

    public String getStatus() {
        return status;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public long getType() {
        return type;
    }

    /**
     * Uses the is-prefix that JavaBeans gives boolean properties, so the property is named
     * canClose while the getter is isCanClose.
     */
    public boolean isCanClose() {
        return canClose;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCanClose(boolean canClose) {
        this.canClose = canClose;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setInquireUserId(long inquireUserId) {
        this.inquireUserId = inquireUserId;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public void setServiceProviderCode(String serviceProviderCode) {
        this.serviceProviderCode = serviceProviderCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(long type) {
        this.type = type;
    }
}
