/*
 * One screening session as decoded by Gson. It holds int ids for the session, status, version,
 * film, room, location and two cinema keys, plus the session time and room name as strings, a
 * dubbing flag and a nested CinemaInfo. A missing JSON key leaves its int at 0 and isDub at false,
 * so a zero id can mean a real value or an absent key.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SessionResult implements Serializable {
    @SerializedName("session_id")
    private int sessionId;

    /**
     * sessionTime stays as the raw JSON string; nothing here parses or checks it.
     */
    @SerializedName("session_time")
    private String sessionTime;

    @SerializedName("status_id")
    private int statusId;

    @SerializedName("version_id")
    private int versionId;

    /**
     * The field name isDub produces the accessors isIsDub and setIsDub. Gson uses the "is_dub" key
     * from the annotation and ignores these names.
     */
    @SerializedName("is_dub")
    private boolean isDub;

    @SerializedName("film_id")
    private int filmId;

    /**
     * pCinemaId and cinemaId come from separate keys, "p_cinema_id" and "cinema_id", and are
     * stored independently; nothing here checks how they relate.
     */
    @SerializedName("p_cinema_id")
    private int pCinemaId;

    @SerializedName("cinema_id")
    private int cinemaId;

    @SerializedName("room_id")
    private int roomId;

    @SerializedName("room_name")
    private String roomName;

    @SerializedName("location_id")
    private int locationId;

    /**
     * cinemaInfo is a nested object and stays null when "cinema_info" is missing or null in the
     * JSON.
     */
    @SerializedName("cinema_info")
    private CinemaInfo cinemaInfo;

    public SessionResult() {
    }

    /**
     * Takes twelve arguments in declaration order, eight of them ints. A swap among the ints, such
     * as cinemaId and roomId, still compiles, so match the order exactly.
     */
    public SessionResult(int sessionId, String sessionTime, int statusId, int versionId, boolean isDub, int filmId, int pCinemaId, int cinemaId, int roomId, String roomName, int locationId, CinemaInfo cinemaInfo) {
        this.sessionId = sessionId;
        this.sessionTime = sessionTime;
        this.statusId = statusId;
        this.versionId = versionId;
        this.isDub = isDub;
        this.filmId = filmId;
        this.pCinemaId = pCinemaId;
        this.cinemaId = cinemaId;
        this.roomId = roomId;
        this.roomName = roomName;
        this.locationId = locationId;
        this.cinemaInfo = cinemaInfo;
    }

    public int getCinemaId() {
        return this.cinemaId;
    }

    public CinemaInfo getCinemaInfo() {
        return this.cinemaInfo;
    }

    public int getFilmId() {
        return this.filmId;
    }

    public int getLocationId() {
        return this.locationId;
    }

    public int getPCinemaId() {
        return this.pCinemaId;
    }

    public int getRoomId() {
        return this.roomId;
    }

    public String getRoomName() {
        return this.roomName;
    }

    public int getSessionId() {
        return this.sessionId;
    }

    public String getSessionTime() {
        return this.sessionTime;
    }

    public int getStatusId() {
        return this.statusId;
    }

    public int getVersionId() {
        return this.versionId;
    }

    public boolean isIsDub() {
        return this.isDub;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setCinemaInfo(CinemaInfo cinemaInfo) {
        this.cinemaInfo = cinemaInfo;
    }

    public void setFilmId(int filmId) {
        this.filmId = filmId;
    }

    public void setIsDub(boolean isDub) {
        this.isDub = isDub;
    }

    public void setLocationId(int locationId) {
        this.locationId = locationId;
    }

    public void setPCinemaId(int pCinemaId) {
        this.pCinemaId = pCinemaId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public void setSessionTime(String sessionTime) {
        this.sessionTime = sessionTime;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setVersionId(int versionId) {
        this.versionId = versionId;
    }
}
