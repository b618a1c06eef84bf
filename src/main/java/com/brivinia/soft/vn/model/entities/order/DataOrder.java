/*
 * Order list payload as an ArrayList of DetailOrder, the type that DataDetailOrder holds singly.
 */
package com.brivinia.soft.vn.model.entities.order;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Order list data.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DataOrder extends BaseEntity {
    private ArrayList<DetailOrder> items;
}
