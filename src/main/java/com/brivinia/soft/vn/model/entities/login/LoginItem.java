/*
 * Lombok data holder for a login result: user identity, contact details and an access token.
 */
package com.brivinia.soft.vn.model.entities.login;

import lombok.Data;

@Data
public class LoginItem {

    private String message;
    private Long id;
    private String username;
    private String access_token;
    private String full_name;
    private String email;
    private String phone_number;
}
