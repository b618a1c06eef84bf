/*
 * Carries the body of an add-ticket call: the session to book, the tickets chosen for it, and two
 * flags asking the server to send back seat data and concessions. It is nested inside
 * AddTicketFilmRequest as that class's addTicketInput field.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Input for adding film tickets
 * fields:
 * tickets (List<TicketFilm>)
 * session_id (int)
 * return_seatdata (boolean)
 * return_concessions (boolean)
 */
public class AddTicketFilmInput implements Serializable {
    @SerializedName("tickets")
    private List<TicketFilm> tickets = null;
    @SerializedName("session_id")
    private int session_id;
    @SerializedName("return_seatdata")
    private boolean return_seatdata;
    @SerializedName("return_concessions")
    private boolean return_concessions;

    public AddTicketFilmInput() {

    }

    /**
     * Takes session_id first even though tickets is declared first, so match arguments by name
     * when calling.
     */
    public AddTicketFilmInput(int session_id, List<TicketFilm> tickets, boolean return_seatdata, boolean return_concessions) {
        this.session_id = session_id;
        this.tickets = tickets;
        this.return_seatdata = return_seatdata;
        this.return_concessions = return_concessions;
    }

    public int getSession_id() {
        return session_id;
    }

    /**
     * Hands back the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<TicketFilm> getTickets() {
        return tickets;
    }

    public boolean isReturn_concessions() {
        return return_concessions;
    }

    public boolean isReturn_seatdata() {
        return return_seatdata;
    }

    public void setReturn_concessions(boolean return_concessions) {
        this.return_concessions = return_concessions;
    }

    public void setReturn_seatdata(boolean return_seatdata) {
        this.return_seatdata = return_seatdata;
    }

    public void setSession_id(int session_id) {
        this.session_id = session_id;
    }

    public void setTickets(List<TicketFilm> tickets) {
        this.tickets = tickets;
    }

}
