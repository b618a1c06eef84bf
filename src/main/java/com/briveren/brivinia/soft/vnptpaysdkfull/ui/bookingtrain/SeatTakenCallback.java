package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import g.d.a.a.k.a_2;

/**
 * Does nothing; it is the OK action of the default dialog built in initDialog.
 */
public class SeatTakenCallback implements a_2 {
    @Override
    public void a() {
    }
}
