/*
 * Carries a seat booking: the chosen seats as SeatOrderInput entries and the user session id they
 * belong to.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * fields:
 * seats (List<SeatOrderInput>)
 * user_session_id (String)
 */

public class BookingFilmData implements Serializable{
    @SerializedName("seats")
    private List<SeatOrderInput> seats = null;
    @SerializedName("user_session_id")
    private String user_session_id;

    public BookingFilmData() {
    }

    /**
     * Takes the session id first and the seats second, the reverse of field order.
     */
    public BookingFilmData(String user_session_id, List<SeatOrderInput> seats) {
        this.user_session_id = user_session_id;
        this.seats = seats;
    }

    public List<SeatOrderInput> getSeats() {
        return seats;
    }

    public String getUser_session_id() {
        return user_session_id;
    }

    public void setSeats(List<SeatOrderInput> seats) {
        this.seats = seats;
    }

    public void setUser_session_id(String user_session_id) {
        this.user_session_id = user_session_id;
    }
}
