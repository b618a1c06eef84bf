/*
 * Holds the result of creating an order: hold and order ids, a status code, error text and a list
 * of price details; it only stores what is set and checks nothing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CreateOrderFlyNowResponse implements Serializable {
    private String holdId;
    private String orderId;
    private String errorMessages;
    private String statusCode;
    /**
     * Starts as an empty ArrayList, so getPriceDetail returns an empty list rather than null until
     * setPriceDetail replaces it; after that it returns whatever was passed, null included.
     */
    private List<PriceDetailCreateOrderObject> priceDetail = new ArrayList<>();

    public String getErrorMessages() {
        return errorMessages;
    }

    public String getHoldId() {
        return holdId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * Returns the stored list itself, so adding to or clearing it changes this response.
     */
    public List<PriceDetailCreateOrderObject> getPriceDetail() {
        return priceDetail;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setErrorMessages(String errorMessages) {
        this.errorMessages = errorMessages;
    }

    public void setHoldId(String holdId) {
        this.holdId = holdId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPriceDetail(List<PriceDetailCreateOrderObject> priceDetail) {
        this.priceDetail = priceDetail;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * priceDetail prints through List.toString, which calls each element's toString.
     */
    @Override
    public String toString() {
        return "CreateOrderFlyNowResponse{" +
                "holdId=" + holdId +
                ", orderId=" + orderId +
                ", errorMessages=" + errorMessages +
                ", statusCode=" + statusCode +
                ", priceDetail=" + priceDetail +
                '}';
    }
}
