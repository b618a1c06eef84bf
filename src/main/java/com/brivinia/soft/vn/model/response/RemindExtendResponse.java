/*
 * Carries a CustomerData payload, the same type CustomerResponse holds, next to the inherited
 * success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.customer.CustomerData;

public class RemindExtendResponse extends BaseResponse
{
    private CustomerData data;

    public CustomerData getData() {
        return data;
    }

    public void setData(CustomerData data) {
        this.data = data;
    }
}
