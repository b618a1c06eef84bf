/*
 * Extends BaseEntity with OTP details and an expiry time, exposing getters only.
 */
package com.brivinia.soft.vn.model.entities;

public class Data extends BaseEntity {
    /**
     * No setter or constructor assigns these fields, so they stay null, or 0 for the time, unless
     * filled some other way.
     */
    private String otp;
    private String otp_id;
    private String ref_code;
    private long opt_expired_time;

    public long getOpt_expired_time() {
        return opt_expired_time;
    }

    public String getOtp() {
        return otp;
    }

    public String getOtp_id() {
        return otp_id;
    }

    public String getRef_code() {
        return ref_code;
    }
}
