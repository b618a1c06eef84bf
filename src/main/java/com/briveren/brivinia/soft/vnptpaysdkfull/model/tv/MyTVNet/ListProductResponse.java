/*
 * Carries the inner product-list payload: an integer result code, a message and the list of
 * ProductData entries, which Gson reads under the annotated keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ListProductResponse implements Serializable {
    public ListProductResponse() {
    }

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

    /**
     * result is a primitive int, so a reply that omits it leaves 0 rather than null. data stays
     * null, not empty, when its key is absent.
     */
    @SerializedName("result")
    private int result;
    @SerializedName("data")
    private List<ProductData> data;
    @SerializedName("message")
    private String message;
}
