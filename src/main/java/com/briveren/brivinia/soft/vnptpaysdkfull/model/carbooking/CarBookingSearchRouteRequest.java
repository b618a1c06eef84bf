/*
 * Describes a route search request: action, version, partner and service identifiers, two numeric
 * place ids, a date string and a secure code. Besides Serializable it implements Android
 * Parcelable, so it can be passed in an Intent or Bundle. writeToParcel flattens the eight fields,
 * and CREATOR rebuilds them through the Parcel constructor. Setters and getters are plain field
 * access.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class CarBookingSearchRouteRequest implements Serializable,Parcelable {
    private String action;
    private String version;
    private String partnerId;
    private String serviceCode;

    /**
     * Place ids are primitive longs, so an unset id reads as 0 rather than null and is still
     * written to the parcel.
     */
    private long fromPlace;
    private long toPlace;
    private String date;
    private String secureCode;

    /**
     * Reads fields in exactly the order writeToParcel writes them: four strings, two longs, two
     * strings. Moving, adding or removing a field on one side without the other shifts every later
     * read, so fromPlace would then be read from the bytes of some other field.
     */
    public CarBookingSearchRouteRequest(Parcel in) {
        super();
        action = in.readString();
        version = in.readString();
        partnerId = in.readString();
        serviceCode = in.readString();
        this.fromPlace = in.readLong();
        this.toPlace = in.readLong();
        date = in.readString();
        this.secureCode = in.readString();
    }

    public CarBookingSearchRouteRequest() {
    }

    /**
     * Argument order mirrors field order. fromPlace and toPlace are the two adjacent longs, so
     * swapping them at a call site still compiles.
     */
    public CarBookingSearchRouteRequest(String action, String version, String partnerId, String serviceCode, long fromPlace, long toPlace, String date, String secureCode) {
        this.action = action;
        this.version = version;
        this.partnerId = partnerId;
        this.serviceCode = serviceCode;
        this.fromPlace = fromPlace;
        this.toPlace = toPlace;
        this.date = date;
        this.secureCode = secureCode;
    }

    /**
     * Static entry point that Android requires in order to recreate instances from a Parcel.
     * newArray only allocates an array of nulls of the requested size.
     */
    public static final Creator<CarBookingSearchRouteRequest> CREATOR = new Creator<CarBookingSearchRouteRequest>() {
        public CarBookingSearchRouteRequest createFromParcel(Parcel in){
            return new CarBookingSearchRouteRequest(in);
        }

        public CarBookingSearchRouteRequest[] newArray(int size) {
            return new CarBookingSearchRouteRequest[size];
        }
    };

    /**
     * Returns 0 because no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the same order the Parcel constructor reads them; flags are ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(version);
        dest.writeString(partnerId);
        dest.writeString(serviceCode);
        dest.writeLong(fromPlace);
        dest.writeLong(toPlace);
        dest.writeString(date);
        dest.writeString(secureCode);

    }

    public String getAction() {
        return action;
    }

    public String getDate() {
        return date;
    }


    public long getFromPlace() {
        return fromPlace;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public long getToPlace() {
        return toPlace;
    }

    public String getVersion() {
        return version;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setDate(String date) {
        this.date = date;
    }
    public void setFromPlace(long fromPlace) {
        this.fromPlace = fromPlace;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }


    public void setToPlace(long toPlace) {
        this.toPlace = toPlace;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
