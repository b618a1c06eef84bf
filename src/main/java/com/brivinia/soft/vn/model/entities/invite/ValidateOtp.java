/*
 * Adds no members; carries only what BaseEntity declares, under its own type.
 */
package com.brivinia.soft.vn.model.entities.invite;

import com.brivinia.soft.vn.model.entities.BaseEntity;

public class ValidateOtp extends BaseEntity {
}
