/*
 * Product list payload as an ArrayList of ProductItem; Lombok builds accessors and includes
 * BaseEntity's fields in equality.
 */
package com.brivinia.soft.vn.model.entities.product;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Product list data, grouped by category.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DataProduct extends BaseEntity {
    private ArrayList<ProductItem> items;
}
