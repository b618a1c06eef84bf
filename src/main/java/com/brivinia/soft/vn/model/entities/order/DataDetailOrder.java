/*
 * Wraps a single DetailOrder in item; BaseEntity's fields also count in equality.
 */
package com.brivinia.soft.vn.model.entities.order;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Data of one order.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DataDetailOrder extends BaseEntity {
    private DetailOrder item;
}
