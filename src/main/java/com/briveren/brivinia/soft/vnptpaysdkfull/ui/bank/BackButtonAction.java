package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import g.d.a.a.k.a_2;

/**
 * Back button action of the unlink confirmation; its body is empty.
 */
public class BackButtonAction implements a_2 {
    @Override
    public void a() {

    }
}
