/*
 * Holds a name and value pair, Serializable so DetailItem can parcel lists of them.
 */
package com.brivinia.soft.vn.model.entities.product;

import java.io.Serializable;

import lombok.Data;

@Data
public class ExtendProperty implements Serializable {
    private String name;
    private String value;
}
