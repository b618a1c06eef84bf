/*
 * Holds one order's display fields as a Lombok data class, with generated accessors, builder and
 * constructors, and lets Android pass it between components as a Parcelable. writeToParcel writes
 * eleven strings in a fixed order. The Parcel constructor, reached through CREATOR, reads them
 * back in that same order.
 */
package com.brivinia.soft.vn.model.entities.dto;

import android.os.Parcel;
import android.os.Parcelable;

import app.enums.ChannelType;
import app.enums.StatusType;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OrderUI implements Parcelable {
    private String nameOrder;
    private String idOrder;
    private StatusType status;
    private String date;
    private String msisdnUser;
    private String method;
    private String sellerId;
    private String sellerName;
    private String refCode;
    private ChannelType channel;
    private String customerName;
    private String categoryId;
    private String categoryName;

    // status and channel are not part of the parcel
    public OrderUI(Parcel in) {
        // Each read must sit at the same position as its write in writeToParcel. Since every value
        // is a string and nothing tags them, swapping two lines would silently put, for example,
        // sellerName into sellerId.
        nameOrder = in.readString();
        idOrder = in.readString();
        // date is read third because status is skipped on the write side too, so after a round
        // trip status and channel keep their default of null.
        date = in.readString();
        msisdnUser = in.readString();
        method = in.readString();
        sellerId = in.readString();
        sellerName = in.readString();
        refCode = in.readString();
        customerName = in.readString();
        categoryId = in.readString();
        categoryName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(nameOrder);
        dest.writeString(idOrder);
        dest.writeString(date);
        dest.writeString(msisdnUser);
        dest.writeString(method);
        dest.writeString(sellerId);
        dest.writeString(sellerName);
        dest.writeString(refCode);
        dest.writeString(customerName);
        dest.writeString(categoryId);
        dest.writeString(categoryName);
    }

    @Override
    public int describeContents() {
        // Zero, since no field holds a file descriptor.
        return 0;
    }

    public static final Creator<OrderUI> CREATOR = new Creator<OrderUI>() {
        @Override
        public OrderUI createFromParcel(Parcel in) {
            return new OrderUI(in);
        }

        @Override
        public OrderUI[] newArray(int size) {
            return new OrderUI[size];
        }
    };
}
