package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.ToString;

/**
 * Response from server, for create order response
 *
 */
@ToString
public class CreateOrderResponse extends BaseResponse
{
    /**
     * Response data
     */
    private BaseEntity data;

    /**
     * The generated toString prints only data. This class uses the same BaseEntity payload as
     * CancelOrderResponse.
     */
    public BaseEntity getData() {
        return data;
    }

    public void setData(BaseEntity data) {
        this.data = data;
    }
}
