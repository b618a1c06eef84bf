/*
 * Adds one String item to BaseEntity; equality includes BaseEntity's fields.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;
import lombok.EqualsAndHashCode;

@EqualsAndHashCode(callSuper = true)
@Data
public class ReadNotifyData extends BaseEntity {
    private String item;
}
