/*
 * Carries either a list of DetailOrder entries or a single DetailOrder on BaseEntity.
 */
package com.brivinia.soft.vn.model.entities.order;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class Order extends BaseEntity {

    private List<DetailOrder> items;
    private DetailOrder item;
}
