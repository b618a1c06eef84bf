package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.address.DataAddress;

/**
 * Response when request get city, district, ward
 *
 */
public class AddressResponse extends BaseResponse
{
    /**
     * Address data
     */
    private DataAddress data;

    /**
     * Returns null until setData runs; this class gives no default.
     */
    public DataAddress getData() {
        return data;
    }

    public void setData(DataAddress data) {
        this.data = data;
    }
}
