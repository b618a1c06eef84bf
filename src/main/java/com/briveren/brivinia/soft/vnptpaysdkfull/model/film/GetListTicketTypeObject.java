package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.ArrayList;

public class GetListTicketTypeObject implements Serializable {

    /**
     * Holds null until set, so iterating it without a null check throws NullPointerException.
     */
    @b_2("result")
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
