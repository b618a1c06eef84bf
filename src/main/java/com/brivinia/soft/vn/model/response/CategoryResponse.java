/*
 * Extends BaseResponse with a DataCategory payload behind plain getData and setData; data stays
 * null until set.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.category.DataCategory;

/**
 * Response of category/get-list.
 */
public class CategoryResponse extends BaseResponse
{
    private DataCategory data;

    public DataCategory getData() {
        return data;
    }

    public void setData(DataCategory data) {
        this.data = data;
    }
}
