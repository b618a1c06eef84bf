/*
 * Wraps a destination-list reply made of four strings (error code, description, creation date and
 * secure code) and a list of DestinationObject entries. It travels as a Parcelable, with the
 * parcel constructor and writeToParcel mirroring each other field for field. The nested list goes
 * through DestinationObject's own CREATOR and writeToParcel.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.bus;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class GetDestinationResponse implements Serializable, Parcelable {
    private String errorCode;
    private String description;
    private String createDate;
    private String secureCode;
    private List<DestinationObject> destinations;

    /**
     * The only constructor reads from a Parcel: four strings, then the typed list, in the order
     * writeToParcel writes them. A null list written by writeTypedList comes back as null, not as
     * an empty list.
     */
    public GetDestinationResponse(Parcel in) {
        errorCode = in.readString();
        description = in.readString();
        createDate = in.readString();
        secureCode = in.readString();
        destinations = in.createTypedArrayList(DestinationObject.CREATOR);
    }

    public String getCreateDate() {
        return createDate;
    }

    public String getDescription() {
        return description;
    }

    public List<DestinationObject> getDestinations() {
        return destinations;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getSecureCode() {
        return secureCode;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDestinations(List<DestinationObject> destinations) {
        this.destinations = destinations;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setSecureCode(String secureCode) {
        this.secureCode = secureCode;
    }

    public static final Creator<GetDestinationResponse> CREATOR = new Creator<GetDestinationResponse>() {
        @Override
        public GetDestinationResponse createFromParcel(Parcel in) {
            return new GetDestinationResponse(in);
        }

        @Override
        public GetDestinationResponse[] newArray(int size) {
            return new GetDestinationResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(errorCode);
        dest.writeString(description);
        dest.writeString(createDate);
        dest.writeString(secureCode);
        // writeTypedList writes the list size and then each element through
        // DestinationObject.writeToParcel, so the list must stay last to match the reading order
        // in the constructor.
        dest.writeTypedList(destinations);
    }
}
