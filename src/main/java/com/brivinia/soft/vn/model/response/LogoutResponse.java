/*
 * BaseResponse holding a LogoutData payload with a hand-written getter and setter; data is null
 * until set.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.LogoutData;

/**
 * Response of user/logout.
 */
public class LogoutResponse extends BaseResponse
{
    private LogoutData data;

    public LogoutData getData() {
        return data;
    }

    public void setData(LogoutData data) {
        this.data = data;
    }
}
