/*
 * Groups a tab name with its list of ListProduct entries and moves both through Android Parcels.
 * Each product is handled by ListProduct's own CREATOR and writeToParcel, so the two classes'
 * layouts nest.
 */
package com.brivinia.soft.vn.model.entities.getinfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class ItemInfo implements Parcelable {

    private String tab_name;
    private ArrayList<ListProduct> list_product;

    public ItemInfo() {
    }

    public ItemInfo(Parcel in) {
        tab_name = in.readString();
        // Pairs with writeTypedList below: a null list is written as -1 and read back as null, and
        // otherwise each element is rebuilt through ListProduct.CREATOR.
        list_product = in.createTypedArrayList(ListProduct.CREATOR);
    }

    public static final Creator<ItemInfo> CREATOR = new Creator<ItemInfo>() {
        @Override
        public ItemInfo createFromParcel(Parcel in) {
            return new ItemInfo(in);
        }

        @Override
        public ItemInfo[] newArray(int size) {
            return new ItemInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tab_name);
        dest.writeTypedList(list_product);
    }
}
