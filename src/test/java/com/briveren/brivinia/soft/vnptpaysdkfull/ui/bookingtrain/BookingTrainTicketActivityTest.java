/*
 * Exercises the station pickers of BookingTrainTicketActivity. Results come back through
 * onActivityResult as a Station plus a FROM or TO type. A departure fills the from field and at
 * once starts BookingTrainSearchStationActivity for the arrival. An arrival fills the to field and
 * the search held by the one-way page.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.brivinia.soft.vn.smartdealer.R;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.train.booking.ui.OneWayBookingFragment;

/** The train form opens on its one-way tab; a chosen departure station goes on to the arrival picker. */
@RunWith(RobolectricTestRunner.class)
public class BookingTrainTicketActivityTest {
    /**
     * Runs after every test, passed or failed, so BackgroundTasks.finish is always reached.
     */
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    /**
     * Builds a picker result: a Station with its code and name, plus the type that says which end
     * it fills.
     */
    private static Intent answer(String type, String code, String name) {
        Station station = new Station();
        station.setMaGa(code);
        station.setTenGa(name);
        return new Intent().putExtra("station", station).putExtra("type", type);
    }

    @Test
    public void departureThenArrivalStationFillTheOneWaySearch() {
        BookingTrainTicketActivity activity = Robolectric.buildActivity(BookingTrainTicketActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The form opens on page 1 of its pager, the one-way tab.
        assertEquals(1, activity.viewPager.getCurrentItem());

        activity.onActivityResult(1, Activity.RESULT_OK, answer("FROM", "HNO", "Hà Nội"));
        assertEquals("Hà Nội", ((TextView) activity.findViewById(R.id.fromPlace)).getText().toString());
        // Picking a departure starts the station search again with type TO, so the arrival picker
        // follows without a tap.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookingTrainSearchStationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TO", next.getStringExtra("type"));

        activity.onActivityResult(1, Activity.RESULT_OK, answer("TO", "SGO", "Sài Gòn"));
        OneWayBookingFragment oneWay = (OneWayBookingFragment) activity.pagerAdapter.getPage(1);
        // The search keeps station codes (HNO, SGO), while the text views show station names.
        assertEquals("HNO", oneWay.searchTrain.getStartStation());
        assertEquals("SGO", oneWay.searchTrain.getEndStation());
        assertEquals("Sài Gòn", ((TextView) activity.findViewById(R.id.toPlace)).getText().toString());
    }
}
