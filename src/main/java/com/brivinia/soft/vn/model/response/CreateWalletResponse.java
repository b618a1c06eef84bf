package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.FenbeNo.DataCreateWallet;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Create wallet response
 *
 */
@ToString
@EqualsAndHashCode(callSuper = true)
@Data
public class CreateWalletResponse extends BaseResponse
{
    /**
     * Create wallet object
     */
    private DataCreateWallet data;
}
