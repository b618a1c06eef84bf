/*
 * Pairs a code string with an int stt; both are plain fields with a getter and setter and no
 * checks, and stt defaults to 0.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.promotion.tet2021;

import java.io.Serializable;

public class CodeGame implements Serializable {
    private String code;
    private int stt;

    public String getCode() {
        return code;
    }

    public int getStt() {
        return stt;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setStt(int stt) {
        this.stt = stt;
    }
}
