/*
 * Action callback whose onAction does nothing, for buttons needing no extra action.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.history;

import app.dialog.callback.ActionCallback;


public class EmptyDismissListener implements ActionCallback {
    @Override
    public void onAction() {

    }
}
