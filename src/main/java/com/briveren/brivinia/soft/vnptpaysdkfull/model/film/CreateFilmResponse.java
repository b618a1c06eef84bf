/*
 * One-field wrapper that reads the JSON key result into a CreateOrderResult. getResult stays null
 * when the key is absent or the object was built with the no-argument constructor.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Response wrapper of CreateFilmResponse
 * fields:
 * result (CreateOrderResult)
 */
public class CreateFilmResponse implements Serializable{
    @SerializedName("result")
    private CreateOrderResult result;

    public CreateFilmResponse() {

    }

    public CreateFilmResponse(CreateOrderResult result) {
        this.result = result;
    }

    public CreateOrderResult getResult() {
        return result;
    }

    public void setResult(CreateOrderResult result) {
        this.result = result;
    }

}
