/*
 * Bundles user, location and product strings. Each field starts empty rather than null, so unset
 * fields read as empty strings.
 */
package com.brivinia.soft.vn.model.entities.dto;

import lombok.Data;

@Data
public class InfoSend {
    private String userName = "";
    private String msisdn = "";
    private String categoryId = "";
    private String city = "";
    private String district = "";
    private String ward = "";
    private String street = "";
    private String address = "";
    private String productId = "";
    private String type = "";
}
