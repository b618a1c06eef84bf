/*
 * One customer record of eleven strings, made Parcelable so it can pass between Android
 * components; writeToParcel and the Parcel constructor must list the fields in the same order, and
 * CREATOR ties them together when unparcelling.
 */
package com.brivinia.soft.vn.model.entities.customer;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
@AllArgsConstructor
public class CustomerItem implements Parcelable {
    /**
     * Flags such as allow_remind are kept as raw strings, and nothing here parses them.
     */
    private String id, phone_number, customer_name, address_full, product_code, cycle,
            category_id, expired_at, allow_remind, allow_invite, allow_extend;

    /**
     * There is no no-args constructor, so Lombok's all-args constructor and this one are the only
     * ways to build an instance.
     */
    public CustomerItem(Parcel parcel) {
        this.id = parcel.readString();
        this.phone_number = parcel.readString();
        this.customer_name = parcel.readString();
        this.address_full = parcel.readString();
        this.product_code = parcel.readString();
        this.cycle = parcel.readString();
        this.category_id = parcel.readString();
        this.expired_at = parcel.readString();
        this.allow_remind = parcel.readString();
        this.allow_invite = parcel.readString();
        this.allow_extend = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Mirrors the read sequence in the Parcel constructor field for field, and null strings
        // survive the round trip.
        dest.writeString(this.id);
        dest.writeString(this.phone_number);
        dest.writeString(this.customer_name);
        dest.writeString(this.address_full);
        dest.writeString(this.product_code);
        dest.writeString(this.cycle);
        dest.writeString(this.category_id);
        dest.writeString(this.expired_at);
        dest.writeString(this.allow_remind);
        dest.writeString(this.allow_invite);
        dest.writeString(this.allow_extend);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CustomerItem> CREATOR = new Creator<CustomerItem>() {
        @Override
        public CustomerItem createFromParcel(Parcel source) {
            return new CustomerItem(source);
        }

        @Override
        public CustomerItem[] newArray(int size) {
            return new CustomerItem[size];
        }
    };
}
