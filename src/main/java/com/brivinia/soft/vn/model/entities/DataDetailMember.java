/*
 * BaseEntity subclass wrapping one DetailMemberItem; equals and hashCode also cover the inherited
 * error code and message.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class DataDetailMember extends BaseEntity {
    private DetailMemberItem item;

    @Override
    public boolean canEqual(Object o) {
        return o instanceof DataDetailMember;
    }
}
