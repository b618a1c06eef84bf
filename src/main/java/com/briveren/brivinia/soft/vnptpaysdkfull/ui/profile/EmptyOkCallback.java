package com.briveren.brivinia.soft.vnptpaysdkfull.ui.profile;

import g.d.a.a.k.a_2;

/**
 * Does nothing when run. It serves as a dialog OK action that needs no follow-up.
 */
public class EmptyOkCallback implements a_2 {

    @Override
    public void a() {

    }
}
