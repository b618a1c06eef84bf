/*
 * Describes a product with an optional numeric id, text fields, a list of image strings and extra
 * name/value properties, and copies all of it through Android Parcels. The Parcel constructor and
 * writeToParcel must stay in lockstep, field for field, or every value after the first mismatch is
 * read into the wrong field.
 */
package com.brivinia.soft.vn.model.entities.getinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.Data;

/**
 * Parcel layout: an id presence byte, then the strings, the image list and the ext_property list
 * in the order written below.
 */
@Data
public class ListProduct implements Parcelable {

    private Long id;
    private String name;
    private String price;
    private String summary;
    private String description;
    private ArrayList<String> image;
    private String money_policy;
    private String percent_policy;
    private String region;
    private String link;
    private String category_name;
    private String provider_id;
    private String sell_channel;
    private ArrayList<ExtProperty> ext_property;

    public ListProduct(Parcel in) {
        // A leading byte flags whether id is present, because a primitive long cannot carry null:
        // id 42 is read as byte 1 then 42, and a null id as byte 0 alone.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        name = in.readString();
        price = in.readString();
        summary = in.readString();
        description = in.readString();
        // Pairs with writeStringList, and a null list reads back as null.
        image = in.createStringArrayList();
        money_policy = in.readString();
        percent_policy = in.readString();
        region = in.readString();
        link = in.readString();
        category_name = in.readString();
        provider_id = in.readString();
        sell_channel = in.readString();
        // readArrayList returns an untyped list. Each entry was written as a Serializable value by
        // writeList, and the class loader given lets those ExtProperty objects be resolved.
        ext_property = in.readArrayList(ExtProperty.class.getClassLoader());
    }

    public static final Creator<ListProduct> CREATOR = new Creator<ListProduct>() {
        @Override
        public ListProduct createFromParcel(Parcel in) {
            return new ListProduct(in);
        }

        @Override
        public ListProduct[] newArray(int size) {
            return new ListProduct[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the flag byte is written when id is null, so the reader must check it before
        // reading a long.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        dest.writeString(price);
        dest.writeString(summary);
        dest.writeString(description);
        dest.writeStringList(image);
        dest.writeString(money_policy);
        dest.writeString(percent_policy);
        dest.writeString(region);
        dest.writeString(link);
        dest.writeString(category_name);
        dest.writeString(provider_id);
        dest.writeString(sell_channel);
        dest.writeList(ext_property);
    }
}
