/*
 * A plain id and name pair, both strings; Lombok @Data supplies accessors and equality.
 */
package com.brivinia.soft.vn.model.entities.address;

import lombok.Data;

/**
 * One city, district or ward of an address list.
 */
@Data
public class ItemAddress {
    private String id;
    private String name;
}
