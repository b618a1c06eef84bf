package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class OptionData implements Serializable {
    @SerializedName("data")
    private String data;
    @SerializedName("ticketCode")
    private String ticketCode;

    public String getData() {
        return data;
    }

    public String getTicketCode() {
        return ticketCode;
    }

}
