/*
 * Carries an InviteExtendData payload in data next to the inherited success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.customer.InviteExtendData;

public class InviteExtendResponse extends BaseResponse
{
    private InviteExtendData data;

    public InviteExtendData getData() {
        return data;
    }

    public void setData(InviteExtendData data) {
        this.data = data;
    }
}
