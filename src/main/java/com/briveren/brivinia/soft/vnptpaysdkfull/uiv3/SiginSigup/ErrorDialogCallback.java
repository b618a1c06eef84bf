/*
 * Implements ActionCallback with an empty onAction, for a dialog that needs a callback but should
 * trigger nothing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.dialog.callback.ActionCallback;


/**
 * OK on the reset-password error dialog: closing the dialog is all it does, the user stays on the
 * password screen to try again.
 */
public class ErrorDialogCallback implements ActionCallback {

	@Override
	public void onAction() {
	}
}
