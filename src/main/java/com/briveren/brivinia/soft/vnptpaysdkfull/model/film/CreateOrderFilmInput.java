/*
 * Holds the customer, session, venue and seat-booking details of one film order as a plain mutable
 * bean. Gson maps it to and from JSON through the @SerializedName key on each field. It has no
 * logic: the all-args constructor or the setters fill it, and the getters read it back.
 * CreateOrderFilmRequest nests it under the "createOrderInput" key.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CreateOrderFilmInput implements Serializable {

    /**
     * Each annotation repeats its field name, so a Java field can be renamed without changing the
     * JSON key. The wire format depends on the annotation string, not on the field name.
     */
    @SerializedName("customer_name")
    private String customer_name;

    @SerializedName("customer_email")
    private String customer_email;

    @SerializedName("customer_phone")
    private String customer_phone;

    /**
     * An int, so a missing or null "session_id" in JSON leaves 0 here, and 0 cannot be told apart
     * from a real session numbered 0.
     */
    @SerializedName("session_id")
    private int session_id;

    @SerializedName("session_time")
    private String session_time;

    @SerializedName("room_name")
    private String room_name;

    @SerializedName("film_name")
    private String film_name;

    @SerializedName("cinema_name")
    private String cinema_name;

    @SerializedName("cinema_address")
    private String cinema_address;

    /**
     * Written as its own nested JSON object under "booking_data". Java serialization of this bean
     * also writes this object, so its class must be Serializable or writeObject throws
     * NotSerializableException.
     */
    @SerializedName("booking_data")
    private BookingFilmData booking_data;

    /**
     * Gson uses this no-arg constructor to build an empty instance and then sets only the keys
     * present in the JSON, so absent String fields stay null.
     */
    public CreateOrderFilmInput() {
    }

    /**
     * Stores each argument as given, with no null or format checks. session_time is kept as a raw
     * string and is not parsed.
     */
    public CreateOrderFilmInput(String customer_name, String customer_email, String customer_phone, int session_id, String session_time, String room_name, String film_name, String cinema_name, String cinema_address, BookingFilmData booking_data) {
        this.customer_name = customer_name;
        this.customer_email = customer_email;
        this.customer_phone = customer_phone;
        this.session_id = session_id;
        this.session_time = session_time;
        this.room_name = room_name;
        this.film_name = film_name;
        this.cinema_name = cinema_name;
        this.cinema_address = cinema_address;
        this.booking_data = booking_data;
    }

    public BookingFilmData getBooking_data() {
        return booking_data;
    }

    public String getCinema_address() {
        return cinema_address;
    }

    public String getCinema_name() {
        return cinema_name;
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

    public String getFilm_name() {
        return film_name;
    }

    public String getRoom_name() {
        return room_name;
    }

    public int getSession_id() {
        return session_id;
    }

    public String getSession_time() {
        return session_time;
    }

    public void setBooking_data(BookingFilmData booking_data) {
        this.booking_data = booking_data;
    }

    public void setCinema_address(String cinema_address) {
        this.cinema_address = cinema_address;
    }

    public void setCinema_name(String cinema_name) {
        this.cinema_name = cinema_name;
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

    public void setFilm_name(String film_name) {
        this.film_name = film_name;
    }

    public void setRoom_name(String room_name) {
        this.room_name = room_name;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public void setSession_time(String session_time) {
        this.session_time = session_time;
    }
}
