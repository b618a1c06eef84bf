/*
 * Models one package with its price, name, duration and id, all kept as strings, plus a selection
 * flag. It can move between Android components as a Parcelable: writeToParcel and the Parcel
 * constructor handle the same five values in the same order. COMPARE_BY_SUMAMOUNT_ASC sorts
 * packages by numeric price.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.tv.MyTVNet;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Comparator;

public class ProductPackage implements Serializable, Parcelable {
    @SerializedName("PACKAGE_PRICE")
    private String packagePrice;
    @SerializedName("PACKAGE_NAME")
    private String packageName;
    @SerializedName("PACKAGE_DAYS")
    private String packageDays;
    @SerializedName("PACKAGE_ID")
    private String packageId;
    /**
     * Holds the selection state. The four-argument constructor sets it to false, and a parcel
     * carries it as one byte.
     */
    private boolean isSelected;

    public ProductPackage(String packageId, String packageName, String packageDays , String packagePrice )
    {
        this.packageId = packageId;
        this.packageName = packageName;
        this.packageDays = packageDays;
        this.packagePrice = packagePrice;
        this.isSelected = false;
    }

    public String getPackageDays() {
        return packageDays;
    }

    public String getPackageId() {
        return packageId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPackagePrice() {
        return packagePrice;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setPackageDays(String packageDays) {
        this.packageDays = packageDays;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPackagePrice(String packagePrice) {
        this.packagePrice = packagePrice;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public static Comparator<ProductPackage> COMPARE_BY_SUMAMOUNT_ASC = new Comparator<ProductPackage>() {
        @Override
        public int compare(ProductPackage productPackage, ProductPackage productPackage2) {
            // Parses both prices with Integer.parseInt and orders them from low to high. For
            // example, "300" against "500" gives -1, "500" against "300" gives 1, and equal values
            // give 0. If either price is null or empty, the result is -1 whatever the other price
            // holds. A non-numeric price throws NumberFormatException.
            return productPackage.packagePrice != null && !productPackage.packagePrice.equals("") && productPackage2.packagePrice != null && !productPackage2.packagePrice.equals("") && Integer.parseInt(productPackage.packagePrice) >= Integer.parseInt(productPackage2.packagePrice) ?  ((Integer.parseInt(productPackage.packagePrice) == Integer.parseInt(productPackage2.packagePrice)) ? 0 : 1 )  : -1;
        }
    };


    /**
     * Reads the fields in exactly the order writeToParcel writes them, so changing one side
     * without the other shifts every later value. Any byte other than 0 restores isSelected as
     * true.
     */
    public ProductPackage(Parcel in) {
        packageId = in.readString();
        packageName = in.readString();
        packageDays = in.readString();
        packagePrice = in.readString();
        isSelected = in.readByte() != 0;
    }

    public static final Creator<ProductPackage> CREATOR = new Creator<ProductPackage>() {
        @Override
        public ProductPackage createFromParcel(Parcel in) {
            return new ProductPackage(in);
        }

        @Override
        public ProductPackage[] newArray(int size) {
            return new ProductPackage[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(packageId);
        parcel.writeString(packageName);
        parcel.writeString(packageDays);
        parcel.writeString(packagePrice);
        parcel.writeByte((byte) (isSelected ? 1 : 0));
    }
}
