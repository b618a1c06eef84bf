package com.brivinia.soft.vn.model.entities.seldaVan;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

import o.l0;

/**
 * Builder relies on the eight-argument constructor, whose parameters must stay in field
 * declaration order.
 */
@Data
@Builder
@ToString
public class SeldaVanData implements Parcelable{
    private l0 fullname;
    private l0 birthday;
    private l0 id_number;
    private l0 id_date;
    private l0 address;
    private l0 tax_number;
    private l0 dkkd_number;
    private l0 id_address;

    // The fields are not parcelled.
    public SeldaVanData(Parcel in) {
    }

    public SeldaVanData(l0 fullname, l0 birthday, l0 id_number, l0 id_date, l0 address, l0 tax_number, l0 dkkd_number, l0 id_address) {
        this.fullname = fullname;
        this.birthday = birthday;
        this.id_number = id_number;
        this.id_date = id_date;
        this.address = address;
        this.tax_number = tax_number;
        this.dkkd_number = dkkd_number;
        this.id_address = id_address;
    }

    public static final Creator<SeldaVanData> CREATOR = new Creator<SeldaVanData>() {
        @Override
        public SeldaVanData createFromParcel(Parcel in) {
            // The result has every field null.
            return new SeldaVanData(in);
        }

        @Override
        public SeldaVanData[] newArray(int size) {
            return new SeldaVanData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
