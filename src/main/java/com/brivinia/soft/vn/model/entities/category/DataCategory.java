/*
 * Holds the category list as an ArrayList of CategoryItem. callSuper = true makes BaseEntity's
 * fields count in equality too.
 */
package com.brivinia.soft.vn.model.entities.category;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Category list data.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DataCategory extends BaseEntity {
    private ArrayList<CategoryItem> items;
}
