package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.commission.DataCommission;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Commission response
 *
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString
public class CommissionResponse extends BaseResponse
{
    /**
     * The commission object
     */
    private DataCommission data;

}
