/*
 * A category entity with Lombok getters and setters that groups ProductItem entries under one
 * category id and name.
 */
package com.brivinia.soft.vn.model.entities.product;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Product extends BaseEntity {
    private String category_id;
    private String category_name;
    private List<ProductItem> items;
}
