/*
 * Wraps one DetailUserItem on top of BaseEntity and adds it to the inherited equality and hash.
 */
package com.brivinia.soft.vn.model.entities.user;

import com.brivinia.soft.vn.model.entities.BaseEntity;

public class DataDetailUser extends BaseEntity {
    private DetailUserItem item;

    @Override
    public boolean canEqual(Object obj) {
        return obj instanceof DataDetailUser;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof DataDetailUser)) {
            return false;
        }
        DataDetailUser dataDetailUser = (DataDetailUser) obj;
        // Each side must accept the other through canEqual, then the inherited state and the item
        // must match; a null item equals only another null item.
        if (!dataDetailUser.canEqual(this) || !super.equals(obj)) {
            return false;
        }
        DetailUserItem item = getItem();
        DetailUserItem otherItem = dataDetailUser.getItem();
        if (item == null) {
            if (otherItem == null) {
                return true;
            }
        } else if (item.equals(otherItem)) {
            return true;
        }
        return false;
    }

    public DetailUserItem getItem() {
        return this.item;
    }

    public int hashCode() {
        int result = super.hashCode();
        DetailUserItem item = getItem();
        // A null item adds 43, so the hash is 59 times the inherited hash plus either 43 or the
        // item's own hash.
        return (item == null ? 43 : item.hashCode()) + (result * 59);
    }

    public void setItem(DetailUserItem item) {
        this.item = item;
    }

    public String toString() {
        // Prints only the item and leaves out inherited fields.
        return "DataDetailUser(item=" + getItem() + ")";
    }
}
