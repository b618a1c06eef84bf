/*
 * Click listener that dismisses the alert dialog it was built with and does nothing else.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import android.view.View;

import app.ui.dialog.UIV3AlertDialog;

public class DialogDismissListener implements View.OnClickListener {
    public final UIV3AlertDialog dialog;

    public DialogDismissListener(UIV3AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
