/*
 * Holds the card-purchase provider list in a public field that can be read or replaced directly.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class BuyCardConfig implements Serializable {
    @SerializedName("listProvider")
    public List<BuyCardProvider> listProvider;
}
