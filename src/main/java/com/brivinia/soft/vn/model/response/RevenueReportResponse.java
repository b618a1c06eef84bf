/*
 * Carries a RevenueReport payload in data next to the inherited success flag and status code.
 */
package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.RevenueReport;

/**
 * Revenue report response
 *
 */
public class RevenueReportResponse extends BaseResponse
{
    /**
     * Main data
     */
    private RevenueReport data;

    public RevenueReport getData() {
        return data;
    }

    public void setData(RevenueReport data) {
        this.data = data;
    }
}
