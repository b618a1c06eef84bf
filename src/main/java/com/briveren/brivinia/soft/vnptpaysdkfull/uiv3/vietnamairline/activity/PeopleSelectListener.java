/*
 * Receives passenger-selection results from the dialog and keeps the click listener that opened
 * it, giving access to the home screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import app.ui.passenger.PassengerSelectDialog;

public class PeopleSelectListener implements PassengerSelectDialog.PassengerSelectListener {

    public final PeopleClickListener clickListener;

    public PeopleSelectListener(PeopleClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
