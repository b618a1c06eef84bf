/*
 * Bundles the ListGaBacNam stations with the ListDoiTuongKH entries. The getters return the stored
 * lists themselves, so changes made through them alter this object.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataStation implements Serializable {
    @SerializedName("ListGaBacNam")
    private List<Station> ListGaBacNam;
    @SerializedName("ListDoiTuongKH")
    private ArrayList<DoiTuongKH> ListDoiTuongKH;

    public List<Station> getListGaBacNam() {
        return ListGaBacNam;
    }

    public ArrayList<DoiTuongKH> getListDoiTuongKH() {
        return ListDoiTuongKH;
    }
}
