/*
 * Wraps one LoginItem on BaseEntity; Lombok adds accessors, and equals and hashCode include
 * superclass state.
 */
package com.brivinia.soft.vn.model.entities.login;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@lombok.Data
public class Data extends BaseEntity {

    private LoginItem item;
}
