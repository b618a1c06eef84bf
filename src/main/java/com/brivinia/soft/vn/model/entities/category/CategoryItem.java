/*
 * Category entry: id is a boxed Long and can be null, while sell_channel defaults to 0.
 */
package com.brivinia.soft.vn.model.entities.category;

import lombok.Data;

/**
 * A product category with its sell channel (1 invite, 2 create deal).
 */
@Data
public class CategoryItem {
    private Long id;
    private String display_name;
    private long sell_channel;
}
