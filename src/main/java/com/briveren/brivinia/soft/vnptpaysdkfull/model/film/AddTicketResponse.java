package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import g.k.c.c0.JsonKey;

import java.io.Serializable;

/**
 * Wraps the "result" key only. getResult returns null until the constructor or setter supplies a
 * value.
 */
public class AddTicketResponse implements Serializable {
    @JsonKey("result")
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
