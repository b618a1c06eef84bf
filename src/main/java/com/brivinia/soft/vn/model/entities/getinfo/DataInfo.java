/*
 * Customer lookup payload: an ArrayList of ItemInfo entries, with BaseEntity's fields included in
 * equals and hashCode.
 */
package com.brivinia.soft.vn.model.entities.getinfo;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Customer lookup data: the customers found for a phone number.
 */
@Data
@EqualsAndHashCode(callSuper = true)
public class DataInfo extends BaseEntity {
    private ArrayList<ItemInfo> items;
}
