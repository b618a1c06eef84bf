/*
 * Holds the values sent to reserve seats on a trip: trip code, seats, customer contact details,
 * coupon, and optional pickup, drop-off and transfer points. Callers fill it through one of three
 * constructors, each adding the next group of fields to the one before, or through the setters.
 * Nothing is checked or derived. Unlike the other booking models it carries no Gson or Jackson
 * annotations, so its snake_case field and accessor names are what a name-based mapper sees.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class ReserveInput implements Serializable {
    private String trip_code;
    private String seats;
    private String customer_phone;
    private String customer_name;
    private String customer_email;
    private String coupon;

    private String pickup;
    private String pickup_id;

    private String arrive_drop_off;

    /**
     * The only int field. It reads 0 unless the ten-argument constructor or setArrive_drop_off_id
     * was used, so an id of 0 can't be told apart from no drop-off id.
     */
    private int arrive_drop_off_id;
    /**
     * The four transfer fields from here down are set only through their setters; no constructor
     * fills them.
     */
    private String transfer;
    private String transfer_id;
    private String arrive_transfer;
    private String arrive_transfer_id;

    /**
     * Leaves every String null and arrive_drop_off_id at 0, so fields must then be filled one by
     * one through the setters.
     */
    public ReserveInput() {

    }

    /**
     * Sets the trip and customer fields only; pickup, drop-off and transfer stay null and
     * arrive_drop_off_id stays 0.
     */
    public ReserveInput(String trip_code, String seats, String customer_phone,
                        String customer_name, String customer_email, String coupon) {
        this.trip_code = trip_code;
        this.seats = seats;
        this.customer_phone = customer_phone;
        this.customer_name = customer_name;
        this.customer_email = customer_email;
        this.coupon = coupon;
    }

    /**
     * Adds pickup, pickup_id and arrive_drop_off to the six core fields; arrive_drop_off_id is
     * still left at 0.
     */
    public ReserveInput(String trip_code, String seats, String customer_phone, String customer_name, String customer_email, String coupon, String pickup, String pickup_id, String arrive_drop_off) {
        this.trip_code = trip_code;
        this.seats = seats;
        this.customer_phone = customer_phone;
        this.customer_name = customer_name;
        this.customer_email = customer_email;
        this.coupon = coupon;

        this.pickup = pickup;
        this.pickup_id = pickup_id;
        this.arrive_drop_off = arrive_drop_off;
    }

    /**
     * Same as the nine-argument form plus the numeric drop-off id, which is kept as an int while
     * pickup_id and the other ids are Strings.
     */
    public ReserveInput(String trip_code, String seats, String customer_phone, String customer_name, String customer_email, String coupon, String pickup, String pickup_id, String arrive_drop_off, int arrive_drop_off_id) {
        this.trip_code = trip_code;
        this.seats = seats;
        this.customer_phone = customer_phone;
        this.customer_name = customer_name;
        this.customer_email = customer_email;
        this.coupon = coupon;
        this.pickup = pickup;
        this.pickup_id = pickup_id;
        this.arrive_drop_off = arrive_drop_off;
        this.arrive_drop_off_id = arrive_drop_off_id;
    }

    public String getArrive_drop_off() {
        return arrive_drop_off;
    }

    public int getArrive_drop_off_id() {
        return arrive_drop_off_id;
    }

    public String getArrive_transfer() {
        return arrive_transfer;
    }

    public String getArrive_transfer_id() {
        return arrive_transfer_id;
    }

    public String getCoupon() {
        return coupon;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public String getPickup() {
        return pickup;
    }

    public String getPickup_id() {
        return pickup_id;
    }

    public String getSeats() {
        return seats;
    }

    public String getTransfer() {
        return transfer;
    }

    public String getTransfer_id() {
        return transfer_id;
    }

    public String getTrip_code() {
        return trip_code;
    }

    public void setArrive_drop_off(String arrive_drop_off) {
        this.arrive_drop_off = arrive_drop_off;
    }

    public void setArrive_drop_off_id(int arrive_drop_off_id) {
        this.arrive_drop_off_id = arrive_drop_off_id;
    }

    public void setArrive_transfer(String arrive_transfer) {
        this.arrive_transfer = arrive_transfer;
    }

    public void setArrive_transfer_id(String arrive_transfer_id) {
        this.arrive_transfer_id = arrive_transfer_id;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public void setCustomer_email(String customer_email) {
        this.customer_email = customer_email;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public void setCustomer_phone(String customer_phone) {
        this.customer_phone = customer_phone;
    }

    public void setPickup(String pickup) {
        this.pickup = pickup;
    }

    public void setPickup_id(String pickup_id) {
        this.pickup_id = pickup_id;
    }

    /**
     * Stored exactly as given; nothing here parses, splits or counts the seats in the string.
     */
    public void setSeats(String seats) {
        this.seats = seats;
    }

    public void setTransfer(String transfer) {
        this.transfer = transfer;
    }

    public void setTransfer_id(String transfer_id) {
        this.transfer_id = transfer_id;
    }

    public void setTrip_code(String trip_code) {
        this.trip_code = trip_code;
    }
}
