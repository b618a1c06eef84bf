/*
 * Holds a wallet-creation response: an error description, request id, refresh token and a nested
 * Wallet object as its data.
 */
package com.brivinia.soft.vn.model.entities.FenbeNo;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DataCreateWallet extends BaseEntity {

    private String errorDescription;
    private String requestId;
    private String tokenRefresh;
    private Wallet data;
}
