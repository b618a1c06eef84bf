package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One-field wrapper that sits between AddTicketFilmResponse and AddTicketResult and matches a JSON
 * object whose only mapped key is result. getResult returns null when that key is absent.
 */
public class AddTicketResponse implements Serializable {
    @SerializedName("result")
    private AddTicketResult result;

    public AddTicketResponse() {

    }

    public AddTicketResponse(AddTicketResult result) {
        this.result = result;
    }

    public AddTicketResult getResult() {
        return result;
    }

    public void setResult(AddTicketResult result) {
        this.result = result;
    }

}
