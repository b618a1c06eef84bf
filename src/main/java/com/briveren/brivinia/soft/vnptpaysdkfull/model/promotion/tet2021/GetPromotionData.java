/*
 * Groups the completeSteps list of CompleteStep entries with five int counters: received cards,
 * received cashbacks, received special gifts, remaining special gifts and remaining times. The
 * counters are independent plain ints that start at 0 and accept any value, negatives included.
 * None of them is derived from the list or from another counter.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;
import java.util.List;

public class GetPromotionData implements Serializable {
    /**
     * Each CompleteStep may in turn carry PeopleInvite records, so a loaded object holds a tree
     * three levels deep, all by reference.
     */
    private List<CompleteStep> completeSteps;
    private int receivedCards;
    private int receivedCashbacks;
    private int receivedSpecialGifts;
    private int remainSpecialGifts;
    private int remainTimes;

    public List<CompleteStep> getCompleteSteps() {
        return completeSteps;
    }

    public int getReceivedCards() {
        return receivedCards;
    }

    public int getReceivedCashbacks() {
        return receivedCashbacks;
    }

    public int getReceivedSpecialGifts() {
        return receivedSpecialGifts;
    }

    public int getRemainSpecialGifts() {
        return remainSpecialGifts;
    }

    public int getRemainTimes() {
        return remainTimes;
    }

    public void setCompleteSteps(List<CompleteStep> completeSteps) {
        this.completeSteps = completeSteps;
    }

    public void setReceivedCards(int receivedCards) {
        this.receivedCards = receivedCards;
    }

    public void setReceivedCashbacks(int receivedCashbacks) {
        this.receivedCashbacks = receivedCashbacks;
    }

    public void setReceivedSpecialGifts(int receivedSpecialGifts) {
        this.receivedSpecialGifts = receivedSpecialGifts;
    }

    public void setRemainSpecialGifts(int remainSpecialGifts) {
        this.remainSpecialGifts = remainSpecialGifts;
    }

    public void setRemainTimes(int remainTimes) {
        this.remainTimes = remainTimes;
    }
}
