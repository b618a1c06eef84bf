package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingInfo;

import g.k.c.c0.b_2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import q.b.a.q.c_2;
import q.b.a.q.h_2;
import q.b.a.q.m_2;
import q.b.a.q.n_2;

@n_2({
        "code",
        "status",
        "detail_info"
})
public class Ticket implements Serializable {

    @b_2("code")
    private String code;

    // Integer, so a missing status is null, and unboxing it throws NullPointerException.
    @b_2("status")
    private Integer status;

    // getDetailInfo returns null until a list is set, not an empty list.
    @b_2("detail_info")
    private List<DetailInfo> detailInfo = null;

    @h_2
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    @m_2("code")
    public String getCode() {
        return code;
    }

    @m_2("code")
    public void setCode(String code) {
        this.code = code;
    }

    @m_2("status")
    public Integer getStatus() {
        return status;
    }

    @m_2("status")
    public void setStatus(Integer status) {
        this.status = status;
    }

    @m_2("detail_info")
    public List<DetailInfo> getDetailInfo() {
        return detailInfo;
    }

    @m_2("detail_info")
    public void setDetailInfo(List<DetailInfo> detailInfo) {
        // Stores the caller's list without copying it.
        this.detailInfo = detailInfo;
    }

    @Override
    public String toString() {
        // Each DetailInfo prints through its own toString, extra entries included.
        return new StringBuilder().append("Ticket{").append("code=").append(code).append(", status=").append(status).append(", detailInfo=").append(detailInfo).append(", additionalProperties=").append(additionalProperties).append('}').toString();
    }

    @q.b.a.q.b_2
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @c_2
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

}
