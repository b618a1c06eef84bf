package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import g.d.a.a.k.a_2;

/**
 * Button action for errorDialog; pressing OK adds no further work.
 */
public class OkDismissAction implements a_2 {
    @Override
    public void a() {
    }
}
