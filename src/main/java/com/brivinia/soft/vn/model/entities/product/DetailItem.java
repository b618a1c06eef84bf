/*
 * Holds one product's details and lets Android pass them between components by flattening them
 * into a Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor,
 * which CREATOR calls, reads them back in that same order. Lombok generates the accessors and the
 * all-arguments constructor. The hand-written getSell_channel takes the place of the generated
 * getter and returns a ChannelType instead of the raw code.
 */
package com.brivinia.soft.vn.model.entities.product;

import android.os.Parcel;
import android.os.Parcelable;

import app.enums.ChannelType;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class DetailItem implements Parcelable {

    private Long id;
    private String name;
    private String price;
    private String summary;
    private String description;
    private String money_policy;
    private String percent_policy;
    private String region;
    private String link;
    private String category_id;
    private String category_name;
    private String provider_id;
    private String sell_channel;
    private List<ExtendProperty> ext_property;
    private String group;
    private String order_number;
    private String mo_content;
    private String service_number;

    public DetailItem(Parcel in) {
        // A flag byte comes first because readLong cannot express null: 0 means id was null and
        // nothing follows, 1 means a long follows.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        // Each read must match the write order in writeToParcel one for one; swapping two lines
        // silently moves values into the wrong fields.
        name = in.readString();
        price = in.readString();
        summary = in.readString();
        description = in.readString();
        money_policy = in.readString();
        percent_policy = in.readString();
        region = in.readString();
        link = in.readString();
        category_id = in.readString();
        category_name = in.readString();
        provider_id = in.readString();
        sell_channel = in.readString();
        // The ExtendProperty class loader lets the parcel resolve the serialized list elements
        // that writeList stored.
        ext_property = in.readArrayList(ExtendProperty.class.getClassLoader());
        group = in.readString();
        order_number = in.readString();
        mo_content = in.readString();
        service_number = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to allocate typed arrays
     * of a given size.
     */
    public static final Creator<DetailItem> CREATOR = new Creator<DetailItem>() {
        @Override
        public DetailItem createFromParcel(Parcel in) {
            return new DetailItem(in);
        }

        @Override
        public DetailItem[] newArray(int size) {
            return new DetailItem[size];
        }
    };

    /**
     * Maps the stored channel code to its channel type; a missing or unknown code yields CHANNEL_NOT_FOUND.
     */
    public ChannelType getSell_channel() {
        if (sell_channel != null) {
            for (ChannelType type : ChannelType.values()) {
                // The match is exact and case-sensitive, and the first constant in declaration
                // order wins.
                if (sell_channel.equals(type.code)) {
                    return type;
                }
            }
        }
        return ChannelType.CHANNEL_NOT_FOUND;
    }

    @Override
    public int describeContents() {
        // Zero declares that no file descriptors are embedded in the parceled data.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, a null id writes only the byte 0, while an id of 7 writes the byte 1
        // followed by the long 7.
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
        dest.writeString(money_policy);
        dest.writeString(percent_policy);
        dest.writeString(region);
        dest.writeString(link);
        dest.writeString(category_id);
        dest.writeString(category_name);
        dest.writeString(provider_id);
        dest.writeString(sell_channel);
        dest.writeList(ext_property);
        dest.writeString(group);
        dest.writeString(order_number);
        dest.writeString(mo_content);
        dest.writeString(service_number);
    }
}
