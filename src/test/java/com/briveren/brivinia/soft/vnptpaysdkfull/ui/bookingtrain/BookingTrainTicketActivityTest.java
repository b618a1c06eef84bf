/*
 * Robolectric tests of train booking. The station picker's reply is fed to onActivityResult by
 * hand, and the seat activity's inner tasks get their server replies straight through
 * onPostExecute, with no network. answer builds the Intent that the station search would return.
 * BackgroundTasks.finish runs after every test, and right after the seat activity is built, so
 * that loads a screen starts do not overlap the replayed callbacks or run into the next test.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingtrain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.Station;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.trainbooking.VimoTicket;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.JsonObject;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.train.booking.ui.OneWayBookingFragment;

/**
 * The train form opens on its one-way tab; a chosen departure station goes on to the arrival picker. A round trip whose
 * return-train search brings nothing stays on its outbound leg.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingTrainTicketActivityTest {
    /**
     * Runs after each test, so work a screen left queued is not carried into the next one.
     */
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    /**
     * Builds the picker's reply: a Station with code and name, plus a "type" extra of FROM or TO
     * that tells the screen which field to fill.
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
        // The one-way form is page index 1 of the pager, and the screen opens on it.
        assertEquals(1, activity.viewPager.getCurrentItem());

        // A FROM reply fills the departure field and at once starts the picker again with type TO.
        activity.onActivityResult(1, Activity.RESULT_OK, answer("FROM", "HNO", "Hà Nội"));
        assertEquals("Hà Nội", ((TextView) activity.findViewById(R.id.fromPlace)).getText().toString());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookingTrainSearchStationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TO", next.getStringExtra("type"));

        activity.onActivityResult(1, Activity.RESULT_OK, answer("TO", "SGO", "Sài Gòn"));
        // The fragment's searchTrain holds the station codes (HNO, SGO), while the text views show
        // the names.
        OneWayBookingFragment oneWay = (OneWayBookingFragment) activity.pagerAdapter.getPage(1);
        assertEquals("HNO", oneWay.searchTrain.getStartStation());
        assertEquals("SGO", oneWay.searchTrain.getEndStation());
        assertEquals("Sài Gòn", ((TextView) activity.findViewById(R.id.toPlace)).getText().toString());
    }

    @Test
    public void emptyReturnSearchKeepsTheOutboundSeatsOutbound() throws InterruptedException {
        // A train with an empty ToaXes list, so there are no coaches to choose from.
        String train = "{\"MacTau\":\"SE1\",\"NgayDi\":\"2026-12-20T00:00:00Z\",\"NgayDen\":\"2026-12-21T00:00:00Z\","
                + "\"NgayGioDi\":\"20/12 19:00\",\"NgayGioDen\":\"21/12 05:00\",\"ToaXes\":[]}";
        // A round trip (OneWay false) on its outbound leg (ChieuDi true), with an empty BackWay,
        // so the return leg is still to be searched.
        String trip = "{\"NumberPassenger\":1,\"OneWay\":false,\"ChieuDi\":true,\"GoWay\":{\"VimoTrain\":" + train + "},\"BackWay\":{}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VimoChoseSeatActivity.class).putExtra("search_train_data", trip);
        VimoChoseSeatActivity activity = Robolectric.buildActivity(VimoChoseSeatActivity.class, intent).setup().get();
        // Settles the activity's startup load before the callbacks are replayed, so it cannot
        // change the state the test sets up.
        BackgroundTasks.finish();
        // One ticket in the list gives the reservation reply a seat to act on.
        activity.tickets.add(new VimoTicket());
        // The reply nests JSON inside strings: responseCode "00", whose options string holds a
        // Data string whose Result has Status 1.
        JsonObject options = new JsonObject();
        options.addProperty("Data", "{\"Result\":[{\"Status\":1}]}");
        JsonObject reserved = new JsonObject();
        reserved.addProperty("responseCode", "00");
        reserved.addProperty("options", options.toString());

        // The outbound seats are reserved; the return-train search brings an empty reply.
        activity.new AddListTicketTask("").onPostExecute(reserved.toString());
        // An empty reply for the return-train search.
        activity.new SearchTrainTask("").onPostExecute("");
        // Continue again: the seats are still the outbound ones, and the return search is tried again.
        activity.new AddListTicketTask("").onPostExecute(reserved.toString());
        // After the second continue the trip is still on its outbound leg, the return leg has no
        // seats, and no next screen was started.
        assertTrue(activity.searchTrain.isChieuDi());
        assertNull(activity.searchTrain.getBackWay().getSeatArrayList());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
