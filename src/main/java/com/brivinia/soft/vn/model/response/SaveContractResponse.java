/*
 * Carries a SaveContractData payload in data next to the inherited success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.seldaVan.SaveContractData;

public class SaveContractResponse extends BaseResponse
{
    private SaveContractData data;

    public SaveContractData getData() {
        return data;
    }

    public void setData(SaveContractData data) {
        this.data = data;
    }
}
