/*
 * Pairs a seating area id with its total seat count, both read from snake_case JSON keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * fields:
 * area_id (int)
 * total_seats (int)
 */

public class AreaSummary implements Serializable{
    /**
     * Both fields are primitive ints, so a key missing from the JSON leaves 0 rather than null,
     * and that 0 cannot be told apart from a real zero.
     */
    @SerializedName("area_id")
    private int areaId;
    @SerializedName("total_seats")
    private int totalSeats;

    public AreaSummary() {

    }

    public AreaSummary(int areaId, int totalSeats) {
        this.areaId = areaId;
        this.totalSeats = totalSeats;
    }

    public int getAreaId() {
        return areaId;
    }

    public int getTotalSeats() {
        return totalSeats;
    }

    public void setAreaId(int areaId) {
        this.areaId = areaId;
    }

    public void setTotalSeats(int totalSeats) {
        this.totalSeats = totalSeats;
    }
}
