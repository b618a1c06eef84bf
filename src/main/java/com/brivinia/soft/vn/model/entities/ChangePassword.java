/*
 * Holds the three password fields of a change request, each starting as an empty string.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;

@Data
public class ChangePassword {
    private String currentPassword = "";
    private String newPassword = "";
    private String confirmPassword = "";

    public boolean canEqual(Object o) {
        return o instanceof ChangePassword;
    }

    /**
     * True only if every field is non-null and non-empty, so a fresh instance returns false;
     * equality of the new and confirm values is not checked here.
     */
    public boolean checkInfo() {
        return currentPassword != null && !currentPassword.isEmpty()
                && newPassword != null && !newPassword.isEmpty()
                && confirmPassword != null && !confirmPassword.isEmpty();
    }
}
