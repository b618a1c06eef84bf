/*
 * BaseResponse holding a DataRegister payload: the created account, the otp string and its expiry
 * time.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.register.DataRegister;

/**
 * Response of user/register-account.
 */
public class RegisterResponse extends BaseResponse
{
    private DataRegister data;

    public DataRegister getData() {
        return data;
    }

    public void setData(DataRegister data) {
        this.data = data;
    }
}
