/*
 * Position and price of one seat, decoded by Gson from keys that the Java fields and accessors
 * repeat in snake_case. All five values are ints, so a missing key reads as 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeatFilmData implements Serializable {
    @SerializedName("area_id")
    private int area_id;

    @SerializedName("area_index")
    private int area_index;

    @SerializedName("col_index")
    private int col_index;

    @SerializedName("row_index")
    private int row_index;

    @SerializedName("price")
    private int price;

    public SeatFilmData() {
    }

    /**
     * Sets only the price. area_id, area_index, col_index and row_index stay 0, which looks the
     * same as a seat at index 0.
     */
    public SeatFilmData(int price) {
        this.price = price;
    }

    public int getArea_id() {
        return this.area_id;
    }

    public int getArea_index() {
        return this.area_index;
    }

    public int getCol_index() {
        return this.col_index;
    }

    public int getPrice() {
        return this.price;
    }

    public int getRow_index() {
        return this.row_index;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setArea_index(int area_index) {
        this.area_index = area_index;
    }

    public void setCol_index(int col_index) {
        this.col_index = col_index;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRow_index(int row_index) {
        this.row_index = row_index;
    }
}
