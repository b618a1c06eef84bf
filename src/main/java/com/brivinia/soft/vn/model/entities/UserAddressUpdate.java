/*
 * Carries a user address update between Android components as a Parcelable: a street address plus
 * an id and a name for each of city, district and ward. Lombok supplies the builder, the all-args
 * constructor and the accessors. writeToParcel and the Parcel constructor must handle the seven
 * strings in the same order, because a Parcel stores values by position rather than by name.
 */
package com.brivinia.soft.vn.model.entities;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Builder
@Data
public class UserAddressUpdate implements Parcelable {
    private String address;
    private String idCity;
    private String cityName;
    private String idDistrict;
    private String districtName;
    private String idWard;
    private String wardName;
    /**
     * Read order must match writeToParcel exactly; a new field has to go at the same position in
     * both methods.
     */
    public UserAddressUpdate(Parcel in) {
        address = in.readString();
        idCity = in.readString();
        cityName = in.readString();
        idDistrict = in.readString();
        districtName = in.readString();
        idWard = in.readString();
        wardName = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<UserAddressUpdate> CREATOR = new Creator<UserAddressUpdate>() {
        @Override
        public UserAddressUpdate createFromParcel(Parcel in) {
            return new UserAddressUpdate(in);
        }

        @Override
        public UserAddressUpdate[] newArray(int size) {
            return new UserAddressUpdate[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string is written as-is and comes back as null from readString.
        dest.writeString(address);
        dest.writeString(idCity);
        dest.writeString(cityName);
        dest.writeString(idDistrict);
        dest.writeString(districtName);
        dest.writeString(idWard);
        dest.writeString(wardName);
    }
}
