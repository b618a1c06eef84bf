/*
 * Adds no fields to BaseEntity; the generated toString lists no superclass fields.
 */
package com.brivinia.soft.vn.model.entities.invite;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.ToString;

@ToString
public class ValidateUser extends BaseEntity {
}
