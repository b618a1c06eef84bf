/*
 * Wraps one ItemReport in a BaseEntity; item is also reachable directly as a public field.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class RevenueReport extends BaseEntity {

    public ItemReport item;

}
