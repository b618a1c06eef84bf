/*
 * Customer list over BaseEntity plus a category_active string, and Lombok generates only getters,
 * setters and toString.
 */
package com.brivinia.soft.vn.model.entities.customer;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import java.util.ArrayList;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class CustomerData extends BaseEntity {
    private String category_active;
    private ArrayList<CustomerItem> item;
}
