/*
 * Holds what the server returns after tickets are added: the user session id and, under seatdata,
 * a SeatResult.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * fields:
 * user_session_id (String)
 * seatdata (SeatResult)
 */
public class AddTicketResult implements Serializable {
    /**
     * Kept as a String, whereas AddTicketFilmInput.session_id is an int. BookingFilmData also
     * stores user_session_id as a String, so this value can be passed to it as is.
     */
    @SerializedName("user_session_id")
    private String userSessionId;
    @SerializedName("seatdata")
    private SeatResult seatdata;

    public AddTicketResult() {

    }

    public AddTicketResult(String userSessionId, SeatResult seatdata) {
        this.userSessionId = userSessionId;
        this.seatdata = seatdata;
    }

    public SeatResult getSeatdata() {
        return seatdata;
    }

    public String getUserSessionId() {
        return userSessionId;
    }

    public void setSeatdata(SeatResult seatdata) {
        this.seatdata = seatdata;
    }

    public void setUserSessionId(String userSessionId) {
        this.userSessionId = userSessionId;
    }
}
