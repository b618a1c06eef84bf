/*
 * Pairs a TrainName with a Chose flag; the name is fixed at construction while setChose changes
 * the flag. Without Gson annotations, any JSON would use the field names as keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import java.io.Serializable;

public class VimoChoseTrainBottomSheet implements Serializable {
    private String TrainName;
    private boolean Chose;

    public VimoChoseTrainBottomSheet(String TrainName, boolean Chose) {
        this.TrainName = TrainName;
        this.Chose = Chose;
    }

    public String getTrainName() {
        return TrainName;
    }

    public boolean isChose() {
        return Chose;
    }

    public void setChose(boolean Chose) {
        this.Chose = Chose;
    }
}
