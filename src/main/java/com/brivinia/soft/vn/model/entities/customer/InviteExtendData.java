package com.brivinia.soft.vn.model.entities.customer;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

/**
 * Lombok adds accessors and toString here, but no equality methods.
 */
@Getter
@Setter
@ToString
public class InviteExtendData extends BaseEntity {
    private String opt_expired_time, otp, customer_package_id;
}
