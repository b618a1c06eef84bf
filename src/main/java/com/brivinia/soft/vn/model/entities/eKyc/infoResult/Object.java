/*
 * Carries seven string fields through Android Parcels, and Lombok adds accessors, equals, hashCode
 * and toString. Inside this package the simple name Object means this class rather than
 * java.lang.Object.
 */
package com.brivinia.soft.vn.model.entities.eKyc.infoResult;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class Object implements Parcelable {
    private String name;
    private String birth_day;
    private String id;
    private String issue_date;
    private String origin_location;
    private String recent_location;
    private String issue_place;

    /**
     * Reads fields in exactly the order writeToParcel writes them, and a null string written there
     * reads back as null.
     */
    public Object(Parcel in) {
        name = in.readString();
        birth_day = in.readString();
        id = in.readString();
        issue_date = in.readString();
        origin_location = in.readString();
        recent_location = in.readString();
        issue_place = in.readString();
    }

    /**
     * Android finds this public static field to rebuild instances, and the full names make plain
     * that it builds this class.
     */
    public static final Creator<com.brivinia.soft.vn.model.entities.eKyc.infoResult.Object> CREATOR = new Creator<com.brivinia.soft.vn.model.entities.eKyc.infoResult.Object>() {
        @Override
        public com.brivinia.soft.vn.model.entities.eKyc.infoResult.Object createFromParcel(Parcel in) {
            return new com.brivinia.soft.vn.model.entities.eKyc.infoResult.Object(in);
        }

        @Override
        public com.brivinia.soft.vn.model.entities.eKyc.infoResult.Object[] newArray(int size) {
            return new com.brivinia.soft.vn.model.entities.eKyc.infoResult.Object[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor, because inserting a field here alone shifts
        // every later value on read.
        dest.writeString(name);
        dest.writeString(birth_day);
        dest.writeString(id);
        dest.writeString(issue_date);
        dest.writeString(origin_location);
        dest.writeString(recent_location);
        dest.writeString(issue_place);
    }
}
