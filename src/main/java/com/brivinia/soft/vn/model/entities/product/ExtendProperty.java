package com.brivinia.soft.vn.model.entities.product;

import lombok.Data;

@Data
public class ExtendProperty {
    private String name;
    private String value;
}
