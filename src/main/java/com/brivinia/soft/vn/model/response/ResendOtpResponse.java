/*
 * Carries an InviteUser payload, the same type InviteUserResponse uses; the generated toString
 * prints only data.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.invite.InviteUser;

import lombok.ToString;

@ToString
public class ResendOtpResponse extends BaseResponse
{
    private InviteUser data;

    public InviteUser getData() {
        return data;
    }

    public void setData(InviteUser data) {
        this.data = data;
    }
}
