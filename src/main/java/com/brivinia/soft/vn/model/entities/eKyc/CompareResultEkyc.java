/*
 * Carries a list of labels and a list of Revenue entries, with Lombok generating accessors,
 * equals, hashCode and toString, and Parcelable letting it pass between Android components; the
 * label list is the field the parcel carries.
 */
package com.brivinia.soft.vn.model.entities.eKyc;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivinia.soft.vn.model.entities.Revenue;

import java.util.ArrayList;

import lombok.Data;

@Data
public class CompareResultEkyc implements Parcelable {
    private ArrayList<String> label;
    private ArrayList<Revenue> data;

    public CompareResultEkyc(Parcel in) {
        // Rebuilds the label list that writeToParcel wrote with writeStringList.
        label = in.createStringArrayList();
    }

    public static final Creator<CompareResultEkyc> CREATOR = new Creator<CompareResultEkyc>() {
        @Override
        public CompareResultEkyc createFromParcel(Parcel in) {
            return new CompareResultEkyc(in);
        }

        @Override
        public CompareResultEkyc[] newArray(int size) {
            return new CompareResultEkyc[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(label);
    }
}
