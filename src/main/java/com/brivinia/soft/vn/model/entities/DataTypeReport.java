/*
 * BaseEntity subclass holding a list of Item entries; its equality also covers the inherited error
 * fields.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;

@Data
@EqualsAndHashCode(callSuper = true)
public class DataTypeReport extends BaseEntity {
    private ArrayList<Item> items;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof DataTypeReport;
    }
}
