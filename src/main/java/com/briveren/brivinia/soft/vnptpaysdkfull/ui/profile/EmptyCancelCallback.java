package com.briveren.brivinia.soft.vnptpaysdkfull.ui.profile;

import g.d.a.a.k.a_2;

/**
 * Does nothing when run. It serves as a dialog cancel action that needs no follow-up.
 */
public class EmptyCancelCallback implements a_2 {

    @Override
    public void a() {

    }
}
