/*
 * Builds the body of a session listing request that filters by location, cinema, film and dates;
 * all values come through the constructor and only secureCode has a setter. A filter left null is
 * left out of the JSON unless the Gson instance is set to serialize nulls.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class GetListSessionCombineRequest implements Serializable {
    @SerializedName("action")
    private String action;
    @SerializedName("version")
    private String version;
    @SerializedName("partnerId")
    private String partnerId;
    @SerializedName("serviceCode")
    private String serviceCode;
    /**
     * filmId is declared before locationId but taken after sessionDate in the constructor; the
     * JSON key comes from the annotation, so only argument position matters.
     */
    @SerializedName("filmId")
    private String filmId;
    @SerializedName("locationId")
    private String locationId;
    @SerializedName("secureCode")
    private String secureCode;
    @SerializedName("cinemaId")
    private String cinemaId;
    @SerializedName("sessionDate")
    private String sessionDate;
    /**
     * Dates are plain text; nothing checks their format or that fromDate comes before toDate.
     */
    @SerializedName("fromDate")
    private String fromDate;
    @SerializedName("toDate")
    private String toDate;

    /**
     * Eleven String arguments in the order action, version, partnerId, serviceCode, locationId,
     * cinemaId, sessionDate, filmId, fromDate, toDate, secureCode; a misplaced date or id still
     * compiles.
     */
    public GetListSessionCombineRequest(String action, String version, String partnerId, String serviceCode, String locationId, String cinemaId, String sessionDate, String filmId, String fromDate, String toDate, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.locationId = locationId;
        this.cinemaId = cinemaId;
        this.sessionDate = sessionDate;
        this.filmId = filmId;
        this.fromDate = fromDate;
        this.toDate = toDate;
        this.secureCode = secureCode;
    }

    public String getAction() {
        return action;
    }

    public String getVersion() {
        return version;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public String getFilmId() {
        return filmId;
    }

    public String getLocationId() {
        return locationId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public String getCinemaId() {
        return cinemaId;
    }

    public String getSessionDate() {
        return sessionDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public String getToDate() {
        return toDate;
    }
}
