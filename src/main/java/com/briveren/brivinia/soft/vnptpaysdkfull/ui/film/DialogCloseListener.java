package com.briveren.brivinia.soft.vnptpaysdkfull.ui.film;

import g.d.a.a.k.a_2;

/**
 * Passed along with the error dialog's button listener. a() is empty, so that click runs no extra
 * action.
 */
public class DialogCloseListener  implements a_2 {
    @Override
	public void a() {
    }
}
