package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.FenbeNo.DataCheckUserInfo;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Detail wallet info response from server
 *
 */
@ToString
@EqualsAndHashCode(callSuper = true)
@Data
public class CheckUserInfoResponse extends BaseResponse
{
    /**
     * Wallet info
     */
    private DataCheckUserInfo data;
}
