/*
 * Adds one user_name string to BaseEntity; Lombok supplies accessors and equality that includes
 * the superclass.
 */
package com.brivinia.soft.vn.model.entities.register;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DataReferCode extends BaseEntity {
    private String user_name;
}
