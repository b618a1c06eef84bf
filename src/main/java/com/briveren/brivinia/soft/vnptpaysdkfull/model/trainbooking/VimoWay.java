package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VimoWay implements Serializable {
    @SerializedName("VimoTrain")
    private VimoTrain VimoTrain;

    public void setVimoTrain(VimoTrain VimoTrain) {
        this.VimoTrain = VimoTrain;
    }

}
