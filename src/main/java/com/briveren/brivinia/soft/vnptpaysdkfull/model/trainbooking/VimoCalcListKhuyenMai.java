/*
 * Pairs a list of VimoKhuyenMaiDataResult entries with an int number, both read and replaced
 * through getters and setters.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import java.util.ArrayList;

public class VimoCalcListKhuyenMai {
    /**
     * Starts as an empty list, so the getter returns a non-null list until a setter or direct
     * assignment to this public field replaces it.
     */
    public ArrayList<VimoKhuyenMaiDataResult> CalcListKhuyenMai = new ArrayList<>();
    /**
     * Stays -1 until setKhuyenMaiNumber stores another value.
     */
    private int khuyenMaiNumber = -1;

    public VimoCalcListKhuyenMai() {
    }

    public ArrayList<VimoKhuyenMaiDataResult> getCalcListKhuyenMai() {
        return CalcListKhuyenMai;
    }

    public int getKhuyenMaiNumber() {
        return khuyenMaiNumber;
    }

    public void setCalcListKhuyenMai(ArrayList<VimoKhuyenMaiDataResult> calcListKhuyenMai) {
        CalcListKhuyenMai = calcListKhuyenMai;
    }

    public void setKhuyenMaiNumber(int khuyenMaiNumber) {
        this.khuyenMaiNumber = khuyenMaiNumber;
    }

}
