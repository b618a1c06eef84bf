/*
 * Carries invite data on top of BaseEntity: an order id, an otp id and an expiry time whose getter
 * never returns null.
 */
package com.brivinia.soft.vn.model.entities.invite;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class InviteUser extends BaseEntity {

    private Long opt_expired_time;
    private String order_id;
    private String otp_id;

    // Defaults to 120 when no expiry time was received.
    public Long getOpt_expired_time() {
        if (opt_expired_time != null) {
            return opt_expired_time;
        }
        return 120L;
    }
}
