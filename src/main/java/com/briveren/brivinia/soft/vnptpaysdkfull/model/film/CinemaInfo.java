/*
 * Describes one cinema parsed from JSON and gives it value identity. Two instances are equal when
 * their pCinemaId and cinemaId match, whatever their names, addresses or coordinates. hashCode is
 * built from the same two ids, so the class works as a HashMap key or HashSet element for
 * de-duplicating cinemas. numOfSession is the only field without an annotation, so Gson maps it
 * under its own Java name, and neither constructor sets it.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.film;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * This is the object cine information
 *
 * fields:
 * numOfSession: number of sessions
 * cinemaId: cinema id
 * cinemaName: name of cinema
 * cinemaAddress: cinema address
 * pCinemaId: partner cinema id
 * pCinemaLogo: partner cinema logo
 * pricing: ticket pricing
 * bookingService: booking service flag
 * cinemaLatitude: latitude
 * cinemaLongitude: longitude
 *
 * Two cinemas are equal when both pCinemaId and cinemaId match.
 */

public class CinemaInfo implements Serializable{
    /**
     * Left at 0 by both constructors; it changes only through setNumOfSession or a JSON key
     * literally named numOfSession.
     */
    private int numOfSession;
    @SerializedName("cinema_id")
    private int cinemaId;
    @SerializedName("cinema_name")
    private String cinemaName;
    @SerializedName("cinema_address")
    private String cinemaAddress;
    @SerializedName("p_cinema_id")
    private int pCinemaId;
    @SerializedName("p_cinema_logo")
    private String pCinemaLogo;
    @SerializedName("pricing")
    private String pricing;
    /**
     * An int flag, so a missing key gives 0.
     */
    @SerializedName("booking_service")
    private int bookingService;
    /**
     * Coordinates are kept as Strings, so any distance maths must parse them first, and either one
     * may be null.
     */
    @SerializedName("cinema_latitude")
    private String cinemaLatitude;
    @SerializedName("cinema_longitude")
    private String cinemaLongitude;

    public CinemaInfo() {
    }

    public CinemaInfo(int cinemaId, String cinemaName, String cinemaAddress, int pCinemaId, String pCinemaLogo, String pricing, int bookingService, String cinemaLatitude, String cinemaLongitude) {
        this.cinemaId = cinemaId;
        this.cinemaName = cinemaName;
        this.cinemaAddress = cinemaAddress;
        this.pCinemaId = pCinemaId;
        this.pCinemaLogo = pCinemaLogo;
        this.pricing = pricing;
        this.bookingService = bookingService;
        this.cinemaLatitude = cinemaLatitude;
        this.cinemaLongitude = cinemaLongitude;
    }

    /**
     * Compares only the two ids, and a null argument fails the instanceof test and returns false.
     * For example, (pCinemaId 2, cinemaId 5) equals another (2, 5) even if one name is empty, but
     * (2, 5) does not equal (5, 2).
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof CinemaInfo)){
            return false;
        }else {
            if ((this.getPCinemaId() == ((CinemaInfo) obj).getPCinemaId())&&(this.getCinemaId() == ((CinemaInfo) obj).getCinemaId())){
                return true;
            }else return false;
        }
    }

    @Override
    public int hashCode() {
        // Uses exactly the fields that equals compares, so equal cinemas share a hash. For
        // example, pCinemaId 2 and cinemaId 5 give 31*2+5 = 67, while (5, 2) gives 157. Large ids
        // wrap around in int arithmetic, which changes only the bucket and never equality.
        return 31 * pCinemaId + cinemaId;
    }

    public int getBookingService() {
        return bookingService;
    }

    public String getCinemaAddress() {
        return cinemaAddress;
    }

    public int getCinemaId() {
        return cinemaId;
    }

    public String getCinemaLatitude() {
        return cinemaLatitude;
    }

    public String getCinemaLongitude() {
        return cinemaLongitude;
    }

    public String getCinemaName() {
        return cinemaName;
    }

    public int getNumOfSession() {
        return numOfSession;
    }

    public int getPCinemaId() {
        return pCinemaId;
    }

    public String getPCinemaLogo() {
        return pCinemaLogo;
    }

    public String getPricing() {
        return pricing;
    }

    public void setBookingService(int bookingService) {
        this.bookingService = bookingService;
    }

    public void setCinemaAddress(String cinemaAddress) {
        this.cinemaAddress = cinemaAddress;
    }

    public void setCinemaId(int cinemaId) {
        this.cinemaId = cinemaId;
    }

    public void setCinemaLatitude(String cinemaLatitude) {
        this.cinemaLatitude = cinemaLatitude;
    }

    public void setCinemaLongitude(String cinemaLongitude) {
        this.cinemaLongitude = cinemaLongitude;
    }

    public void setCinemaName(String cinemaName) {
        this.cinemaName = cinemaName;
    }

    public void setNumOfSession(int numOfSession) {
        this.numOfSession = numOfSession;
    }

    public void setPCinemaId(int pCinemaId) {
        this.pCinemaId = pCinemaId;
    }

    public void setPCinemaLogo(String pCinemaLogo) {
        this.pCinemaLogo = pCinemaLogo;
    }

    public void setPricing(String pricing) {
        this.pricing = pricing;
    }

}
