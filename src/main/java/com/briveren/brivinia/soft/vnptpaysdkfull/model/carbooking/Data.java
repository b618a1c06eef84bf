/*
 * Models one trip record: departure time, name, fares, seat counts, coach count and company id,
 * plus lists of pickup, drop-off and transfer points, per-coach seat templates, a deposit value
 * and a vehicle. Fields carry Gson @SerializedName snake_case keys, while Jackson annotations fix
 * property order and collect unmatched keys in additionalProperties. coachSeatTemplate nests
 * CoachSeatTemplate objects that hold the seats, so a whole seat map arrives with the trip.
 * Accessors only read and write fields, and toString joins every field for logging.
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

/**
 * Lists the keys in the order Jackson should write them; Gson does not read this annotation.
 */
@JsonPropertyOrder({
    "departure_time",
    "name",
    "fare",
    "eating_fare",
    "total_seats",
    "total_available_seats",
    "num_coaches",
    "company_id",
    "pickup_points",
    "transfer_points",
    "drop_off_points_at_arrive",
    "transfer_points_at_arrive",
    "deposit_selling",
    "coach_seat_template",
    "vehicle"
})
public class Data implements Serializable
{

    // Kept as the raw string from the reply; no parsing or time zone handling happens here.
    @SerializedName("departure_time")
    private String departureTime;
    @SerializedName("name")
    private String name;
    // Fares are boxed Integers, so an absent key gives null. Unboxing it, as in fare + eatingFare,
    // then throws NullPointerException.
    @SerializedName("fare")
    private Integer fare;
    @SerializedName("eating_fare")
    private Integer eatingFare;
    @SerializedName("total_seats")
    private Integer totalSeats;
    // totalAvailableSeats and totalSeats are stored as received; nothing here checks that the
    // available count stays at or below the total.
    @SerializedName("total_available_seats")
    private Integer totalAvailableSeats;
    @SerializedName("num_coaches")
    private Integer numCoaches;
    @SerializedName("company_id")
    private Integer companyId;
    // Every list field starts null rather than empty, so a trip whose JSON omits pickup_points
    // returns null from getPickupPoints.
    @SerializedName("pickup_points")
    private List<PickupPoint> pickupPoints = null;
    // transfer_points and transfer_points_at_arrive are List<Object>. Their elements come back as
    // whatever generic values the parser builds, not typed point objects, so callers must inspect
    // and cast them.
    @SerializedName("transfer_points")
    private List<Object> transferPoints = null;
    @SerializedName("drop_off_points_at_arrive")
    private List<DropOffPointsAtArrive> dropOffPointsAtArrive = null;
    @SerializedName("transfer_points_at_arrive")
    private List<Object> transferPointsAtArrive = null;
    @SerializedName("deposit_selling")
    private Integer depositSelling;
    // Holds one CoachSeatTemplate per coach; the list length is not checked against numCoaches.
    @SerializedName("coach_seat_template")
    private List<CoachSeatTemplate> coachSeatTemplate = null;
    // Null when the key is missing; toString prints it through Vehicle's own toString.
    @SerializedName("vehicle")
    private Vehicle vehicle;
    // Same pattern as in CoachSeatTemplate: Jackson routes unknown keys here through
    // setAdditionalProperty and writes them back as top-level keys through
    // getAdditionalProperties.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @SerializedName("departure_time")
    public String getDepartureTime() {
        return departureTime;
    }

    @SerializedName("departure_time")
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    @SerializedName("name")
    public String getName() {
        return name;
    }

    @SerializedName("name")
    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("fare")
    public Integer getFare() {
        return fare;
    }

    @SerializedName("fare")
    public void setFare(Integer fare) {
        this.fare = fare;
    }

    @SerializedName("eating_fare")
    public Integer getEatingFare() {
        return eatingFare;
    }

    @SerializedName("eating_fare")
    public void setEatingFare(Integer eatingFare) {
        this.eatingFare = eatingFare;
    }

    @SerializedName("total_seats")
    public Integer getTotalSeats() {
        return totalSeats;
    }

    @SerializedName("total_seats")
    public void setTotalSeats(Integer totalSeats) {
        this.totalSeats = totalSeats;
    }

    @SerializedName("total_available_seats")
    public Integer getTotalAvailableSeats() {
        return totalAvailableSeats;
    }

    @SerializedName("total_available_seats")
    public void setTotalAvailableSeats(Integer totalAvailableSeats) {
        this.totalAvailableSeats = totalAvailableSeats;
    }

    @SerializedName("num_coaches")
    public Integer getNumCoaches() {
        return numCoaches;
    }

    @SerializedName("num_coaches")
    public void setNumCoaches(Integer numCoaches) {
        this.numCoaches = numCoaches;
    }

    @SerializedName("company_id")
    public Integer getCompanyId() {
        return companyId;
    }

    @SerializedName("company_id")
    public void setCompanyId(Integer companyId) {
        this.companyId = companyId;
    }

    @SerializedName("pickup_points")
    public List<PickupPoint> getPickupPoints() {
        return pickupPoints;
    }

    @SerializedName("pickup_points")
    public void setPickupPoints(List<PickupPoint> pickupPoints) {
        this.pickupPoints = pickupPoints;
    }

    @SerializedName("transfer_points")
    public List<Object> getTransferPoints() {
        return transferPoints;
    }

    @SerializedName("transfer_points")
    public void setTransferPoints(List<Object> transferPoints) {
        this.transferPoints = transferPoints;
    }

    @SerializedName("drop_off_points_at_arrive")
    public List<DropOffPointsAtArrive> getDropOffPointsAtArrive() {
        return dropOffPointsAtArrive;
    }

    @SerializedName("drop_off_points_at_arrive")
    public void setDropOffPointsAtArrive(List<DropOffPointsAtArrive> dropOffPointsAtArrive) {
        this.dropOffPointsAtArrive = dropOffPointsAtArrive;
    }

    @SerializedName("transfer_points_at_arrive")
    public List<Object> getTransferPointsAtArrive() {
        return transferPointsAtArrive;
    }

    @SerializedName("transfer_points_at_arrive")
    public void setTransferPointsAtArrive(List<Object> transferPointsAtArrive) {
        this.transferPointsAtArrive = transferPointsAtArrive;
    }

    @SerializedName("deposit_selling")
    public Integer getDepositSelling() {
        return depositSelling;
    }

    @SerializedName("deposit_selling")
    public void setDepositSelling(Integer depositSelling) {
        this.depositSelling = depositSelling;
    }

    @SerializedName("coach_seat_template")
    public List<CoachSeatTemplate> getCoachSeatTemplate() {
        return coachSeatTemplate;
    }

    @SerializedName("coach_seat_template")
    public void setCoachSeatTemplate(List<CoachSeatTemplate> coachSeatTemplate) {
        this.coachSeatTemplate = coachSeatTemplate;
    }

    @SerializedName("vehicle")
    public Vehicle getVehicle() {
        return vehicle;
    }

    @SerializedName("vehicle")
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    // Returns the live map, so edits made by a caller change what is serialized next.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A later value for the same key replaces the earlier one.
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    // Values are not quoted here. A null name prints as name=null and an empty one as name=,
    // unlike the quoted form in CarBookingGetBookingResponse. Nested lists and objects use their
    // own toString, so the output can grow large with every coach's seats included.
    @Override
    public String toString() {
        return new StringBuilder("Data{")
                .append("departureTime=")
                .append(departureTime)
                .append(", ")
                .append("name=")
                .append(name)
                .append(", ")
                .append("fare=")
                .append(fare)
                .append(", ")
                .append("eatingFare=")
                .append(eatingFare)
                .append(", ")
                .append("totalSeats=")
                .append(totalSeats)
                .append(", ")
                .append("totalAvailableSeats=")
                .append(totalAvailableSeats)
                .append(", ")
                .append("numCoaches=")
                .append(numCoaches)
                .append(", ")
                .append("companyId=")
                .append(companyId)
                .append(", ")
                .append("pickupPoints=")
                .append(pickupPoints)
                .append(", ")
                .append("transferPoints=")
                .append(transferPoints)
                .append(", ")
                .append("dropOffPointsAtArrive=")
                .append(dropOffPointsAtArrive)
                .append(", ")
                .append("transferPointsAtArrive=")
                .append(transferPointsAtArrive)
                .append(", ")
                .append("depositSelling=")
                .append(depositSelling)
                .append(", ")
                .append("coachSeatTemplate=")
                .append(coachSeatTemplate)
                .append(", ")
                .append("vehicle=")
                .append(vehicle)
                .append(", ")
                .append("additionalProperties=")
                .append(additionalProperties)
                .append('}')
                .toString();
    }

}
