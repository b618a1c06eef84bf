package com.briveren.brivinia.soft.vnptpaysdkfull.ui.film;

import app.dialog.callback.ActionCallback;


/**
 * Passed along with the error dialog's button listener. onAction() is empty, so that click runs no extra
 * action.
 */
public class DialogCloseListener  implements ActionCallback {
    @Override
	public void onAction() {
    }
}
