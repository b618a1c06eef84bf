package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import g.d.a.a.k.a_2;

/**
 * Simple callback for the dialog close button
 */
public class DialogCloseCallback implements a_2 {

    /**
     * a() has an empty body, so it adds no action of its own.
     */
    @Override
    public void a() {

    }
}
