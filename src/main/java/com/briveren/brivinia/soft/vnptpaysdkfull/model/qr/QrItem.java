package com.briveren.brivinia.soft.vnptpaysdkfull.model.qr;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class QrItem implements Serializable {
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("quantity")
    private String quantity;
    @SerializedName("note")
    private String note;

    public QrItem(String itemId, String quantity, String note) {
        this.itemId = itemId;
        this.quantity = quantity;
        this.note = note;
    }

}
