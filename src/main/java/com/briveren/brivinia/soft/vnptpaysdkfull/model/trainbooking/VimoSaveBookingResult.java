/*
 * Save-booking response as read by Gson: an int Status, an ErrorMsg, TongTien kept as text and an
 * int PaymentId. Gson's int reader also accepts a quoted number, so "42" reads as 42.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

public class VimoSaveBookingResult implements Serializable {
    @SerializedName("Status")
    private int Status;
    @SerializedName("ErrorMsg")
    private String ErrorMsg;
    @SerializedName("TongTien")
    private String TongTien;
    @SerializedName("PaymentId")
    private int PaymentId;

    public int getStatus() {
        return Status;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public String getTongTien() {
        return TongTien;
    }

    public int getPaymentId() {
        return PaymentId;
    }
}
