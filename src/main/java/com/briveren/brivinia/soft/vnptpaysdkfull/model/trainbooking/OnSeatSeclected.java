/*
 * Has a single abstract method, so a lambda or method reference can serve as the listener.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking;

import android.view.View;

/** Told when a seat of a wagon map is tapped: the seat number, its new state and the seat view. */
public interface OnSeatSeclected {
    void onSeatSeclected(int seatNumber, boolean selected, View view);
}
