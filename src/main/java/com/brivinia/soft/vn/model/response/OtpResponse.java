/*
 * BaseResponse whose payload is the entities package's Data, a different type from LoginResponse's
 * Data.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.Data;

/**
 * Response of user/send-otp.
 */
public class OtpResponse extends BaseResponse
{
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }
}
