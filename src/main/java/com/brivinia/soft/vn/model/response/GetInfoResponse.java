/*
 * BaseResponse holding a DataInfo payload, whose items are ItemInfo entries; data is null until
 * set.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.getinfo.DataInfo;

/**
 * Response of customer/get-info.
 */
public class GetInfoResponse extends BaseResponse
{
    private DataInfo data;

    public DataInfo getData() {
        return data;
    }

    public void setData(DataInfo data) {
        this.data = data;
    }
}
