/*
 * Seat entry for an order, using the same code, group, type and status keys as SeatFilm. Its
 * "data" field, however, is typed DataMovieInput rather than SeatFilmData, so the same JSON gives
 * a different object under data in each class.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SeatOrderInput implements Serializable {
    @SerializedName("code")
    private String code;

    @SerializedName("data")
    private DataMovieInput data;

    @SerializedName("group")
    private String group;

    @SerializedName("type")
    private int type;

    @SerializedName("status")
    private int status;

    public SeatOrderInput() {
    }

    /**
     * The arguments run code, type, status, group, data, which differs from the field order. type
     * and status are both ints, so swapping them still compiles.
     */
    public SeatOrderInput(String code, int type, int status, String group, DataMovieInput data) {
        this.code = code;
        this.type = type;
        this.status = status;
        this.group = group;
        this.data = data;
    }

    public String getCode() {
        return this.code;
    }

    public DataMovieInput getData() {
        return this.data;
    }

    public String getGroup() {
        return this.group;
    }

    public int getStatus() {
        return this.status;
    }

    public int getType() {
        return this.type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(DataMovieInput data) {
        this.data = data;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
