package com.briveren.brivinia.soft.vnptpaysdkfull.ui.pvi.readpdf;

import g.d.a.a.k.a_2;

/**
 * Empty callback, so closing the dialog triggers nothing further.
 */
public class DismissCallback implements a_2 {
    @Override
    public void a() {

    }
}
