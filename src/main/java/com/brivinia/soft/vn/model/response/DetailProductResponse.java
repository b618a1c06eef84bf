/*
 * Carries a DataDetailProduct payload in data next to the inherited success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.product.DataDetailProduct;

public class DetailProductResponse extends BaseResponse
{
    private DataDetailProduct data;

    public DataDetailProduct getData() {
        return data;
    }

    public void setData(DataDetailProduct data) {
        this.data = data;
    }
}
