/*
 * Groups eight RequestBody values, one per form field, as the parts of a multipart request, with
 * Lombok supplying the builder, accessors, equals, hashCode and toString. Parcelable is
 * implemented in form only: writeToParcel writes nothing and the Parcel constructor reads nothing,
 * so a round trip through a parcel gives an object whose eight fields are all null.
 */
package com.brivinia.soft.vn.model.entities.seldaVan;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

import okhttp3.RequestBody;

@Data
@Builder
@ToString
public class SeldaVanData implements Parcelable{
    private RequestBody fullname;
    private RequestBody birthday;
    private RequestBody id_number;
    private RequestBody id_date;
    private RequestBody address;
    private RequestBody tax_number;
    private RequestBody dkkd_number;
    private RequestBody id_address;

    // The fields are not parcelled.
    public SeldaVanData(Parcel in) {
    }

    public SeldaVanData(RequestBody fullname, RequestBody birthday, RequestBody id_number, RequestBody id_date, RequestBody address, RequestBody tax_number, RequestBody dkkd_number, RequestBody id_address) {
        this.fullname = fullname;
        this.birthday = birthday;
        this.id_number = id_number;
        this.id_date = id_date;
        this.address = address;
        this.tax_number = tax_number;
        this.dkkd_number = dkkd_number;
        this.id_address = id_address;
    }

    /**
     * Android uses CREATOR to rebuild instances; each one comes back empty because the Parcel
     * constructor reads nothing.
     */
    public static final Creator<SeldaVanData> CREATOR = new Creator<SeldaVanData>() {
        @Override
        public SeldaVanData createFromParcel(Parcel in) {
            return new SeldaVanData(in);
        }

        @Override
        public SeldaVanData[] newArray(int size) {
            return new SeldaVanData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
