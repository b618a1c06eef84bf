/*
 * An ActionCallback whose onAction does nothing, for callers that need a no-op.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.readpdf;

import app.dialog.callback.ActionCallback;


public class DismissCallback implements ActionCallback {
    @Override
    public void onAction() {

    }
}
