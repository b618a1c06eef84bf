/*
 * Holds one entry of GetPromotionData's completeSteps list. It has the step counters step,
 * doneStep and totalStep, an int status, award and content text, an image URL and a list of
 * PeopleInvite records. Fields are set and read as-is, and nothing here keeps doneStep within
 * totalStep or ties status to the counters.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;
import java.util.List;

public class CompleteStep implements Serializable {
    /**
     * A list of PeopleInvite objects, while PeopleInvite's own additionInfo is a String; the list
     * kept is the same reference passed to the setter.
     */
    private List<PeopleInvite> additionInfo;
    private String awards;
    private String contentCode;
    private String contentType;
    private int doneStep;
    private String imgUrl;
    private int status;
    private int step;
    private int totalStep;

    public List<PeopleInvite> getAdditionInfo() {
        return additionInfo;
    }

    public String getAwards() {
        return awards;
    }

    public String getContentCode() {
        return contentCode;
    }

    public String getContentType() {
        return contentType;
    }

    public int getDoneStep() {
        return doneStep;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getStatus() {
        return status;
    }

    public int getStep() {
        return step;
    }

    public int getTotalStep() {
        return totalStep;
    }

    public void setAdditionInfo(List<PeopleInvite> additionInfo) {
        this.additionInfo = additionInfo;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setDoneStep(int doneStep) {
        this.doneStep = doneStep;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setTotalStep(int totalStep) {
        this.totalStep = totalStep;
    }
}
