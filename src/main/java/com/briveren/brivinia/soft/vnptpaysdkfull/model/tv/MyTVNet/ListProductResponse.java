package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.List;

/**
 * Inner list payload. result is an int, so it reads 0 when never set, while data and message stay
 * null, not empty.
 */
public class ListProductResponse implements Serializable {
    public ListProductResponse() {
    }

    /**
     * The list is stored by reference as passed, not copied.
     */
    public ListProductResponse(int result, List<ProductData> data, String message) {
        this.result = result;
        this.data = data;
        this.message = message;
    }

    public List<ProductData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public int getResult() {
        return result;
    }

    public void setData(List<ProductData> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResult(int result) {
        this.result = result;
    }

    @b_2("result")
    private int result;
    @b_2("data")
    private List<ProductData> data;
    @b_2("message")
    private String message;
}
