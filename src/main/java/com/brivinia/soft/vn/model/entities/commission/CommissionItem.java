/*
 * Commission figures are kept as strings next to a list of history entries, with Lombok-generated
 * accessors and equality.
 */
package com.brivinia.soft.vn.model.entities.commission;

import java.util.ArrayList;

import lombok.Data;

@Data
public class CommissionItem {
    private String waiting_order;
    private String commission;
    private String success_order;
    private String balance;
    private ArrayList<CommissionHistoryItem> commission_history;
}
