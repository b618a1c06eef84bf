/*
 * Wraps the GiftCard entries found under the listGiftCard key; the getter returns null when the
 * key is absent.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class ListGiftCard implements Serializable {
    @SerializedName("listGiftCard")
    private List<GiftCard> listGiftCard;

    public List<GiftCard> getListGiftCard() {
        return listGiftCard;
    }
}
