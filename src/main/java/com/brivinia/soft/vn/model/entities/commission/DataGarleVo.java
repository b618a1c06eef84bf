/*
 * Carries a list of commission history entries over BaseEntity, and equals and hashCode include
 * the superclass fields.
 */
package com.brivinia.soft.vn.model.entities.commission;

import com.brivinia.soft.vn.model.entities.BaseEntity;

import java.util.ArrayList;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DataGarleVo extends BaseEntity {
    private ArrayList<CommissionHistoryItem> items ;
}
