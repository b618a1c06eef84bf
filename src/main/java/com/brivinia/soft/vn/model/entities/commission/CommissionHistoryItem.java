/*
 * One commission row. Every field, amounts and times included, is kept as a String, so nothing is
 * parsed here.
 */
package com.brivinia.soft.vn.model.entities.commission;

import lombok.Data;

/**
 * One row of the commission history list: an order whose commission was earned.
 */
@Data
public class CommissionHistoryItem {
    private String order_id;
    private String order_value;
    private String commission;
    private String created_at;
    private String status_payment;
}
