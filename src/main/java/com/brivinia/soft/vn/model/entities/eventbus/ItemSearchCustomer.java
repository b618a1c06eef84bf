/*
 * A plain holder of three strings, built in one call by the all-args constructor in declared
 * order.
 */
package com.brivinia.soft.vn.model.entities.eventbus;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ItemSearchCustomer {
    private String msisdn;
    private String productCode;
    private String dateExpired;
}
