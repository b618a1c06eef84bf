/*
 * Models one booking record decoded by Jackson 1.x: scalar booking fields, the seat code list, and
 * four nested objects (Transactions, Customer, Ticket, Vehicle) that Jackson fills recursively
 * from their own keys. Field and accessor annotations both name the snake_case JSON keys; for
 * example, created_user maps to createdUser. Date and time values such as created_date, trip_date
 * and expired_time stay as the strings received, and nothing here parses or checks them. Keys not
 * listed end up in additionalProperties.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.annotate.JsonAnyGetter;
import org.codehaus.jackson.annotate.JsonAnySetter;
import org.codehaus.jackson.annotate.JsonIgnore;
import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.annotate.JsonPropertyOrder;

/**
 * Fixes the order in which Jackson writes the named properties. The entries of the any-getter map
 * are not part of this list.
 */
@JsonPropertyOrder({
        "seats",
        "code",
        "status",
        "description",
        "transactions",
        "amount",
        "from",
        "to",
        "customer",
        "ticket",
        "created_user",
        "seat_codes",
        "created_date",
        "company",
        "trip_date",
        "vehicle",
        "pickup_date",
        "trip_code",
        "trip_name",
        "expired_time",
        "arrival_date"
})
public class Datum implements Serializable {

    // Numeric fields use Integer rather than int, so a key missing from the JSON leaves null
    // instead of 0. Code that unboxes seats, status or amount must check for null first.
    @JsonProperty("seats")
    private Integer seats;
    @JsonProperty("code")
    private String code;
    @JsonProperty("status")
    private Integer status;
    @JsonProperty("description")
    private String description;
    // Transactions has no named fields, so every key of the nested transactions object lands in
    // that object's own additional property map.
    @JsonProperty("transactions")
    private Transactions transactions;
    @JsonProperty("amount")
    private Integer amount;
    @JsonProperty("from")
    private String from;
    @JsonProperty("to")
    private String to;
    @JsonProperty("customer")
    private Customer customer;
    @JsonProperty("ticket")
    private Ticket ticket;
    @JsonProperty("created_user")
    private String createdUser;
    // Stays null, not an empty list, when seat_codes is missing from the input, and an explicit
    // JSON null also gives null. Callers that iterate it need a null check.
    @JsonProperty("seat_codes")
    private List<String> seatCodes = null;
    @JsonProperty("created_date")
    private String createdDate;
    @JsonProperty("company")
    private String company;
    @JsonProperty("trip_date")
    private String tripDate;
    @JsonProperty("vehicle")
    private Vehicle vehicle;
    @JsonProperty("pickup_date")
    private String pickupDate;
    @JsonProperty("trip_code")
    private String tripCode;
    @JsonProperty("trip_name")
    private String tripName;
    // Kept as received text, so any comparison with the current time has to parse it first.
    @JsonProperty("expired_time")
    private String expiredTime;
    @JsonProperty("arrival_date")
    private String arrivalDate;
    // Gathers keys that match none of the fields above. It is marked ignored so it is not written
    // as a nested "additionalProperties" object. For Java serialization of a Datum to succeed,
    // every value stored here must also be Serializable.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @JsonProperty("seats")
    public Integer getSeats() {
        return seats;
    }

    @JsonProperty("seats")
    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("status")
    public Integer getStatus() {
        return status;
    }

    @JsonProperty("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @JsonProperty("description")
    public String getDescription() {
        return description;
    }

    @JsonProperty("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @JsonProperty("transactions")
    public Transactions getTransactions() {
        return transactions;
    }

    @JsonProperty("transactions")
    public void setTransactions(Transactions transactions) {
        this.transactions = transactions;
    }

    @JsonProperty("amount")
    public Integer getAmount() {
        return amount;
    }

    @JsonProperty("amount")
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    @JsonProperty("from")
    public String getFrom() {
        return from;
    }

    @JsonProperty("from")
    public void setFrom(String from) {
        this.from = from;
    }

    @JsonProperty("to")
    public String getTo() {
        return to;
    }

    @JsonProperty("to")
    public void setTo(String to) {
        this.to = to;
    }

    @JsonProperty("customer")
    public Customer getCustomer() {
        return customer;
    }

    @JsonProperty("customer")
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    @JsonProperty("ticket")
    public Ticket getTicket() {
        return ticket;
    }

    @JsonProperty("ticket")
    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    @JsonProperty("created_user")
    public String getCreatedUser() {
        return createdUser;
    }

    @JsonProperty("created_user")
    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    // Returns the stored list itself, so edits made through it change this record.
    @JsonProperty("seat_codes")
    public List<String> getSeatCodes() {
        return seatCodes;
    }

    @JsonProperty("seat_codes")
    public void setSeatCodes(List<String> seatCodes) {
        this.seatCodes = seatCodes;
    }

    @JsonProperty("created_date")
    public String getCreatedDate() {
        return createdDate;
    }

    @JsonProperty("created_date")
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @JsonProperty("company")
    public String getCompany() {
        return company;
    }

    @JsonProperty("company")
    public void setCompany(String company) {
        this.company = company;
    }

    @JsonProperty("trip_date")
    public String getTripDate() {
        return tripDate;
    }

    @JsonProperty("trip_date")
    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    @JsonProperty("vehicle")
    public Vehicle getVehicle() {
        return vehicle;
    }

    @JsonProperty("vehicle")
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    @JsonProperty("pickup_date")
    public String getPickupDate() {
        return pickupDate;
    }

    @JsonProperty("pickup_date")
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    @JsonProperty("trip_code")
    public String getTripCode() {
        return tripCode;
    }

    @JsonProperty("trip_code")
    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    @JsonProperty("trip_name")
    public String getTripName() {
        return tripName;
    }

    @JsonProperty("trip_name")
    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    @JsonProperty("expired_time")
    public String getExpiredTime() {
        return expiredTime;
    }

    @JsonProperty("expired_time")
    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    @JsonProperty("arrival_date")
    public String getArrivalDate() {
        return arrivalDate;
    }

    @JsonProperty("arrival_date")
    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    // Builds a one-line dump by calling toString on each nested object and list in turn, so
    // Customer, Ticket, Vehicle and Transactions output appears inline. StringBuilder.append
    // prints null fields as the word null. The customer's phone and email are included in this
    // text.
    @Override
    public String toString() {
        return new StringBuilder().append("Datum{").append("seats=").append(seats).append(", code=").append(code).append(", status=").append(status).append(", description=").append(description).append(", transactions=").append(transactions).append(", amount=").append(amount).append(", from=").append(from).append(", to=").append(to).append(", customer=").append(customer).append(", ticket=").append(ticket).append(", createdUser=").append(createdUser).
                append(", seatCodes=").append(seatCodes).append(", createdDate=").append(createdDate).append(", company=").append(company).append(", tripDate=").append(tripDate).append(", vehicle=").append(vehicle).
                append(", pickupDate=").append(pickupDate).append(", tripCode=").append(tripCode).append(", tripName=").append(tripName).append(", expiredTime=").append(expiredTime).append(", arrivalDate=").append(arrivalDate).append(", additionalProperties=").
                append(additionalProperties).append('}').toString();
    }

    // Returns the live map. When serializing, Jackson writes each entry as a top-level key of this
    // record.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // Called once per unmatched key while reading. A later duplicate key replaces the earlier
    // value, and each value is whatever Jackson built for it (map, list, string or number).
    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
