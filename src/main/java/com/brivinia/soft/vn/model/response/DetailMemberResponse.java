/*
 * Carries a DataDetailMember payload in data next to the inherited success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.DataDetailMember;

public class DetailMemberResponse extends BaseResponse
{
    private DataDetailMember data;

    public DataDetailMember getData() {
        return data;
    }

    public void setData(DataDetailMember data) {
        this.data = data;
    }
}
