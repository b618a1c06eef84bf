/*
 * Carries a category's channel, name and id as a Lombok value object that Android can rebuild from
 * a Parcel through CREATOR.
 */
package com.brivinia.soft.vn.model.entities.dto;

import android.os.Parcel;
import android.os.Parcelable;

import app.enums.ChannelType;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Builder
@Data
@AllArgsConstructor
@NoArgsConstructor
public class CategoryUI implements Parcelable {
    private ChannelType channel;
    private String name;
    private long id;

    // The channel is not part of the parcel; only name and id are carried.
    public CategoryUI(Parcel in) {
        // The reads follow writeToParcel's order, the name string and then the id long. An object
        // rebuilt from a Parcel therefore has a null channel until one is set.
        name = in.readString();
        id = in.readLong();
    }

    public static final Creator<CategoryUI> CREATOR = new Creator<CategoryUI>() {
        @Override
        public CategoryUI createFromParcel(Parcel in) {
            return new CategoryUI(in);
        }

        @Override
        public CategoryUI[] newArray(int size) {
            return new CategoryUI[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeLong(id);
    }
}
