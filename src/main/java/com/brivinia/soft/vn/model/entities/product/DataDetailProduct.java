/*
 * Wraps one DetailItem on BaseEntity; Lombok adds accessors and superclass-aware equals and
 * hashCode.
 */
package com.brivinia.soft.vn.model.entities.product;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class DataDetailProduct extends BaseEntity {
    private DetailItem item;
}
