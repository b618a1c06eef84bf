/*
 * Adds to BaseEntity six strings naming a contract, a token id and key, a base URL, an access
 * token and a contract URL; Lombok generates accessors.
 */
package com.brivinia.soft.vn.model.entities.seldaVan;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class RenderSeldaVan extends BaseEntity {
    /** The e-contract screen's input (InputData): the contract to sign and its server's access. */
    private String contractId;
    private String tokenId;
    private String tokenKey;
    private String baseUrl;
    private String accessToken;
    private String urlContract;
}
