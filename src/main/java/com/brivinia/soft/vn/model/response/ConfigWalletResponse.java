package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.FenbeNo.DataConfigWallet;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Config wallet response from server
 *
 */
@ToString
@Data
@EqualsAndHashCode(callSuper = true)
public class ConfigWalletResponse extends BaseResponse
{
    /**
     * Config wallet data
     */
    private DataConfigWallet data;
}
