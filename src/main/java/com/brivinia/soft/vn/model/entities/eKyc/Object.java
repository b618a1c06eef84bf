/*
 * Holds a comparison result as four strings with Lombok accessors, and rides inside EkycData as a
 * Parcelable. Its name shadows java.lang.Object for every class in this package.
 */
package com.brivinia.soft.vn.model.entities.eKyc;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class Object implements Parcelable {
    private String result;
    private String msg;
    private String prob;
    private String multiple_faces;

    public Object(Parcel in) {
        // Strings are read in the order writeToParcel writes them, and a null field comes back as
        // null.
        result = in.readString();
        msg = in.readString();
        prob = in.readString();
        multiple_faces = in.readString();
    }

    public static final Creator<Object> CREATOR = new Creator<Object>() {
        @Override
        public Object createFromParcel(Parcel in) {
            return new Object(in);
        }

        @Override
        public Object[] newArray(int size) {
            return new Object[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(result);
        dest.writeString(msg);
        dest.writeString(prob);
        dest.writeString(multiple_faces);
    }
}
