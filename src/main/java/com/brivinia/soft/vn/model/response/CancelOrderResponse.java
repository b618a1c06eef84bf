/*
 * Wraps an order cancellation result as a BaseEntity in data; the generated toString prints only
 * data, not the inherited fields.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.ToString;

/**
 * Response from server, for cancel order
 *
 */
@ToString
public class CancelOrderResponse extends BaseResponse
{
    /**
     * Response data
     */
    private BaseEntity data;

    public BaseEntity getData() {
        return data;
    }

    public void setData(BaseEntity data) {
        this.data = data;
    }
}
