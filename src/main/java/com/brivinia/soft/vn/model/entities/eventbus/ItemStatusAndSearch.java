/*
 * Bundles a StatusType with three strings, and the generated constructor takes status, channel,
 * keyword and category in that order.
 */
package com.brivinia.soft.vn.model.entities.eventbus;

import app.enums.StatusType;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class ItemStatusAndSearch {
    private StatusType status;
    private String channel;
    private String keyword;
    private String category;
}
