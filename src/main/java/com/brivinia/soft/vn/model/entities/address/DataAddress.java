/*
 * Address list payload: an ArrayList of ItemAddress on top of BaseEntity, whose fields also count
 * in equality.
 */
package com.brivinia.soft.vn.model.entities.address;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DataAddress extends BaseEntity {
    private ArrayList<ItemAddress> items;
}
