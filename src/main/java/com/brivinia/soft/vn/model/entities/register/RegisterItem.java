/*
 * The created account: a boxed Long id, which can be null, and its phone_number string.
 */
package com.brivinia.soft.vn.model.entities.register;

import lombok.Data;

/**
 * The account created by a registration.
 */
@Data
public class RegisterItem {
    private Long id;
    private String phone_number;
}
