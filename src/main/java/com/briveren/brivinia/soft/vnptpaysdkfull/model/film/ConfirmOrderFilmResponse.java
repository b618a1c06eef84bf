package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One-field wrapper between ConfirmOrderFilmInputResponse and ConfirmOrderFilmResult that matches
 * a JSON object whose only mapped key is result. getResult returns null when that key is missing.
 */
public class ConfirmOrderFilmResponse implements Serializable {
    @SerializedName("result")
    private ConfirmOrderFilmResult result;

    public ConfirmOrderFilmResponse(){

    }

    public ConfirmOrderFilmResponse(ConfirmOrderFilmResult result) {
        this.result = result;
    }

    public ConfirmOrderFilmResult getResult() {
        return result;
    }

    public void setResult(ConfirmOrderFilmResult result) {
        this.result = result;
    }

}
