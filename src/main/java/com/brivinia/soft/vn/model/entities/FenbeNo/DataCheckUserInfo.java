/*
 * Holds a user-check response: an error description, a raw data string, request id and response
 * date, with equality including BaseEntity's state.
 */
package com.brivinia.soft.vn.model.entities.FenbeNo;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DataCheckUserInfo extends BaseEntity {

    private String errorDescription;
    private String data;
    private String requestId;
    private String responseDate;


}
