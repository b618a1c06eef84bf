/*
 * Holds one product package's details and lets Android pass it between components as a Parcelable.
 * writeToParcel writes the fields in a fixed order, and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order, so any added field must go into both methods at the
 * same position.
 */
package com.brivinia.soft.vn.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class ProductPackage implements Parcelable {

    private Long id;

    private String name;

    private String price;

    private String cycle;

    private String summary;

    private boolean isExpand;

    private float lines;

    private String msisdn;

    private String sell_channel;

    public ProductPackage(Long id, String name, String price, String cycle, String summary, boolean isExpand, float lines, String msisdn, String sell_channel) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.cycle = cycle;
        this.summary = summary;
        this.isExpand = isExpand;
        this.lines = lines;
        this.msisdn = msisdn;
        this.sell_channel = sell_channel;
    }

    public ProductPackage(Parcel in) {
        // A leading flag byte records whether id was null, because a null Long cannot be written
        // as a long; 0 means null and 1 means a long follows.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        name = in.readString();
        price = in.readString();
        cycle = in.readString();
        summary = in.readString();
        // isExpand is written as one byte, 1 for true and 0 for false, so any nonzero byte reads
        // back as true.
        isExpand = in.readByte() != 0;
        lines = in.readFloat();
        msisdn = in.readString();
        sell_channel = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(cycle);
        dest.writeString(summary);
        dest.writeByte((byte) (isExpand ? 1 : 0));
        dest.writeFloat(lines);
        dest.writeString(msisdn);
        dest.writeString(sell_channel);
    }

    @Override
    public int describeContents() {
        // Returning 0 reports no file descriptors among the written fields.
        return 0;
    }

    public static final Creator<ProductPackage> CREATOR = new Creator<ProductPackage>() {
        @Override
        public ProductPackage createFromParcel(Parcel in) {
            return new ProductPackage(in);
        }

        @Override
        public ProductPackage[] newArray(int size) {
            return new ProductPackage[size];
        }
    };
}
