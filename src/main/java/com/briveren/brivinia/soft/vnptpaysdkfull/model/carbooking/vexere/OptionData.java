/*
 * Wraps the object under the JSON key data as a DataResponse, filled by Gson and null when that
 * key is missing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.DataResponse;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OptionData implements Serializable {
    @SerializedName("data")
    private DataResponse data;

    public DataResponse getData() {
        return data;
    }
}
