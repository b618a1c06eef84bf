/*
 * Carries an InviteUser payload in data next to the inherited success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.invite.InviteUser;

public class InviteUserResponse extends BaseResponse
{
    private InviteUser data;

    public InviteUser getData() {
        return data;
    }

    public void setData(InviteUser data) {
        this.data = data;
    }
}
