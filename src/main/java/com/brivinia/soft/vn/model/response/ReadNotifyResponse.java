/*
 * Carries a ReadNotifyData payload in data next to the inherited success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.ReadNotifyData;

public class ReadNotifyResponse extends BaseResponse
{
    private ReadNotifyData data;

    public ReadNotifyData getData() {
        return data;
    }

    public void setData(ReadNotifyData data) {
        this.data = data;
    }
}
