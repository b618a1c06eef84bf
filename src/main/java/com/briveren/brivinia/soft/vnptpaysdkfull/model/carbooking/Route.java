/*
 * Describes one route as returned by a booking search: departure date and times, distance,
 * duration, fare, facilities, origin and destination, schedules and stage count. It is a plain
 * bean that only stores and returns values, while nested types such as Fare, From, To and Schedule
 * carry their own parts. JSON keys come from two annotation sets, Gson's @SerializedName and
 * Jackson's @JsonProperty, and several fields carry only one of them.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.Schedule;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class Route implements Serializable {

    /**
     * Two separate keys: departure_times holds a list of DepartureTime entries, while
     * departure_time is a single String. Each is read on its own and either may be null.
     */
    @SerializedName("departure_times")
    private List<DepartureTime> departureTimes = null;
    @SerializedName("departure_time")
    private String departureTime = null;
    @SerializedName("departure_date")
    private String departureDate;
    /**
     * Annotated for both libraries, like total_stages, so deposit_selling is read under that key
     * by Gson and by Jackson.
     */
    @SerializedName("deposit_selling")
    @JsonProperty("deposit_selling")
    private int depositSelling;
    /**
     * These fields carry only Jackson annotations. Their JSON keys equal the Java names, so Gson's
     * default field naming reads the same keys. As primitives, distance, duration and refundable
     * read 0 when the key is absent.
     */
    @JsonProperty("distance")
    private int distance;
    @JsonProperty("duration")
    private int duration;
    @JsonProperty("facilities")
    private List<Facility> facilities = null;
    @JsonProperty("fare")
    private Fare fare;
    @JsonProperty("from")
    private From from;
    /**
     * id, name and schedules carry no annotation, so both libraries use the Java names as keys.
     */
    private int id;
    private String name;
    @SerializedName("departure_place")
    private String departurePlace;
    @JsonProperty("refundable")
    private int refundable;
    /**
     * Only Gson maps vehicle_type and departure_place. Jackson, with no annotation on these fields
     * or accessors, uses the property names vehicleType and departurePlace.
     */
    @SerializedName("vehicle_type")
    private String vehicleType;
    private List<Schedule> schedules = null;
    @JsonProperty("to")
    private To to;
    @SerializedName("total_stages")
    @JsonProperty("total_stages")
    private int totalStages;
    public Route() {

    }

    /**
     * The date key is named for Jackson on the accessors and for Gson on the field, so both read
     * departure_date.
     */
    @JsonProperty("departure_date")
    public String getDepartureDate() {
        return departureDate;
    }

    public String getDeparturePlace() {
        return departurePlace;
    }

    public String getDepartureTime() {
        return departureTime;
    }

    public List<DepartureTime> getDepartureTimes() {
        return departureTimes;
    }

    public int getDepositSelling() {
        return depositSelling;
    }

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public List<Facility> getFacilities() {
        return facilities;
    }

    public Fare getFare() {
        return fare;
    }

    public From getFrom() {
        return from;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getRefundable() {
        return refundable;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }

    public To getTo() {
        return to;
    }

    public int getTotalStages() {
        return totalStages;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    @JsonProperty("departure_date")
    public void setDepartureDate(String departureDate) {
        this.departureDate = departureDate;
    }

    public void setDeparturePlace(String departurePlace) {
        this.departurePlace = departurePlace;
    }

    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    public void setDepartureTimes(List<DepartureTime> departureTimes) {
        this.departureTimes = departureTimes;
    }

    public void setDepositSelling(int depositSelling) {
        this.depositSelling = depositSelling;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFacilities(List<Facility> facilities) {
        this.facilities = facilities;
    }

    public void setFare(Fare fare) {
        this.fare = fare;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRefundable(int refundable) {
        this.refundable = refundable;
    }

    public void setSchedules(List<Schedule> schedules) {
        this.schedules = schedules;
    }

    public void setTo(To to) {
        this.to = to;
    }

    public void setTotalStages(int totalStages) {
        this.totalStages = totalStages;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
