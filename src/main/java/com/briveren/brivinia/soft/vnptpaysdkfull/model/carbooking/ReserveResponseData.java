package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import q.b.a.q.m_2;

/**
 * Reservation result. Gson binds fields, so the SerializedName keys on the fields are the ones
 * that count for it.
 */
public class ReserveResponseData implements Serializable {

    @SerializedName("booking_code")
    private String bookingCode;

    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("tickets")
    private List<Integer> tickets = null;

    @m_2("booking_code")
    public String getBookingCode() {
        return bookingCode;
    }

    @m_2("code")
    public String getCode() {
        return code;
    }

    @m_2("message")
    public String getMessage() {
        return message;
    }

    @m_2("tickets")
    public List<Integer> getTickets() {
        return tickets;
    }

    @m_2("booking_code")
    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    @m_2("code")
    public void setCode(String code) {
        this.code = code;
    }

    @m_2("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @m_2("tickets")
    public void setTickets(List<Integer> tickets) {
        this.tickets = tickets;
    }
}
