/*
 * Serializable entry holding a display name, an id, a selection flag and a Type that tags its
 * category. Lombok generates the accessors, equals, hashCode and toString.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;
import lombok.ToString;

import java.io.Serializable;

@Data
@ToString
public class EntityArrayAdapter  implements Serializable {
    private String name;
    private String id;
    private boolean isSelect;
    private Type type;

    public EntityArrayAdapter(String name, String id, boolean isSelect, Type type) {
        this.name = name;
        this.id = id;
        this.isSelect = isSelect;
        this.type = type;
    }

    /**
     * Kinds of entries, ranging from address levels (city to hamlet) to partners, agencies, needs
     * and packages.
     */
    public enum Type {
        CITY,
        DISTRICT,
        WARD,
        STREET,
        HAMLET,
        REGION,
        PARTNER,
        AGENCY,
        NEED,
        PACKAGE
    }
}
