/*
 * Pairs one city-list payload with a message string as a serializable bean; both stay null until
 * their setters run.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere;

import java.io.Serializable;

public class GetCityResponse  implements Serializable {
    private GetCityData data;

    public GetCityData getData() {
        return data;
    }

    private String message;

    public String getMessage() {
        return message;
    }

    public void setData(GetCityData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
