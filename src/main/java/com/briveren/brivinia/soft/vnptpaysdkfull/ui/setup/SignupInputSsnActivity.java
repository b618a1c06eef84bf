package com.briveren.brivinia.soft.vnptpaysdkfull.ui.setup;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup.ActivitySignUpInputIdentifi;

/**
 * Sign-up step that asks for the identity document number; opened from home when the wallet still
 * lacks it.
 */
public class SignupInputSsnActivity extends ActivitySignUpInputIdentifi {
}
