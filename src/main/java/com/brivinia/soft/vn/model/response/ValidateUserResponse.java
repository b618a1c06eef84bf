/*
 * Response that holds a ValidateUser entity as data, with Lombok generating its getter, setter and
 * toString.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.invite.ValidateUser;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString()
public class ValidateUserResponse extends BaseResponse {

    private ValidateUser data;

}
