package com.brivinia.soft.vn.model.response;

import com.brivinia.soft.vn.model.entities.DataMember;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * Member info response from server
 *
 */
@ToString
@EqualsAndHashCode(callSuper = true)
@Data
public class MemberResponse extends BaseResponse
{
    /**
     * Member object info
     */
    private DataMember data;
}
