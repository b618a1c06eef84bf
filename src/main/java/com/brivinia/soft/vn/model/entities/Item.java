/*
 * Report type with a name, an int value and a check flag; Lombok @Data generates accessors.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;

/**
 * One report type of the list-type-report response.
 */
@Data
public class Item {
    private String name;
    private int value;
    private boolean check;
}
