/*
 * BaseEntity subclass holding a list of MemberItem entries, compared together with the inherited
 * error code and message.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;
import lombok.EqualsAndHashCode;

import java.util.ArrayList;

@Data
@EqualsAndHashCode(callSuper = true)
public class DataMember extends BaseEntity {
    private ArrayList<MemberItem> items;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof DataMember;
    }
}
