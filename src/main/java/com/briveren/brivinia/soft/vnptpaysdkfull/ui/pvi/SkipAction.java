/*
 * An ActionCallback whose onAction body is empty and does nothing.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi;

import app.dialog.callback.ActionCallback;


public class SkipAction implements ActionCallback {
    @Override
    public void onAction() {
    }
}
