/*
 * Carries one destination as an id, a name and a city flag, and can move between Android
 * components as a Parcelable or through Java serialization. The parcel constructor and
 * writeToParcel must keep the same field order, and CREATOR lets lists of these objects be rebuilt
 * from a parcel.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bus;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Parcelable (and Serializable) entry. Its parcel layout is the long id, then the name, then one byte for isCity.
 */
public class DestinationObject implements Parcelable, Serializable {
    private long id;
    private String name;
    public static final Creator<DestinationObject> CREATOR = new Creator<DestinationObject>() {
        @Override
        public DestinationObject createFromParcel(Parcel in) {
            return new DestinationObject(in);
        }

        @Override
        public DestinationObject[] newArray(int size) {
            return new DestinationObject[size];
        }
    };
    private boolean isCity;

    public DestinationObject(long id, String name, boolean isCity) {
        this.id = id;
        this.name = name;
        this.isCity = isCity;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, and any byte other than 0
     * counts as true, so the 1 written for a city comes back as true.
     */
    public DestinationObject(Parcel in) {
        id = in.readLong();
        this.name = in.readString();
        this.isCity = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isCity() {
        return isCity;
    }

    public void setCity(boolean city) {
        isCity = city;
    }

    /**
     * Takes an int that is widened into the long id, so an id beyond the int range can be set only
     * through a constructor.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "DestinationObject{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isCity=" + isCity +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeByte((byte) (isCity ? 1 : 0));
    }
}
