/*
 * Reads a month and year pair; monthNo arrives as a number and yearNo as a string, so comparing or
 * sorting them needs a conversion first.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.transaction;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class MonthItem implements Serializable {
    @SerializedName("monthNo")
    private long monthNo;
    @SerializedName("yearNo")
    private String yearNo;

    public long getMonthNo() {
        return monthNo;
    }

    public String getYearNo() {
        return yearNo;
    }
}
