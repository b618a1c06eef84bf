/*
 * Carries the reply to a reservation: booking code, result code, message and a list of integer
 * ticket values. Each key is named twice, by Gson's @SerializedName on the fields and by Jackson's
 * @JsonProperty on the accessors, so either library maps the same snake_case keys.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ReserveResponseData implements Serializable {

    @SerializedName("booking_code")
    private String bookingCode;

    @SerializedName("code")
    private String code;
    @SerializedName("message")
    private String message;
    @SerializedName("tickets")
    private List<Integer> tickets = null;

    @JsonProperty("booking_code")
    public String getBookingCode() {
        return bookingCode;
    }

    @JsonProperty("code")
    public String getCode() {
        return code;
    }

    @JsonProperty("message")
    public String getMessage() {
        return message;
    }

    @JsonProperty("tickets")
    public List<Integer> getTickets() {
        return tickets;
    }

    @JsonProperty("booking_code")
    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    @JsonProperty("code")
    public void setCode(String code) {
        this.code = code;
    }

    @JsonProperty("message")
    public void setMessage(String message) {
        this.message = message;
    }

    @JsonProperty("tickets")
    public void setTickets(List<Integer> tickets) {
        this.tickets = tickets;
    }
}
