/*
 * Describes one scheduled departure of a route as a serializable bean, mapped to the same
 * snake_case JSON keys for two libraries at once. Gson reads and writes the fields through
 * @SerializedName, while Jackson 1.x goes through the accessors tagged with @JsonProperty. Each
 * key therefore appears in more than one place, and every copy must change together.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.Fare;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class Schedule implements Serializable {

    // Giờ đỗ
    @SerializedName("departure_time")
    private String departureTime;

    // Tiền
    @SerializedName("fare")
    private Fare fare;

    /**
     * Hour and minute are kept as separate strings; nothing here combines them with departureTime
     * or checks their range.
     */
    @SerializedName("hour")
    private String hour;

    @SerializedName("minute")
    private String minute;

    // Ngày khởi hành
    @SerializedName("pickup_date")
    private String pickupDate;

    @SerializedName("trip_code")
    private String tripCode;

    @SerializedName("vehicle_type")
    private String vehicleType;

    /**
     * The getter and setter annotations repeat the field's key so that Jackson uses the same name
     * as Gson; a mismatch would make the two libraries disagree on the JSON.
     */
    @JsonProperty("departure_time")
    public String getDepartureTime() {
        return departureTime;
    }

    @JsonProperty("fare")
    public Fare getFare() {
        return fare;
    }

    @JsonProperty("hour")
    public String getHour() {
        return hour;
    }

    @JsonProperty("minute")
    public String getMinute() {
        return minute;
    }

    @JsonProperty("pickup_date")
    public String getPickupDate() {
        return pickupDate;
    }

    @JsonProperty("trip_code")
    public String getTripCode() {
        return tripCode;
    }

    @JsonProperty("vehicle_type")
    public String getVehicleType() {
        return vehicleType;
    }

    @JsonProperty("departure_time")
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    @JsonProperty("fare")
    public void setFare(Fare fare) {
        this.fare = fare;
    }

    @JsonProperty("hour")
    public void setHour(String hour) {
        this.hour = hour;
    }

    @JsonProperty("minute")
    public void setMinute(String minute) {
        this.minute = minute;
    }

    @JsonProperty("pickup_date")
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    @JsonProperty("trip_code")
    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }


    @JsonProperty("vehicle_type")
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
