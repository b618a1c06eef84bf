/*
 * BaseResponse holding a DataOrder payload, whose items list the orders as DetailOrder entries.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.order.DataOrder;

/**
 * Response of order/get-list.
 */
public class OrderResponse extends BaseResponse
{
    private DataOrder data;

    public DataOrder getData() {
        return data;
    }

    public void setData(DataOrder data) {
        this.data = data;
    }
}
