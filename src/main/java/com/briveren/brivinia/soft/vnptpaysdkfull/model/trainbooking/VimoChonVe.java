/*
 * Holds the CalcListKhuyenMai list untyped; Gson fills a List<Object> with maps, lists, strings,
 * doubles or booleans, so callers must convert entries themselves.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class VimoChonVe implements Serializable {
    @SerializedName("CalcListKhuyenMai")
    private List<Object> CalcListKhuyenMai;

    public List<Object> getCalcListKhuyenMai() {
        return CalcListKhuyenMai;
    }
}
