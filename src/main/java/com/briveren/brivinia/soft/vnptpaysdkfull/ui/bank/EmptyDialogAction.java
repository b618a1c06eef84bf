package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import g.d.a.a.k.a_2;

/**
 * Button action for the offline dialog in onCreate; pressing it adds no work.
 */
public class EmptyDialogAction implements a_2 {
    @Override
    public void a() {

    }
}
