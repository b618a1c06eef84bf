/*
 * Bundles three MultipartBody.Part values for a multipart upload and exposes them through Lombok's
 * builder, accessors and toString. Parcelable is implemented in form only: writeToParcel writes
 * nothing and the Parcel constructor reads nothing, so an instance rebuilt from a parcel holds
 * three null parts.
 */
package com.brivinia.soft.vn.model.entities.seldaVan;

import android.os.Parcel;
import android.os.Parcelable;

import lombok.Builder;
import lombok.Data;
import lombok.ToString;

import okhttp3.MultipartBody;

@Data
@Builder
@ToString
public class ImageFileData implements Parcelable {
    private MultipartBody.Part id_pic_front;
    private MultipartBody.Part id_pic_back;
    private MultipartBody.Part dkkd_file;

    // The fields are not parcelled.
    public ImageFileData(Parcel in) {
    }

    public ImageFileData(MultipartBody.Part id_pic_front, MultipartBody.Part id_pic_back, MultipartBody.Part dkkd_file) {
        this.id_pic_front = id_pic_front;
        this.id_pic_back = id_pic_back;
        this.dkkd_file = dkkd_file;
    }

    public static final Creator<ImageFileData> CREATOR = new Creator<ImageFileData>() {
        @Override
        public ImageFileData createFromParcel(Parcel in) {
            return new ImageFileData(in);
        }

        @Override
        public ImageFileData[] newArray(int size) {
            return new ImageFileData[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
