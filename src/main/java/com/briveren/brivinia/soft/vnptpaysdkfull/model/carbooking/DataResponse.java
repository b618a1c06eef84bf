/*
 * Holds booking result values: a booking code, a message, and ticket and transaction ids that each
 * exist under both a camelCase and an underscore name. The two spellings are independent fields
 * with their own getters and setters. Setting ticket_code leaves ticketCode null, and the same
 * holds for the transaction ids, so readers must check whichever spelling was filled.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

public class DataResponse implements Serializable {
    private String bookingCode ;
    private String ticketCode ;
    private String message;
    private String ticket_code ;
    private String vxr_transaction_id;
    private String vxrTransactionId ;

    public String getBookingCode() {
        return bookingCode;
    }

    public String getMessage() {
        return message;
    }

    public String getTicketCode() {
        return ticketCode;
    }

    public String getTicket_code() {
        return ticket_code;
    }

    public String getVxrTransactionId() {
        return vxrTransactionId;
    }

    public String getVxr_transaction_id() {
        return vxr_transaction_id;
    }

    public void setBookingCode(String bookingCode) {
        this.bookingCode = bookingCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTicketCode(String ticketCode) {
        this.ticketCode = ticketCode;
    }

    public void setTicket_code(String ticket_code) {
        this.ticket_code = ticket_code;
    }

    public void setVxrTransactionId(String vxrTransactionId) {
        this.vxrTransactionId = vxrTransactionId;
    }

    public void setVxr_transaction_id(String vxr_transaction_id) {
        this.vxr_transaction_id = vxr_transaction_id;
    }

}
