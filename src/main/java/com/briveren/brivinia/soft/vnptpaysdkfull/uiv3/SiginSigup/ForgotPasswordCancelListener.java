/*
 * Gives the cancel button a click listener with an empty body, so a tap does no work of its own.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.view.View;

/**
 * Cancel on the forgotten-password prompt: the wrapper dismisses the dialog, nothing more is done.
 */
public class ForgotPasswordCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
    }
}
