package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.b.a.q.b_2;
import q.b.a.q.c_2;
import q.b.a.q.h_2;
import q.b.a.q.m_2;
import q.b.a.q.n_2;

/**
 * Lists every key used by the fields below, in declaration order. Adding a field means adding its
 * key here and on both of its accessors.
 */
@n_2({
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

    // Numeric fields use Integer, so an absent value stays null. Unboxing one into an int throws
    // NullPointerException.
    @m_2("seats")
    private Integer seats;
    @m_2("code")
    private String code;
    @m_2("status")
    private Integer status;
    @m_2("description")
    private String description;
    // Like the other nested types here, this is Serializable. Datum can therefore be written with
    // Java serialization, as long as any stored lists and extra values are serializable too.
    @m_2("transactions")
    private Transactions transactions;
    @m_2("amount")
    private Integer amount;
    @m_2("from")
    private String from;
    @m_2("to")
    private String to;
    @m_2("customer")
    private Customer customer;
    @m_2("ticket")
    private Ticket ticket;
    @m_2("created_user")
    private String createdUser;
    // Starts as null rather than as an empty list, so getSeatCodes returns null until a list is
    // set.
    @m_2("seat_codes")
    private List<String> seatCodes = null;
    // Dates and times are kept as raw strings; nothing here parses them or checks their format.
    @m_2("created_date")
    private String createdDate;
    @m_2("company")
    private String company;
    @m_2("trip_date")
    private String tripDate;
    @m_2("vehicle")
    private Vehicle vehicle;
    @m_2("pickup_date")
    private String pickupDate;
    @m_2("trip_code")
    private String tripCode;
    @m_2("trip_name")
    private String tripName;
    @m_2("expired_time")
    private String expiredTime;
    @m_2("arrival_date")
    private String arrivalDate;
    // Catches keys with no named field. HashMap keeps no order, so these entries print in an
    // unspecified order in toString, and a repeated name replaces the earlier value.
    @h_2
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @m_2("seats")
    public Integer getSeats() {
        return seats;
    }

    @m_2("seats")
    public void setSeats(Integer seats) {
        this.seats = seats;
    }

    @m_2("code")
    public String getCode() {
        return code;
    }

    @m_2("code")
    public void setCode(String code) {
        this.code = code;
    }

    @m_2("status")
    public Integer getStatus() {
        return status;
    }

    @m_2("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @m_2("description")
    public String getDescription() {
        return description;
    }

    @m_2("description")
    public void setDescription(String description) {
        this.description = description;
    }

    @m_2("transactions")
    public Transactions getTransactions() {
        return transactions;
    }

    @m_2("transactions")
    public void setTransactions(Transactions transactions) {
        this.transactions = transactions;
    }

    @m_2("amount")
    public Integer getAmount() {
        return amount;
    }

    @m_2("amount")
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    @m_2("from")
    public String getFrom() {
        return from;
    }

    @m_2("from")
    public void setFrom(String from) {
        this.from = from;
    }

    @m_2("to")
    public String getTo() {
        return to;
    }

    @m_2("to")
    public void setTo(String to) {
        this.to = to;
    }

    @m_2("customer")
    public Customer getCustomer() {
        return customer;
    }

    @m_2("customer")
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    @m_2("ticket")
    public Ticket getTicket() {
        return ticket;
    }

    @m_2("ticket")
    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    @m_2("created_user")
    public String getCreatedUser() {
        return createdUser;
    }

    @m_2("created_user")
    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    @m_2("seat_codes")
    public List<String> getSeatCodes() {
        return seatCodes;
    }

    // Keeps the caller's list itself, so later changes to that list show through here. For Java
    // serialization the list must be a serializable implementation.
    @m_2("seat_codes")
    public void setSeatCodes(List<String> seatCodes) {
        this.seatCodes = seatCodes;
    }

    @m_2("created_date")
    public String getCreatedDate() {
        return createdDate;
    }

    @m_2("created_date")
    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    @m_2("company")
    public String getCompany() {
        return company;
    }

    @m_2("company")
    public void setCompany(String company) {
        this.company = company;
    }

    @m_2("trip_date")
    public String getTripDate() {
        return tripDate;
    }

    @m_2("trip_date")
    public void setTripDate(String tripDate) {
        this.tripDate = tripDate;
    }

    @m_2("vehicle")
    public Vehicle getVehicle() {
        return vehicle;
    }

    @m_2("vehicle")
    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    @m_2("pickup_date")
    public String getPickupDate() {
        return pickupDate;
    }

    @m_2("pickup_date")
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    @m_2("trip_code")
    public String getTripCode() {
        return tripCode;
    }

    @m_2("trip_code")
    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }

    @m_2("trip_name")
    public String getTripName() {
        return tripName;
    }

    @m_2("trip_name")
    public void setTripName(String tripName) {
        this.tripName = tripName;
    }

    @m_2("expired_time")
    public String getExpiredTime() {
        return expiredTime;
    }

    @m_2("expired_time")
    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    @m_2("arrival_date")
    public String getArrivalDate() {
        return arrivalDate;
    }

    @m_2("arrival_date")
    public void setArrivalDate(String arrivalDate) {
        this.arrivalDate = arrivalDate;
    }

    @Override
    public String toString() {
        // Unset fields print as "null". Nested objects print through their own toString, so
        // customer name, phone and email appear in this output.
        return new StringBuilder().append("Datum{").append("seats=").append(seats).append(", code=").append(code).append(", status=").append(status).append(", description=").append(description).append(", transactions=").append(transactions).append(", amount=").append(amount).append(", from=").append(from).append(", to=").append(to).append(", customer=").append(customer).append(", ticket=").append(ticket).append(", createdUser=").append(createdUser).
                append(", seatCodes=").append(seatCodes).append(", createdDate=").append(createdDate).append(", company=").append(company).append(", tripDate=").append(tripDate).append(", vehicle=").append(vehicle).
                append(", pickupDate=").append(pickupDate).append(", tripCode=").append(tripCode).append(", tripName=").append(tripName).append(", expiredTime=").append(expiredTime).append(", arrivalDate=").append(arrivalDate).append(", additionalProperties=").
                append(additionalProperties).append('}').toString();
    }

    // Returns the live map; edits made through it change this object.
    @b_2
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    // A second call with the same name overwrites the first value. HashMap accepts a null name or
    // a null value.
    @c_2
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
