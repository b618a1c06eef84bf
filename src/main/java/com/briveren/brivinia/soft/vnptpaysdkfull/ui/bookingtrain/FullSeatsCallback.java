package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import g.d.a.a.k.a_2;

/**
 * Does nothing; it is the OK action of the "all seats chosen" message.
 */
public class FullSeatsCallback implements a_2 {
    @Override
    public void a() {
    }
}
