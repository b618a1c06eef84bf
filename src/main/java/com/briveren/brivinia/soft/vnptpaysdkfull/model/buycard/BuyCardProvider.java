/*
 * One card provider: its id, a price list kept as Strings and a wallet promotion string, all
 * public fields open to direct change.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class BuyCardProvider implements Serializable {
    @SerializedName("promotion_wallet")
    public String promotion_wallet;
    @SerializedName("listPrice")
    public String[] listPrice;
    @SerializedName("providerId")
    public String providerId;
}
