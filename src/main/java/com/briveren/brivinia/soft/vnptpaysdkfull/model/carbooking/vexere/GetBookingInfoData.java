/*
 * Holds one booking's summary as a serializable bean: carrier, origin, destination, trip date,
 * seat count and codes, ticket, customer and two prices. The constructor fills everything except
 * amount and seat_codes, which callers set afterwards through their setters. Getters return the
 * stored references unchanged.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo.Customer;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo.Ticket;

import java.io.Serializable;

public class GetBookingInfoData implements Serializable {
    private String company;
    private String from;
    private String to;
    /**
     * Kept as the raw string; nothing here parses it or checks its format.
     */
    private String trip_date;
    private int seats; // Số ghế đặt
    private Ticket ticket;
    private Customer customer;
    private long final_price; // Gía sau khi trừ khuyến mãi nếu có % hoặc giá gốc
    /**
     * Not derived from final_price or seats. A booking built with final_price 150000 and seats 2
     * still reports amount 0 until setAmount is called.
     */
    private long amount; // Tổng tiền thanh toán
    /**
     * Null until setSeat_codes runs; its length is never checked against seats.
     */
    private String[] seat_codes;

    /**
     * @param seats  Số ghế đặt
     * @param final_price Gía sau khi trừ khuyến mãi nếu có % hoặc giá gốc
     */
    public GetBookingInfoData(String company, String from, String to, String trip_date,
                              int seats,
                              Ticket ticket, Customer customer, long final_price) {
        this.company = company;
        this.from = from;
        this.to = to;
        this.trip_date = trip_date;
        this.seats = seats;
        this.ticket = ticket;
        this.customer = customer;
        this.final_price = final_price;    }

    public long getAmount() {
        return amount;
    }

    public String getCompany() {
        return company;
    }

    public Customer getCustomer() {
        return customer;
    }

    public long getFinal_price() {
        return final_price;
    }

    public String getFrom() {
        return from;
    }

    /**
     * Returns the stored array itself, so writing to its elements changes this booking.
     */
    public String[] getSeat_codes() {
        return seat_codes;
    }

    public int getSeats() {
        return seats;
    }

    public Ticket getTicket() {
        return ticket;
    }

    public String getTo() {
        return to;
    }

    public String getTrip_date() {
        return trip_date;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setCustomer(Customer customer) {
        this.customer = customer;
    }

    public void setFinal_price(long final_price) {
        this.final_price = final_price;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    /**
     * Keeps the caller's array reference, not a copy.
     */
    public void setSeat_codes(String[] seat_codes) {
        this.seat_codes = seat_codes;
    }

    public void setSeats(int seats) {
        this.seats = seats;
    }

    public void setTicket(Ticket ticket) {
        this.ticket = ticket;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setTrip_date(String trip_date) {
        this.trip_date = trip_date;
    }
}
