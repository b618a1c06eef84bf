package com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking;

import java.io.Serializable;

import q.b.a.q.m_2;

/**
 * id is boxed, so it stays null when unset, and unboxing it into an int then throws.
 */
public class State implements Serializable {

    @m_2("id")
    private Integer id;
    @m_2("name")
    private String name;

    @m_2("id")
    public Integer getId() {
        return id;
    }

    @m_2("name")
    public String getName() {
        return name;
    }

    @m_2("id")
    public void setId(Integer id) {
        this.id = id;
    }

    @m_2("name")
    public void setName(String name) {
        this.name = name;
    }
}
