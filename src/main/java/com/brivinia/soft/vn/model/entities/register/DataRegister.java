/*
 * Pairs the created RegisterItem with opt_expired_time, a long, and the otp string; BaseEntity's
 * fields also count in equality.
 */
package com.brivinia.soft.vn.model.entities.register;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Data of a registered account: the account and the OTP expiry.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DataRegister extends BaseEntity {
    private RegisterItem item;
    private long opt_expired_time;
    private String otp;
}
