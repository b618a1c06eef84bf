/*
 * Seat map of one room: the room id and name, the seats as a list of lists of SeatFilm, and a list
 * of AreaSummary entries. Both lists stay null until a constructor, a setter or Gson (on finding
 * their keys) fills them.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SeatResult implements Serializable {
    @SerializedName("room_id")
    private int roomId;

    @SerializedName("room_name")
    private String roomName;

    /**
     * The list is two levels deep: index the outer list, then the inner one, to reach a SeatFilm.
     * Nothing here requires the inner lists to share a length.
     */
    @SerializedName("seats")
    private List<List<SeatFilm>> seats = null;

    @SerializedName("area_summary")
    private List<AreaSummary> areaSummary = null;

    public SeatResult() {
    }

    /**
     * This constructor leaves areaSummary null; use the four-argument form when the summary is
     * known.
     */
    public SeatResult(int roomId, String roomName, List<List<SeatFilm>> seats) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.seats = seats;
    }

    public SeatResult(int roomId, String roomName, List<AreaSummary> areaSummary, List<List<SeatFilm>> seats) {
        this.roomId = roomId;
        this.roomName = roomName;
        this.areaSummary = areaSummary;
        this.seats = seats;
    }

    public List<AreaSummary> getAreaSummary() {
        return this.areaSummary;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public List<List<SeatFilm>> getSeats() {
        return this.seats;
    }

    public void setAreaSummary(List<AreaSummary> areaSummary) {
        this.areaSummary = areaSummary;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSeats(List<List<SeatFilm>> seats) {
        this.seats = seats;
    }
}
