/*
 * Holds one chart point as the public string fields date and money, so any parsing falls to the
 * caller.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class TransactionChartItem implements Serializable {
    @SerializedName("date")
    public String date;
    @SerializedName("money")
    public String money;
}
