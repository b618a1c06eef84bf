/*
 * Response that holds one BaseEntity as data; Lombok generates its getter, setter and toString.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
public class UpdateOrderResponse extends BaseResponse {
    private BaseEntity data;
}
