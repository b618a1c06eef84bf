package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import g.d.a.a.k.a_2;

/**
 * Does nothing; it is the OK action of the "only free seats" message.
 */
public class EmptySeatCallback implements a_2 {
    @Override
    public void a() {
    }
}
