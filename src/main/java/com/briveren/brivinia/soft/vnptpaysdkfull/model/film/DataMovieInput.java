/*
 * Pairs a price with a seat position given by area id, area index, row index and column index,
 * mapped by Gson to snake_case JSON keys. It uses the same coordinates as DataCoupleInput but
 * carries a price instead of a seat code.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataMovieInput implements Serializable {

    /**
     * An int amount that defaults to 0 when absent from JSON. No negative or range check happens
     * here.
     */
    @SerializedName("price")
    private int price;

    @SerializedName("area_id")
    private int area_id;

    @SerializedName("area_index")
    private int area_index;

    @SerializedName("row_index")
    private int row_index;

    @SerializedName("col_index")
    private int col_index;

    public DataMovieInput() {
    }

    /**
     * All five parameters are ints with price first, so the compiler cannot catch two arguments
     * passed in the wrong order.
     */
    public DataMovieInput(int price, int area_id, int area_index, int row_index, int col_index) {
        this.price = price;
        this.area_id = area_id;
        this.area_index = area_index;
        this.row_index = row_index;
        this.col_index = col_index;
    }

    public int getArea_id() {
        return area_id;
    }

    public int getArea_index() {
        return area_index;
    }

    public int getCol_index() {
        return col_index;
    }

    public int getPrice() {
        return price;
    }

    public int getRow_index() {
        return row_index;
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
