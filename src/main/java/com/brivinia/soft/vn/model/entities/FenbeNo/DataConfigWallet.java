/*
 * Carries wallet configuration values: a URL, an API key and a partner code, with equality
 * covering BaseEntity's state.
 */
package com.brivinia.soft.vn.model.entities.FenbeNo;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DataConfigWallet extends BaseEntity {
    private String url;
    private String apikey;
    private String partnerCode;
}
