package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus;

import g.d.a.a.k.a_2;

/**
 * No-op callback for the busy dialog's button in BookingBusTicketActivity. Pressing the button
 * triggers nothing further.
 */
public class EmptyCallback implements a_2 {
    @Override
    public void a() {
        // empty callback implementation
    }
}
