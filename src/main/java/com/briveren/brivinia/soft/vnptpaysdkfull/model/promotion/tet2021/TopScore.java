/*
 * Holds one record of fifteen fields, as listed in CoreAppTopScoreResponse. It has the counts
 * beforeTimes, afterTimes and numTimes, step and doneStep, ids, status, type, a description, a
 * phone number and two java.util.Date stamps. Every field is a plain property with a getter and
 * setter and no checks; ints start at 0, and text and dates at null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;
import java.util.Date;

public class TopScore implements Serializable {
    /**
     * No relation between beforeTimes, afterTimes and numTimes is computed or enforced here; for
     * example, 5 before and 3 after is stored without numTimes being set to 2.
     */
    private int afterTimes;
    private int beforeTimes;
    /**
     * Date is mutable and the getter returns the stored object itself, so calling setTime on the
     * result alters this record; the same holds for lastUpdate.
     */
    private Date createDate;
    private String description;
    private int doneStep;
    private int id;
    private Date lastUpdate;
    private int mapId;
    private int numTimes;
    private String phoneNumber;
    private int status;
    private int step;
    /**
     * A String, while the type field of GetBannerData is a long.
     */
    private String type;
    private int voucherConfigId;
    /**
     * A long, matching PeopleInvite but not the String field of GetPromotionInfoRequest.
     */
    private long walletUserId;

    public int getAfterTimes() {
        return afterTimes;
    }

    public int getBeforeTimes() {
        return beforeTimes;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public int getDoneStep() {
        return doneStep;
    }

    public int getId() {
        return id;
    }

    public Date getLastUpdate() {
        return lastUpdate;
    }

    public int getMapId() {
        return mapId;
    }

    public int getNumTimes() {
        return numTimes;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public int getStatus() {
        return status;
    }

    public int getStep() {
        return step;
    }

    public String getType() {
        return type;
    }

    public int getVoucherConfigId() {
        return voucherConfigId;
    }

    public long getWalletUserId() {
        return walletUserId;
    }

    public void setAfterTimes(int afterTimes) {
        this.afterTimes = afterTimes;
    }

    public void setBeforeTimes(int beforeTimes) {
        this.beforeTimes = beforeTimes;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDoneStep(int doneStep) {
        this.doneStep = doneStep;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLastUpdate(Date lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setMapId(int mapId) {
        this.mapId = mapId;
    }

    public void setNumTimes(int numTimes) {
        this.numTimes = numTimes;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVoucherConfigId(int voucherConfigId) {
        this.voucherConfigId = voucherConfigId;
    }

    public void setWalletUserId(long walletUserId) {
        this.walletUserId = walletUserId;
    }
}
