/*
 * Carries a DataGarleVo payload in data next to the inherited success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.commission.DataGarleVo;

/**
 * History commission response from server
 *
 */
public class GarleVoResponse extends BaseResponse
{
    private DataGarleVo data;

    public DataGarleVo getData() {
        return data;
    }

    public void setData(DataGarleVo data) {
        this.data = data;
    }
}
