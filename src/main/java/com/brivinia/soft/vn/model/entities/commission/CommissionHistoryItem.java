package com.brivinia.soft.vn.model.entities.commission;

import lombok.Data;

/**
 * One row of the commission history list.
 */
@Data
public class CommissionHistoryItem {
}
