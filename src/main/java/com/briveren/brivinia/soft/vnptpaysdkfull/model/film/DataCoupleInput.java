/*
 * Identifies one seat by a seat code plus area id, area index, row index and column index, as a
 * Gson-mapped bean with one JSON key per field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DataCoupleInput implements Serializable {

    @SerializedName("seat_code")
    private String seat_code;

    /**
     * The four int coordinates default to 0 when their JSON keys are missing, which looks the same
     * as a seat at index 0. No range checks are made here.
     */
    @SerializedName("area_id")
    private int area_id;

    @SerializedName("area_index")
    private int area_index;

    @SerializedName("row_index")
    private int row_index;

    @SerializedName("col_index")
    private int col_index;

    public DataCoupleInput() {
    }

    /**
     * Takes seat_code first, then the four ints in the order area_id, area_index, row_index,
     * col_index. Swapping two int arguments still compiles, so argument order must be kept by
     * hand.
     */
    public DataCoupleInput(String seat_code, int area_id, int area_index, int row_index, int col_index) {
        this.seat_code = seat_code;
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

    public int getRow_index() {
        return row_index;
    }

    public String getSeat_code() {
        return seat_code;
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

    public void setRow_index(int row_index) {
        this.row_index = row_index;
    }

    public void setSeat_code(String seat_code) {
        this.seat_code = seat_code;
    }
}
