package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import g.d.a.a.k.a_2;

/**
 * Does nothing; it is the OK action of the "not enough seats chosen" message.
 */
public class IncompleteSelectionCallback implements a_2 {
    @Override
    public void a() {
    }
}
