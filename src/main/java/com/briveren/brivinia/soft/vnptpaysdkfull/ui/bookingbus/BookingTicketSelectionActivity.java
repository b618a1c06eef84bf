/*
 * Hosts a RouteSelectionFragment and passes it the dateRoute, fromPlace and toPlace extras from
 * the launching intent as its arguments.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.briveren.brivinia.soft.vnptpaysdkfull.common.BaseActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.booking.payment.RouteSelectionFragment;

public class BookingTicketSelectionActivity extends BaseActivity {
    public RouteSelectionFragment fragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.booking_bus_ticket_selection_activity);

        // If a fragment is already in the container, as when the activity is recreated, it is
        // kept, and no second one is added.
        boolean fragmentExist = (fragmentManager.findFragmentById(R.id.fragment) != null);
        if (!fragmentExist) {
            fragment = new RouteSelectionFragment();
            if (getIntent() != null) {
                Bundle bundle = new Bundle();
                bundle.putString("dateRoute", getIntent().getStringExtra("dateRoute"));
                bundle.putString("fromPlace", getIntent().getStringExtra("fromPlace"));
                bundle.putString("toPlace", getIntent().getStringExtra("toPlace"));

                fragment.setArguments(bundle);
            }



            FragmentTransaction ft = fragmentManager.beginTransaction();

            ft.replace(R.id.fragment, fragment, null);


            // The commit goes through even after the activity's state has been saved; the cost is
            // that the change can be lost when the state is later restored.
            ft.commitAllowingStateLoss();
        }

    }
}
