/*
 * Six strings describing an extension form, passed between Android components as a Parcelable; the
 * Parcel constructor reads the fields in the exact order writeToParcel writes them.
 */
package com.brivinia.soft.vn.model.entities.customer;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class CreateExtendUI implements Parcelable {
    private String name, msisdn, address, categoryUsed, moneyCategory, dateEnd;

    public CreateExtendUI(Parcel parcel) {
        // Delegates to the Lombok no-args constructor before filling every field from the parcel.
        this();
        this.name = parcel.readString();
        this.msisdn = parcel.readString();
        this.address = parcel.readString();
        this.categoryUsed = parcel.readString();
        this.moneyCategory = parcel.readString();
        this.dateEnd = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor, or values silently
        // land in the wrong fields.
        dest.writeString(name);
        dest.writeString(msisdn);
        dest.writeString(address);
        dest.writeString(categoryUsed);
        dest.writeString(moneyCategory);
        dest.writeString(dateEnd);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild instances when unparcelling.
     */
    public static final Creator<CreateExtendUI> CREATOR = new Creator<CreateExtendUI>() {
        @Override
        public CreateExtendUI createFromParcel(Parcel source) {
            return new CreateExtendUI(source);
        }

        @Override
        public CreateExtendUI[] newArray(int size) {
            return new CreateExtendUI[size];
        }
    };
}
