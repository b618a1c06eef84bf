/*
 * Holds one notification record: its text, title, image, push action, raw and result payloads,
 * receiver, type code and delivery counters. Most accessors simply store and return a field.
 * getCreatedDate is the exception: it turns the stored Date into display text through AppUtils. No
 * method in this class assigns createdDate.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.notification;

import app.util2.AppUtils;

import java.util.Date;

public class Notification {
    private String content;
    private Date createdDate;
    private Date finishedDate;
    private String id;
    private String imageUrl;
    private String pushAction;
    /**
     * rawData and resultData stay as unparsed strings, and nothing in this class reads what they
     * contain.
     */
    private String rawData;
    private String receiver;
    private String resultData;
    private String title;
    /**
     * The three counters are primitive longs, so they read 0 until a setter or a parser assigns
     * them.
     */
    private long totalDevice;
    private long totalFail;
    private long totalSuccess;
    private String typeCode;

    public String getContent() {
        return this.content;
    }

    /**
     * The getter returns text, not the Date. AppUtils.toTimestamp first converts the Date, and
     * AppUtils.formatDateTime then formats the result, so the return type differs from the field's
     * type.
     */
    public String getCreatedDate() {
        return AppUtils.formatDateTime(AppUtils.toTimestamp(this.createdDate));
    }

    public String getId() {
        return this.id;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getPushAction() {
        return this.pushAction;
    }

    public String getRawData() {
        return this.rawData;
    }

    public String getReceiver() {
        return this.receiver;
    }

    public String getResultData() {
        return this.resultData;
    }

    public String getTitle() {
        return this.title;
    }

    public long getTotalDevice() {
        return this.totalDevice;
    }

    public long getTotalFail() {
        return this.totalFail;
    }

    public long getTotalSuccess() {
        return this.totalSuccess;
    }

    public String getTypeCode() {
        return this.typeCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPushAction(String pushAction) {
        this.pushAction = pushAction;
    }

    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public void setResultData(String resultData) {
        this.resultData = resultData;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalDevice(long totalDevice) {
        this.totalDevice = totalDevice;
    }

    public void setTotalFail(long totalFail) {
        this.totalFail = totalFail;
    }

    public void setTotalSuccess(long totalSuccess) {
        this.totalSuccess = totalSuccess;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }
}
