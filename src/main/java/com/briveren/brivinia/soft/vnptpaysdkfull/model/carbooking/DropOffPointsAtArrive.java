/*
 * Models a drop-off point as id, name, address, time, note, surcharge amount, description and
 * type, an unfixed_point value and a point id. Gson binds the fields through @SerializedName and
 * Jackson 1.x binds the accessors through @JsonProperty, both under the same snake_case keys. When
 * Jackson reads a key that matches no property, it passes that key to setAdditionalProperty, which
 * stores it in a HashMap. On writing, the @JsonAnyGetter emits those entries back as top-level
 * keys after the named ones, so unknown data survives a read-then-write round trip.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

/**
 * Fixes Jackson's output order for the nine listed keys only; point_id is not listed, so Jackson
 * writes it after them.
 */
@JsonPropertyOrder({
        "id",
        "name",
        "address",
        "time",
        "note",
        "surcharge",
        "surcharge_description",
        "surcharge_type",
        "unfixed_point"
})
public class DropOffPointsAtArrive  implements Serializable{

    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("address")
    private String address;
    @SerializedName("time")
    private Integer time;
    @SerializedName("note")
    private String note;
    @SerializedName("surcharge")
    private Integer surcharge;
    @SerializedName("surcharge_description")
    private String surchargeDescription;
    @SerializedName("surcharge_type")
    private Integer surchargeType;
    @SerializedName("unfixed_point")
    private Integer unfixedPoint;
    @SerializedName("point_id")
    private Integer pointId;
    // Catch-all for unknown JSON keys under Jackson. @JsonIgnore keeps the map itself from
    // appearing as an additionalProperties key, and its entries are emitted through the
    // @JsonAnyGetter instead. Gson does not read this annotation.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    // Returns the live map, not a copy, so entries added or removed through it show up in later
    // serialization and in toString.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonProperty("address")
    public String getAddress() {
        return address;
    }

    @JsonProperty("id")
    public Integer getId() {
        return id;
    }

    @JsonProperty("name")
    public String getName() {
        return name;
    }

    @JsonProperty("note")
    public String getNote() {
        return note;
    }

    @JsonProperty("point_id")
    public Integer getPointId() {
        return pointId;
    }

    @JsonProperty("surcharge")
    public Integer getSurcharge() {
        return surcharge;
    }

    @JsonProperty("surcharge_description")
    public String getSurchargeDescription() {
        return surchargeDescription;
    }

    @JsonProperty("surcharge_type")
    public Integer getSurchargeType() {
        return surchargeType;
    }

    @JsonProperty("time")
    public Integer getTime() {
        return time;
    }

    @JsonProperty("unfixed_point")
    public Integer getUnfixedPoint() {
        return unfixedPoint;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @JsonProperty("address")
    public void setAddress(String address) {
        this.address = address;
    }

    @JsonProperty("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @JsonProperty("name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("note")
    public void setNote(String note) {
        this.note = note;
    }

    @JsonProperty("point_id")
    public void setPointId(Integer pointId) {
        this.pointId = pointId;
    }

    @JsonProperty("surcharge")
    public void setSurcharge(Integer surcharge) {
        this.surcharge = surcharge;
    }

    @JsonProperty("surcharge_description")
    public void setSurchargeDescription(String surchargeDescription) {
        this.surchargeDescription = surchargeDescription;
    }

    @JsonProperty("surcharge_type")
    public void setSurchargeType(Integer surchargeType) {
        this.surchargeType = surchargeType;
    }

    @JsonProperty("time")
    public void setTime(Integer time) {
        this.time = time;
    }

    @JsonProperty("unfixed_point")
    public void setUnfixedPoint(Integer unfixedPoint) {
        this.unfixedPoint = unfixedPoint;
    }

    @Override
    public String toString() {
        return "DropOffPointsAtArrive{" +
                "id=" + id +
                ", name=" + name +
                ", address=" + address +
                ", time=" + time +
                ", note=" + note +
                ", surcharge=" + surcharge +
                ", surchargeDescription=" + surchargeDescription +
                ", surchargeType=" + surchargeType +
                ", unfixedPoint=" + unfixedPoint +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
