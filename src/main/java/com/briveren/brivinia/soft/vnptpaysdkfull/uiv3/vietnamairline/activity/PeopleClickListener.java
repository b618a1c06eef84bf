/*
 * Opens the passenger-count dialog on click. It seeds the dialog with the home screen's current
 * adult, child and baby counts and attaches a PeopleSelectListener built from this listener.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import android.os.Bundle;
import android.view.View;

import app.ui.passenger.PassengerSelectDialog;

public class PeopleClickListener implements View.OnClickListener {
    public final UIV3VNAHomeActivity homeActivity;

    public PeopleClickListener(UIV3VNAHomeActivity flightInfo) {
        this.homeActivity = flightInfo;
    }

    @Override
    public void onClick(View v) {
        PassengerSelectDialog dialog = new PassengerSelectDialog();
        Bundle b = new Bundle();
        b.putInt("ADULT", homeActivity.adultCount);
        b.putInt("CHILD", homeActivity.childCount);
        b.putInt("BABY", homeActivity.babyCount);
        dialog.setArguments(b);
        // The result listener keeps this click listener, which exposes homeActivity, so selection
        // results can reach the home screen's counts.
        dialog.listener = new PeopleSelectListener(this);
        dialog.show(homeActivity.getSupportFragmentManager(), "SelectPeople");
    }
}
