package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

/**
 * Sign-up step that has the user type the new password again; it uses the password confirmation
 * screen.
 */
public class ActivitySignUpPasswordConfirm extends ActivityEkycConfirmPassword {
}
