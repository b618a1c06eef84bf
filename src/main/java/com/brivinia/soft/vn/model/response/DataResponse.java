/*
 * BaseResponse carrying a DataProduct payload. Unlike the entity classes, its accessors are
 * written by hand, not generated by Lombok.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.product.DataProduct;

/**
 * Response of the product lists.
 */
public class DataResponse extends BaseResponse
{
    private DataProduct data;

    public DataProduct getData() {
        return data;
    }

    public void setData(DataProduct data) {
        this.data = data;
    }
}
