/*
 * One item of a QR check request. Only note has a getter, so itemId and quantity leave the object
 * only through Gson's field-based serialization.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.qr;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class QrItem implements Serializable {
    @SerializedName("note")
    private String note;
    @SerializedName("itemId")
    private String itemId;
    @SerializedName("quantity")
    private String quantity;

    public QrItem(String itemId, String quantity, String note) {
        this.itemId = itemId;
        this.quantity = quantity;
        this.note = note;
    }

    public String getNote() {
        return note;
    }
}
