/*
 * Carries a NotifyData payload in data next to the inherited success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.NotifyData;

public class NotifyResponse extends BaseResponse
{
    private NotifyData data;

    public NotifyData getData() {
        return data;
    }

    public void setData(NotifyData data) {
        this.data = data;
    }
}
