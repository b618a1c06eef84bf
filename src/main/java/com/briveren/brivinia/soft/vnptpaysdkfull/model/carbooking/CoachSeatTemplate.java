/*
 * Describes the seat layout of one coach: its number and name, a grid size in rows and columns,
 * and a list of Seat entries. Fields are tied to snake_case keys for Gson through @SerializedName.
 * Jackson annotations set the output order and send any key that matches no property into
 * additionalProperties. toString prints every field, including that map, for logging.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonAnyGetter;

@JsonPropertyOrder({
    "coach_num",
    "coach_name",
    "num_rows",
    "num_cols",
    "seats"
})
public class CoachSeatTemplate implements Serializable
{

    @SerializedName("coach_num")
    private Integer coachNum;
    @SerializedName("coach_name")
    private String coachName;
    @SerializedName("num_rows")
    private Integer numRows;
    @SerializedName("num_cols")
    private Integer numCols;
    // Starts null, not empty, so callers must check it before iterating when the seats key was
    // absent.
    @SerializedName("seats")
    private List<Seat> seats = null;
    // Left out of Jackson's normal property handling. It is filled only through
    // setAdditionalProperty and written back as top-level keys by getAdditionalProperties.
    // @JsonIgnore has no effect on Gson.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @SerializedName("coach_num")
    public Integer getCoachNum() {
        return coachNum;
    }

    @SerializedName("coach_num")
    public void setCoachNum(Integer coachNum) {
        this.coachNum = coachNum;
    }

    @SerializedName("coach_name")
    public String getCoachName() {
        return coachName;
    }

    @SerializedName("coach_name")
    public void setCoachName(String coachName) {
        this.coachName = coachName;
    }

    @SerializedName("num_rows")
    public Integer getNumRows() {
        return numRows;
    }

    @SerializedName("num_rows")
    public void setNumRows(Integer numRows) {
        this.numRows = numRows;
    }

    @SerializedName("num_cols")
    public Integer getNumCols() {
        return numCols;
    }

    @SerializedName("num_cols")
    public void setNumCols(Integer numCols) {
        this.numCols = numCols;
    }

    @SerializedName("seats")
    public List<Seat> getSeats() {
        return seats;
    }

    @SerializedName("seats")
    public void setSeats(List<Seat> seats) {
        this.seats = seats;
    }

    // Returns the live map, not a copy, so changes made by a caller show up in this object and in
    // later serialization.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A repeated unknown key overwrites the earlier value, because HashMap.put replaces it.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Values are appended unquoted, so a null coachName prints as coachName=null. seats goes
    // through List.toString and each Seat's own toString.
    @Override
    public String toString() {
        return new StringBuilder("CoachSeatTemplate{")
                .append("coachNum=")
                .append(coachNum)
                .append(", coachName=")
                .append(coachName)
                .append(", numRows=")
                .append(numRows)
                .append(", numCols=")
                .append(numCols)
                .append(", seats=")
                .append(seats)
                .append(", additionalProperties=")
                .append(additionalProperties)
                .append('}')
                .toString();
    }

}
