package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import g.d.a.a.k.a_2;

/**
 * Dialog button callback whose a() deliberately adds no action.
 */
public class DialogDismissListener implements a_2 {
    @Override
    public void a() {
        // No extra action when the dialog button is pressed
    }
}
