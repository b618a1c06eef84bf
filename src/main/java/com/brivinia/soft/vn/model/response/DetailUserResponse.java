/*
 * Carries a DataDetailUser payload in data next to the inherited success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.user.DataDetailUser;

public class DetailUserResponse extends BaseResponse
{
    private DataDetailUser data;

    public DataDetailUser getData() {
        return data;
    }

    public void setData(DataDetailUser data) {
        this.data = data;
    }
}
