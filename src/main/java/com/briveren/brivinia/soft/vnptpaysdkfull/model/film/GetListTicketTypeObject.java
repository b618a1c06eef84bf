/*
 * Holds a list of GetListTicketTypeResult entries read from the JSON key "result", in the same
 * single-field wrapper form as GetListFilmResult.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class GetListTicketTypeObject implements Serializable {

    /**
     * Null until Gson or setResult supplies a list. The list is stored and returned without
     * copying, so edits made through getResult change this object.
     */
    @SerializedName("result")
    private ArrayList<GetListTicketTypeResult> result = null;

    public GetListTicketTypeObject() {
    }

    public GetListTicketTypeObject(ArrayList<GetListTicketTypeResult> result) {
        this.result = result;
    }

    public ArrayList<GetListTicketTypeResult> getResult() {
        return result;
    }

    public void setResult(ArrayList<GetListTicketTypeResult> result) {
        this.result = result;
    }
}
