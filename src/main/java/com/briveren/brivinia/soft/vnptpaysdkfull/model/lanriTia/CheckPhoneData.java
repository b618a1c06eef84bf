package com.briveren.brivinia.soft.vnptpaysdkfull.model.lanriTia;

import java.io.Serializable;

/**
 * Result of a phone check. otpId is a long here, while LanriTiaData and LanriTiaRequest hold otpId
 * as a String, so it must be converted when passed on.
 */
public class CheckPhoneData implements Serializable {

    private int status;
    private long otpId;
    private String name;
    private String avatarImg;

    public CheckPhoneData(int status, long otpId, String name) {
        this.status = status;
        this.otpId = otpId;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long getOtpId() {
        return otpId;
    }

    public int getStatus() {
        return status;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOtpId(long otpId) {
        this.otpId = otpId;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
