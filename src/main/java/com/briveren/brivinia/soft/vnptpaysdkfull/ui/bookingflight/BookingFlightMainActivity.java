/*
 * Hosts BookingFlightFragment in the R.id.fragment container. A new fragment is added only when
 * the container is empty. When the activity is recreated, the fragment restored by the fragment
 * manager is kept and mainFragment stays null. fragmentManager is inherited from BaseActivity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingflight;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.payment.flight.BookingFlightFragment;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

public class BookingFlightMainActivity extends BaseActivity {

    public BookingFlightFragment mainFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_flight_main_activity);
        Fragment fragment = fragmentManager.findFragmentById(R.id.fragment);
        // Skipping the add when a fragment is already present prevents a second copy being stacked
        // after recreation.
        if (fragment == null) {
            mainFragment = new BookingFlightFragment();
            FragmentTransaction transaction = fragmentManager.beginTransaction();

            transaction.add(R.id.fragment, mainFragment);
            transaction.commit();
        }
    }

}
