/*
 * Response that carries one BaseEntity as its data payload next to BaseResponse's fields, through
 * a plain getter and setter.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.BaseEntity;

public class UpdateNotifyResponse extends BaseResponse {

    private BaseEntity data;

    public BaseEntity getData() {
        return data;
    }

    public void setData(BaseEntity data) {
        this.data = data;
    }
}
