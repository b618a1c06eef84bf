package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bank;

import g.d.a.a.k.a_2;

public class NetworkDialogAction implements a_2 {
    @Override
    public void a() {

    }
}
