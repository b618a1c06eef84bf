/*
 * Represents a destination by display name and code, and implements Parcelable so it can be passed
 * between Android components in a Bundle or Intent. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, name then codeName, or the two values come back swapped.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.flynow;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchFlightDestination implements Parcelable {

    /**
     * The platform uses this required static field to rebuild instances from a Parcel and to
     * allocate typed arrays of them.
     */
    public static final Creator<SearchFlightDestination> CREATOR = new Creator<SearchFlightDestination>() {
        @Override
        public SearchFlightDestination createFromParcel(Parcel parcel) {
            return new SearchFlightDestination(parcel);
        }

        @Override
        public SearchFlightDestination[] newArray(int size) {
            return new SearchFlightDestination[size];
        }
    };
    private String name;
    private String codeName;

    public SearchFlightDestination(Parcel parcel) {
        this.name = parcel.readString();
        this.codeName = parcel.readString();
    }

    public SearchFlightDestination(String name, String codeName) {
        this.name = name;
        this.codeName = codeName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getName() {
        return name;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(name);
        parcel.writeString(codeName);
    }
}
