/*
 * Wraps a list of SessionResult objects under the JSON key "result" and is nested inside
 * GetListSessionFullResponse.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetListSessionCombineResponse implements Serializable {

    /**
     * Starts null and Gson replaces it only when "result" is present. getResult can therefore
     * return null, while an empty JSON array gives an empty list.
     */
    @SerializedName("result")
    private ArrayList<SessionResult> result = null;

    public GetListSessionCombineResponse() {
    }

    public GetListSessionCombineResponse(ArrayList<SessionResult> result) {
        this.result = result;
    }

    public ArrayList<SessionResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<SessionResult> result) {
        this.result = result;
    }
}
