package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import g.d.a.a.k.a_2;

/**
 * An a_2 whose a() does nothing, for buttons needing no extra action.
 */
public class EmptyDismissCallback implements a_2 {

    @Override
    public void a() {
        // No action on button press.
    }
}
