/*
 * Pairs two lists read from one JSON object, the MyVoucherDetail entries and the
 * VoucherConfigDetail entries. Either getter returns null if its key is missing, and both hand out
 * the stored list itself rather than a copy.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.ArrayList;

public class ListVoucherData implements Serializable {
    @SerializedName("myVoucherDetail")
    private ArrayList<MyVoucherDetail> myVoucherDetail;
    @SerializedName("voucherConfigDetail")
    private ArrayList<VoucherConfigDetail> voucherConfigDetail;

    public ArrayList<MyVoucherDetail> getMyVoucherDetail() {
        return myVoucherDetail;
    }

    public ArrayList<VoucherConfigDetail> getVoucherConfigDetail() {
        return voucherConfigDetail;
    }
}
