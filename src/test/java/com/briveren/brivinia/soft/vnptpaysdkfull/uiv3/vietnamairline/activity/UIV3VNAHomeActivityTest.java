/*
 * Robolectric tests of the Vietnam Airlines booking screens. On the home screen, pick stands in
 * for the place chooser by checking that it was started and then handing back a location result.
 * Each search, swap and pick is followed by checks of the stored place history or of the refusal
 * dialog. Other tests build the fare, flight-info, date and place-picker screens from intents and
 * stored preferences. They check which screen opens next, how a chosen date is stored, and which
 * days stay selectable.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.vietnamairline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.vietnamairline.VietnamAirlineLocation;
import com.brivinia.soft.vn.smartdealer.R;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Places are picked for the Vietnam Airlines search, equal places are refused and searched places
 * are remembered. The search
 * itself is signed with a key of the native HidingUtil, so it is not run here.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3VNAHomeActivityTest {
    /**
     * Runs after every test, whatever the result, so BackgroundTasks is finished before the next
     * test starts.
     */
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    /**
     * Only the code and the name are set, the two fields these tests read or assert.
     */
    private static VietnamAirlineLocation place(String code, String name) {
        VietnamAirlineLocation l = new VietnamAirlineLocation();
        l.setCode_location(code);
        l.setName_location(name);
        return l;
    }

    /**
     * Clicks the place field, checks that the chooser was started, and then delivers RESULT_OK
     * with the location under "data", as the chooser would.
     */
    private static void pick(UIV3VNAHomeActivity activity, int viewId, VietnamAirlineLocation location) {
        activity.findViewById(viewId).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(UIV3VNAChooseAddressActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("data", location));
    }

    @Test
    public void pickedPlacesShowAndTheSamePlaceTwiceIsRefused() {
        UIV3VNAHomeActivity activity = Robolectric.buildActivity(UIV3VNAHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Search stays disabled until the places needed for the trip are chosen.
        assertFalse(activity.searchButton.isEnabled());

        activity.findViewById(R.id.llRoundTrip).performClick(); // one way: no return date needed
        pick(activity, R.id.placeFrom, place("HAN", "Hà Nội"));
        // "han" and "HAN" are still refused as the same place, so the check ignores case.
        pick(activity, R.id.placeTo, place("han", "Hà Nội"));
        // The chosen place is shown as "code - name".
        assertEquals("HAN - Hà Nội", activity.fromPlace.getTvAddress().getText().toString());
        assertTrue(activity.searchButton.isEnabled());

        activity.searchButton.performClick();
        assertEquals("Nơi đến và nơi đi trùng nhau. Quý khách vui lòng chọn lại",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_message)).getText().toString());
    }

    @Test
    public void searchedPlacesAreKeptNewestFirstWithoutRepeats() {
        UIV3VNAHomeActivity activity = Robolectric.buildActivity(UIV3VNAHomeActivity.class).setup().get();
        activity.findViewById(R.id.llRoundTrip).performClick();
        pick(activity, R.id.placeFrom, place("HAN", "Hà Nội"));
        pick(activity, R.id.placeTo, place("SGN", "Hồ Chí Minh"));
        activity.searchButton.performClick();
        activity.findViewById(R.id.ivReplace).performClick();
        activity.searchButton.performClick();
        pick(activity, R.id.placeFrom, place("DAD", "Đà Nẵng"));
        activity.searchButton.performClick();

        // The history is stored as a JSON string and read back into a list of locations.
        java.util.List<VietnamAirlineLocation> from = new com.google.gson.Gson().fromJson(activity.localStore.getVnaLocationFrom(),
                new LocationListTypeToken().getType());
        assertEquals(3, from.size());
        assertEquals("DAD", from.get(0).getCode_location());
        assertEquals("SGN", from.get(1).getCode_location());
        assertEquals("HAN", from.get(2).getCode_location());
    }

    @Test
    public void placeSearchWithoutConfiguredAreasKeepsTheScreenOpen() {
        // Area data with no entries.
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit()
                .putString("keyVnaMapProvince", "{\"data\":\"{}\"}").commit();
        UIV3VNAChooseAddressActivity picker = Robolectric.buildActivity(UIV3VNAChooseAddressActivity.class).setup().get();
        // Typing a search with no areas to match must not close the picker.
        picker.searchEditText.setText("HA");
        assertFalse(picker.isFinishing());
    }

    @Test
    public void tappingAFareOfAOneWayTicketOpensPassengerDetails() {
        // Empty other_data and class_type lists are enough for the fare screen to set up.
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit()
                .putString("keyVnaMapProvince", "{\"data\":\"{\\\"other_data\\\":[],\\\"class_type\\\":[]}\"}").commit();
        // One EL fare of 1250000 with booking code Q on one flight, HAN to SGN.
        String ticket = "{\"brandClassList\":[{\"brandClassId\":\"EL\",\"price\":\"1250000\",\"bookingList\":[{\"bookingCode\":\"Q\"}]}],"
                + "\"flightSegmentList\":[{\"operatingAirlineCode\":\"VN\",\"flightNumber\":\"213\",\"departureAirport\":\"HAN\",\"arrivalAirport\":\"SGN\"}]}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UIV3VNAChooseTicketPriceActivity.class)
                .putExtra("ticket", ticket).putExtra("data", "{\"isOneWay\":true}");
        UIV3VNAChooseTicketPriceActivity activity = Robolectric.buildActivity(UIV3VNAChooseTicketPriceActivity.class, intent).setup().get();

        // Tapping the EL fare of a one-way ticket goes straight to passenger details. Its booking
        // code becomes the first outbound booking's designator.
        activity.elPriceLayout.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UIV3VNAEnterInformationPersonalActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Q", activity.bookingData.getBookingTicketGoArrayList().get(0).getResBookDesigCode());
    }

    @Test
    public void roundTripMayLeaveOnTheDayItReturns() {
        // A round trip leaving 18 May and returning 20 May 2030.
        String data = "{\"isOneWay\":false,\"depatureTime\":\"2030-05-18T00:00:00\",\"arrivedTime\":\"2030-05-20T00:00:00\","
                + "\"locationGO\":{\"code_location\":\"HAN\"},\"locationBack\":{\"code_location\":\"SGN\"}}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UIV3VNAFlightInfo.class)
                .putExtra("data", data).putExtra("flight_data", "{\"flightTicketLst\":[]}");
        UIV3VNAFlightInfo activity = Robolectric.buildActivity(UIV3VNAFlightInfo.class, intent).setup().get();
        java.util.Calendar picked = java.util.Calendar.getInstance();
        picked.set(2030, java.util.Calendar.MAY, 20, 10, 30);

        // Picking 20 May at 10:30, the return day itself, is accepted as the departure date.
        activity.dateListener.onDateSelected(picked, 0);
        // The time of day is dropped: 10:30 is stored as T00:00:00.
        assertEquals("2030-05-20T00:00:00", activity.flightData.getDepatureTime());
    }

    @Test
    public void aNewerAnnouncedProvinceMapIsDownloadedOverTheCachedOne() {
        // Cached province data at version "1", while the VE_VIETNAM_AIRLINES config announces
        // version 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("SDK_VnptWallet", 0).edit()
                .putString("keyVnaMapProvince", "{\"data\":\"{}\"}").putString("keyVNAVersion", "1")
                .putString("configService", "{\"listServiceGroup\":[{\"listService\":[{\"serviceCode\":\"VE_VIETNAM_AIRLINES\","
                        + "\"config\":\"{\\\"version\\\":2}\"}]}]}").commit();
        java.util.List<Runnable> started = new java.util.ArrayList<>();
        // Started AsyncTasks are collected instead of run, so they can be counted without any
        // network.
        ShadowPausedAsyncTask.overrideExecutor(started::add);
        UIV3VNAHomeActivity activity = Robolectric.buildActivity(UIV3VNAHomeActivity.class).setup().get();
        assertEquals(2, activity.remoteVersion);
        assertEquals(1, started.size()); // the config fetch
    }

    @Test
    public void aRoundTripGoDateAllowsReturnsWithinSixMonthsOnly() {
        // Opens the date screen in round-trip mode.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UIV3VNATimeActivity.class).putExtra("IS_ROUNDTRIP", true);
        UIV3VNATimeActivity activity = Robolectric.buildActivity(UIV3VNATimeActivity.class, intent).setup().get();
        dayCell(activity, java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH)).performClick(); // today
        // Choosing the departure day moves the screen to the return tab, index 1.
        assertEquals(1, activity.tabSelection);
        ViewGroup header = (ViewGroup) activity.calendarView.getChildAt(0);
        // The header's third child moves forward one month, so seven clicks land seven months
        // ahead.
        for (int i = 0; i < 7; i++) header.getChildAt(2).performClick(); // next month
        // The 15th of the month seven months ahead is more than six months after today, so that
        // day cell is disabled.
        assertFalse(dayCell(activity, 15).isEnabled());
    }

    /**
     * The calendar's second child is a grid of rows of day cells. The first cell, in row order,
     * whose text equals the day is returned. If no cell matches, an AssertionError ends the test.
     */
    private static TextView dayCell(UIV3VNATimeActivity activity, int day) {
        ViewGroup grid = (ViewGroup) activity.calendarView.getChildAt(1);
        for (int r = 0; r < grid.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) grid.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                TextView cell = (TextView) row.getChildAt(c);
                if (cell.getText().toString().equals(String.valueOf(day))) return cell;
            }
        }
        throw new AssertionError("no day " + day);
    }
}
