/*
 * Reads a reply carrying a response code, a hold id, a transaction id and a description, all
 * strings filled by Gson; a key missing from the JSON makes its getter return null.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetAddInfoIssueTicketFlyNowResponse implements Serializable {
    @SerializedName("responseCode")
    private String responseCode;
    @SerializedName("holdId")
    private String holdId;
    @SerializedName("transId")
    private String transId;
    @SerializedName("description")
    private String description;

    public String getResponseCode() {
        return responseCode;
    }

    public String getHoldId() {
        return holdId;
    }

    public String getTransId() {
        return transId;
    }

    public String getDescription() {
        return description;
    }
}
