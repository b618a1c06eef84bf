/*
 * Groups a user's name, email and payment number as a plain value object with Lombok accessors.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class UserDataSave {
    private String name;
    private String email;
    private String numberPay;
}
