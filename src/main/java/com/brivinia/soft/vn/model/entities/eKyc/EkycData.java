/*
 * Holds an eKyc response with image strings, a nested result, base64 data and status text, and
 * Lombok accessors. The framework rebuilds it through CREATOR, which calls the Parcel constructor,
 * while writeToParcel flattens it for intents or bundles.
 */
package com.brivinia.soft.vn.model.entities.eKyc;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Data;

@Data
public class EkycData implements Parcelable {
    private Imgs imgs;
    private Object object;
    private String dataBase64;
    private String logID;
    private String statusCode;
    private String server_version;
    private String message;

    /**
     * Fields are read in exactly the order writeToParcel writes them; reordering either side
     * shifts every field.
     */
    public EkycData(Parcel in) {
        // Imgs is Serializable rather than Parcelable, so it is read with readSerializable and
        // cast back.
        imgs = (Imgs) in.readSerializable();
        // Object is this package's own Parcelable class, which shadows java.lang.Object, so its
        // class loader is used to find its CREATOR.
        object = in.readParcelable(Object.class.getClassLoader());
        dataBase64 = in.readString();
        logID = in.readString();
        statusCode = in.readString();
        server_version = in.readString();
        message = in.readString();
    }

    public static final Creator<EkycData> CREATOR = new Creator<EkycData>() {
        @Override
        public EkycData createFromParcel(Parcel in) {
            return new EkycData(in);
        }

        @Override
        public EkycData[] newArray(int size) {
            return new EkycData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(imgs);
        dest.writeParcelable(object, flags);
        dest.writeString(dataBase64);
        dest.writeString(logID);
        dest.writeString(statusCode);
        dest.writeString(server_version);
        dest.writeString(message);
    }
}
