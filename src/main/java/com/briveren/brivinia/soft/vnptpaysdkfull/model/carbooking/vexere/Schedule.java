package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.Fare;

import g.k.c.c0.b_2;

import java.io.Serializable;

import q.b.a.q.m_2;

/**
 * Each field's annotation value is repeated on its getter and its setter. When renaming one,
 * change all three together so they keep the same value.
 */
public class Schedule implements Serializable {

    // Giờ đỗ
    @b_2("departure_time")
    private String departureTime;

    // Tiền
    @b_2("fare")
    private Fare fare;

    /**
     * hour and minute are stored as Strings, apart from departureTime; nothing in this class keeps
     * the three consistent with each other.
     */
    @b_2("hour")
    private String hour;

    @b_2("minute")
    private String minute;

    // Ngày khởi hành
    @b_2("pickup_date")
    private String pickupDate;

    @b_2("trip_code")
    private String tripCode;

    @b_2("vehicle_type")
    private String vehicleType;

    @m_2("departure_time")
    public String getDepartureTime() {
        return departureTime;
    }

    @m_2("fare")
    public Fare getFare() {
        return fare;
    }

    @m_2("hour")
    public String getHour() {
        return hour;
    }

    @m_2("minute")
    public String getMinute() {
        return minute;
    }

    @m_2("pickup_date")
    public String getPickupDate() {
        return pickupDate;
    }

    @m_2("trip_code")
    public String getTripCode() {
        return tripCode;
    }

    @m_2("vehicle_type")
    public String getVehicleType() {
        return vehicleType;
    }

    @m_2("departure_time")
    public void setDepartureTime(String departureTime) {
        this.departureTime = departureTime;
    }

    @m_2("fare")
    public void setFare(Fare fare) {
        this.fare = fare;
    }

    @m_2("hour")
    public void setHour(String hour) {
        this.hour = hour;
    }

    @m_2("minute")
    public void setMinute(String minute) {
        this.minute = minute;
    }

    @m_2("pickup_date")
    public void setPickupDate(String pickupDate) {
        this.pickupDate = pickupDate;
    }

    @m_2("trip_code")
    public void setTripCode(String tripCode) {
        this.tripCode = tripCode;
    }


    @m_2("vehicle_type")
    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }
}
