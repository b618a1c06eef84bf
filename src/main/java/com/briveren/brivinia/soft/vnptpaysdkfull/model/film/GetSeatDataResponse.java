/*
 * Wraps a single SeatResult read from the JSON key "result", one step between GetSeatFilmResponse
 * and the seat map. The field stays null when the key is missing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GetSeatDataResponse implements Serializable {
    @SerializedName("result")
    private SeatResult result;

    public GetSeatDataResponse() {
    }

    public GetSeatDataResponse(SeatResult result) {
        this.result = result;
    }

    public SeatResult getResult() {
        return this.result;
    }

    public void setResult(SeatResult result) {
        this.result = result;
    }
}
