/*
 * Carries a DataReferCode payload in data next to the inherited success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.register.DataReferCode;

public class ReferCodeResponse extends BaseResponse
{
    private DataReferCode data;

    public DataReferCode getData() {
        return data;
    }

    public void setData(DataReferCode data) {
        this.data = data;
    }
}
