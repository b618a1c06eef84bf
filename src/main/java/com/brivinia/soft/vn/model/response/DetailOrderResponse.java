/*
 * BaseResponse whose data field holds one DataDetailOrder; getData returns null until the payload
 * is set.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.order.DataDetailOrder;

/**
 * Response of order/get-detail.
 */
public class DetailOrderResponse extends BaseResponse
{
    private DataDetailOrder data;

    public DataDetailOrder getData() {
        return data;
    }

    public void setData(DataDetailOrder data) {
        this.data = data;
    }
}
