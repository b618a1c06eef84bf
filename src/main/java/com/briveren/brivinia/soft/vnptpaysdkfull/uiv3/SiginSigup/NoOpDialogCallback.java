package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import app.dialog.callback.ActionCallback;


/**
 * Dialog action callback whose onAction does nothing at all.
 */
public class NoOpDialogCallback implements ActionCallback {

	@Override
	public void onAction() {
	}
}
