/*
 * Carries the DataFocusUpdate payload returned for a focus update request, next to the inherited
 * success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.DataFocusUpdate;

/**
 * Response for focus update request
 *
 */
public class FocusUpdateResponse extends BaseResponse
{
    private DataFocusUpdate data;

    public DataFocusUpdate getData() {
        return data;
    }

    public void setData(DataFocusUpdate data) {
        this.data = data;
    }
}
