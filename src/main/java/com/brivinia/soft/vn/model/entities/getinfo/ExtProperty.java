/*
 * A name and value string pair, Serializable so ListProduct's writeList can store each entry.
 */
package com.brivinia.soft.vn.model.entities.getinfo;

import java.io.Serializable;

import lombok.Data;

@Data
public class ExtProperty implements Serializable {
    private String name;
    private String value;
}
