/*
 * Wraps the film list under the JSON key "result" so that GetListFilmResponse can nest it as one
 * object.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetListFilmResult implements Serializable {

    /**
     * Set explicitly to null, which is also the default, so an absent "result" key makes getResult
     * return null rather than an empty list.
     */
    @SerializedName("result")
    private ArrayList<Film> result = null;

    public GetListFilmResult() {
    }

    public GetListFilmResult(ArrayList<Film> result) {
        this.result = result;
    }

    public ArrayList<Film> getResult() {
        return result;
    }

    public void setResult(ArrayList<Film> result) {
        this.result = result;
    }
}
