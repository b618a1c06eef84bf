/*
 * Wraps one CommissionItem on top of BaseEntity, and equality also compares the inherited
 * BaseEntity fields.
 */
package com.brivinia.soft.vn.model.entities.commission;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DataCommission extends BaseEntity {
    private CommissionItem item;
}
