/*
 * Describes one selectable amount through public fields that the getters and setters also reach: a
 * face value, the price charged for it, an optional display name and a data size.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.buycard;

import java.io.Serializable;

public class CardValue implements Serializable {
    public int discountValue;
    public int myData;
    public String name;
    public int value;

    public int getDiscountValue() {
        return this.discountValue;
    }

    public int getMyData() {
        return this.myData;
    }

    public String getName() {
        return this.name;
    }

    public int getValue() {
        return this.value;
    }

    public void setDiscountValue(int discountValue) {
        this.discountValue = discountValue;
    }

    public void setMyData(int myData) {
        this.myData = myData;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The price paid for a card is its discount value. */
    public void setPrice(double price) {
        // The cast drops the fraction toward zero, so 9999.9 becomes 9999.
        this.discountValue = (int) price;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
