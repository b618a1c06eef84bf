/*
 * Models one seat of a seat map: its type, number and code, its row and column position and span,
 * its group names, availability and fare. Gson maps the snake_case keys from the field
 * annotations. Jackson writes properties in the order listed in @JsonPropertyOrder and gathers
 * keys it has no property for into additionalProperties. A local isSelected flag sits alongside
 * the server data and is not part of that key list or of toString.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

@JsonPropertyOrder({
        "seat_type",
        "seat_number",
        "seat_code",
        "row_num",
        "col_num",
        "row_span",
        "col_span",
        "seat_group",
        "seat_group_english",
        "is_available",
        "fare",
        "fares"
})
public class Seat implements Serializable {

    @SerializedName("seat_type")
    private Integer seatType;
    @SerializedName("seat_number")
    private Integer seatNumber;
    @SerializedName("seat_code")
    private String seatCode;
    // The four position and span values are Integer, not int. They stay null when their keys are
    // absent, so unboxing them to int throws.
    @SerializedName("row_num")
    private Integer rowNum;
    @SerializedName("col_num")
    private Integer colNum;
    @SerializedName("row_span")
    private Integer rowSpan;
    @SerializedName("col_span")
    private Integer colSpan;
    @SerializedName("seat_group")
    private String seatGroup;
    @SerializedName("seat_group_english")
    private String seatGroupEnglish;
    // Boolean wrapper that is null when the key is missing, so treat null as its own case rather
    // than unboxing it.
    @SerializedName("is_available")
    private Boolean isAvailable;
    // A single fare number next to a Fares object. The two are filled from separate keys, and
    // nothing here keeps them consistent.
    @SerializedName("fare")
    private Integer fare;
    @SerializedName("fares")
    private Fares fares;
    // Receives every key Jackson cannot match to a property through setAdditionalProperty, and
    // getAdditionalProperties writes those keys back out. @JsonIgnore keeps the map itself from
    // appearing as a property.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    // Starts false, not null, so a new Seat reads as unselected until setSelected is called; the
    // setter still accepts null.
    private Boolean isSelected = false;

    public Seat() {

    }

    // Returns the live map, so changes a caller makes to it show up on the seat and in toString.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @SerializedName("col_num")
    public Integer getColNum() {
        return colNum;
    }

    @SerializedName("col_span")
    public Integer getColSpan() {
        return colSpan;
    }

    @SerializedName("fare")
    public Integer getFare() {
        return fare;
    }

    @SerializedName("fares")
    public Fares getFares() {
        return fares;
    }

    @SerializedName("is_available")
    public Boolean getIsAvailable() {
        return isAvailable;
    }

    @SerializedName("row_num")
    public Integer getRowNum() {
        return rowNum;
    }

    @SerializedName("row_span")
    public Integer getRowSpan() {
        return rowSpan;
    }

    @SerializedName("seat_code")
    public String getSeatCode() {
        return seatCode;
    }

    @SerializedName("seat_group")
    public String getSeatGroup() {
        return seatGroup;
    }

    @SerializedName("seat_group_english")
    public String getSeatGroupEnglish() {
        return seatGroupEnglish;
    }

    @SerializedName("seat_number")
    public Integer getSeatNumber() {
        return seatNumber;
    }

    @SerializedName("seat_type")
    public Integer getSeatType() {
        return seatType;
    }

    public Boolean getSelected() {
        return isSelected;
    }

    // A plain HashMap put, so a repeated name overwrites the earlier value.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    @SerializedName("col_num")
    public void setColNum(Integer colNum) {
        this.colNum = colNum;
    }

    @SerializedName("col_span")
    public void setColSpan(Integer colSpan) {
        this.colSpan = colSpan;
    }

    @SerializedName("fare")
    public void setFare(Integer fare) {
        this.fare = fare;
    }

    @SerializedName("fares")
    public void setFares(Fares fares) {
        this.fares = fares;
    }

    @SerializedName("is_available")
    public void setIsAvailable(Boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    @SerializedName("row_num")
    public void setRowNum(Integer rowNum) {
        this.rowNum = rowNum;
    }

    @SerializedName("row_span")
    public void setRowSpan(Integer rowSpan) {
        this.rowSpan = rowSpan;
    }

    @SerializedName("seat_code")
    public void setSeatCode(String seatCode) {
        this.seatCode = seatCode;
    }

    @SerializedName("seat_group")
    public void setSeatGroup(String seatGroup) {
        this.seatGroup = seatGroup;
    }

    @SerializedName("seat_group_english")
    public void setSeatGroupEnglish(String seatGroupEnglish) {
        this.seatGroupEnglish = seatGroupEnglish;
    }

    @SerializedName("seat_number")
    public void setSeatNumber(Integer seatNumber) {
        this.seatNumber = seatNumber;
    }

    @SerializedName("seat_type")
    public void setSeatType(Integer seatType) {
        this.seatType = seatType;
    }

    public void setSelected(Boolean selected) {
        this.isSelected = selected;
    }

    // Lists every field except isSelected. The nested fares object and the map print through their
    // own toString, and map entries appear in HashMap order.
    @Override
    public String toString() {
        return "Seat{" +
                "seatType=" + seatType +
                ", seatNumber=" + seatNumber +
                ", seatCode=" + seatCode +
                ", rowNum=" + rowNum +
                ", colNum=" + colNum +
                ", rowSpan=" + rowSpan +
                ", colSpan=" + colSpan +
                ", seatGroup=" + seatGroup +
                ", seatGroupEnglish=" + seatGroupEnglish +
                ", isAvailable=" + isAvailable +
                ", fare=" + fare +
                ", fares=" + fares +
                ", additionalProperties=" + additionalProperties +
                '}';
    }
}
