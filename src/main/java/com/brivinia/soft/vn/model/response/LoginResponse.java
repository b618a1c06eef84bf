/*
 * BaseResponse whose payload is the login package's Data type, not the entities package Data that
 * OtpResponse uses.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.login.Data;

/**
 * Response of the login requests.
 */
public class LoginResponse extends BaseResponse
{
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
