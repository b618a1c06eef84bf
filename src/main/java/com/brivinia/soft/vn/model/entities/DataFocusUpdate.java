/*
 * BaseEntity subclass holding an OS type, a current version and an update-required value stored as
 * text.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DataFocusUpdate extends BaseEntity {
    private String os_type;
    private String current_version;
    private String update_required;

    /**
     * Overriding canEqual keeps a plain BaseEntity from comparing equal to this subclass.
     */
    @Override
    public boolean canEqual(Object o) {
        return o instanceof DataFocusUpdate;
    }
}
