package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import g.d.a.a.k.a_2;

/**
 * Button action for the offline alert on unlink confirm; adds no work.
 */
public class NetworkErrorDismissAction implements a_2 {
    @Override
    public void a() {

    }
}
