/*
 * Wraps a list of booking summaries and a message string as a serializable bean; data is null
 * until set, and the list is stored and returned without copying.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere;

import java.io.Serializable;
import java.util.List;

public class GetBookingInfoResponse implements Serializable {

    private List<GetBookingInfoData> data;
    private String message;

    public List<GetBookingInfoData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setData(List<GetBookingInfoData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
