/*
 * Carries a DataTypeReport payload in data next to the inherited success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.DataTypeReport;

public class TypeReportResponse extends BaseResponse
{
    private DataTypeReport data;

    public DataTypeReport getData() {
        return data;
    }

    public void setData(DataTypeReport data) {
        this.data = data;
    }
}
