/*
 * Carries a RenderSeldaVan payload in data; the generated toString prints only data, not the
 * inherited status fields.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.seldaVan.RenderSeldaVan;

import lombok.ToString;

@ToString
public class RenderSeldaVanResponse extends BaseResponse
{
    private RenderSeldaVan data;

    public RenderSeldaVan getData() {
        return data;
    }

    public void setData(RenderSeldaVan data) {
        this.data = data;
    }
}
