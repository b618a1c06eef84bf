/*
 * Response that holds a ValidateOtp entity as data; Lombok generates its getter, setter and
 * toString.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.invite.ValidateOtp;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString()
public class ValidateOtpResponse extends BaseResponse {
    private ValidateOtp data;
}
