/*
 * An ActionCallback whose onAction does nothing at all when invoked.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi;

import app.dialog.callback.ActionCallback;


public class CancelAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
