package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.cashincashouttransfer;

import g.d.a.a.k.a_2;

/**
 * No-op action for the generic error dialog in ActivityCashIn.onError.
 */
public class EmptyDialogAction implements a_2 {
    @Override
    public void a() {

    }
}
