/*
 * Collects a one-time code and a new password twice; checkInfo returns true only when all three
 * are non-null and non-empty.
 */
package com.brivinia.soft.vn.model.entities;

import lombok.Data;

@Data
public class ForgotPassword {

    private String otp = "";

    private String newPassword = "";

    private String confirmPassword = "";


    public boolean checkInfo(){
        return !(otp == null || otp.isEmpty() || newPassword == null || newPassword.isEmpty() || confirmPassword == null || confirmPassword.isEmpty());
    }

}
