/*
 * Runs the bus and film booking screens under Robolectric, feeding their callbacks canned answers
 * instead of network replies. The tests cover: a destination list's Java serialization round trip;
 * the search button turning on once both places return from the picker; seat picking and its
 * running total; the passenger form's first state; and status checks after gateway or linked-card
 * payment. For the status checks, BackgroundTasks.slowStatusServer and a latch keep the answer
 * pending while the test asserts on the dialogs. The latch is then released and the threads
 * joined. The last test hands a seat answer to a destroyed film seat screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.Looper;
import android.os.Parcel;

import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bank.WalletBankCustom;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.billpayment.InquirePartnerResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bus.DestinationObject;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.bus.GetDestinationResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.BookingBusSuccess;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.carbooking.vexere.SearchRouteData;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.AddTicketFilmResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.film.SessionResult;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.loan.GetCommonResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.model.paymentV2.CreateTransactionResponse;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.film.FilmGetSeatMapActivity;
import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.BackgroundTasks;
import app.booking.payment.BusCustomerInfoFragment;
import app.booking.payment.BusPaymentDetailFragment;
import app.booking.payment.BusSeatMapFragment;
import app.booking.payment.PaymentWebViewFragment;
import app.booking.payment.RouteItemActionListener;
import app.booking.payment.RouteResponseCallback;
import app.booking.payment.RouteSelectionFragment;
import app.booking.payment.SeatMapResponseCallback;
import app.film.booking.FilmSeatFragment;
import app.film.booking.PaymentDetailFragment;

/**
 * The bus search waits for both places, and a destination list survives serialization; the seat map of a route adds up the seats picked; the passenger form waits for
 * its fields; the gateway page and a linked card's payment (a bus or a film ticket's) check the payment's status without
 * holding the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BookingBusTicketActivityTest {

    /**
     * Builds the result a place picker returns: a DestinationObject with the given id and name,
     * plus "FROM" or "TO" under "type". The Parcelable cast picks that putExtra overload, so the
     * object travels as a Parcelable.
     */
    private static Intent answer(String type, long id, String name) {
        return new Intent().putExtra("destinationObject", (Parcelable) new DestinationObject(id, name, true)).putExtra("type", type);
    }

    @Test
    public void aDestinationListSurvivesSerialization() throws Exception {
        // A freshly obtained Parcel is empty, so CREATOR builds a response from nothing and the
        // destinations are set afterwards.
        GetDestinationResponse response = GetDestinationResponse.CREATOR.createFromParcel(Parcel.obtain());
        response.setDestinations(Collections.singletonList(new DestinationObject(7, "Hà Nội", true)));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Standard Java serialization writes the response and every object it holds; it throws
        // NotSerializableException if any of them cannot be written.
        new ObjectOutputStream(bytes).writeObject(response);

        Object back = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        // Finding the name after reading the response back proves the destinations list came
        // through the round trip.
        assertEquals("Hà Nội", ((GetDestinationResponse) back).getDestinations().get(0).getName());
    }

    @Test
    public void searchTurnsOnOncePlacesArePicked() {
        ActivityController<BookingBusTicketActivity> controller = Robolectric.buildActivity(BookingBusTicketActivity.class).setup();
        BookingBusTicketActivity activity = controller.get();
        // Idling runs whatever the activity posted during setup, so the button state read next is
        // the settled one.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.searchButton.isClickable());

        // Request code 1 and RESULT_OK mimic the picker returning; "FROM" and "TO" tell the
        // activity which place each answer fills.
        activity.onActivityResult(1, Activity.RESULT_OK, answer("FROM", 24, "Hà Nội"));
        activity.onActivityResult(1, Activity.RESULT_OK, answer("TO", 29, "Hải Phòng"));
        assertEquals("Hải Phòng", activity.toPlaceView.getText().toString());
        // The button is checked only after a pause and a resume, so the test covers its state once
        // the screen has resumed.
        controller.pause().resume();
        assertTrue(activity.searchButton.isClickable());
    }

    /**
     * One coach of two rows by two columns holds three seats: A1 at 200000 and B1 at 250000 are
     * free, and A2 is taken.
     */
    private static final String SEATS = "{\"data\":{\"num_coaches\":1,\"coach_seat_template\":[{\"coach_num\":1,"
            + "\"num_rows\":2,\"num_cols\":2,\"seats\":["
            + "{\"seat_code\":\"A1\",\"row_num\":1,\"col_num\":1,\"is_available\":true,\"fare\":200000},"
            + "{\"seat_code\":\"A2\",\"row_num\":1,\"col_num\":2,\"is_available\":false,\"fare\":200000},"
            + "{\"seat_code\":\"B1\",\"row_num\":2,\"col_num\":1,\"is_available\":true,\"fare\":250000}]}]}}";

    @Test
    public void seatMapAnswerOpensTheSeatsAndPickedSeatsAddUp() {
        Intent route = new Intent().putExtra("dateRoute", "16/12/2026").putExtra("fromPlace", "Hà Nội").putExtra("toPlace", "Hải Phòng");
        BookingTicketSelectionActivity activity = Robolectric.buildActivity(BookingTicketSelectionActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The route list is the first fragment in R.id.fragment, and the callback chain below is
        // built around it.
        RouteSelectionFragment routes = (RouteSelectionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);

        GetCommonResponse answer = new GetCommonResponse();
        answer.setDataOutput(SEATS);
        // The seat map answer goes straight to SeatMapResponseCallback, wrapped around the route
        // fragment's callbacks, instead of arriving from the network. After the looper runs,
        // BusSeatMapFragment must hold the container.
        new SeatMapResponseCallback(new RouteItemActionListener(new RouteResponseCallback(routes)), new SearchRouteData()).onSuccess(answer);
        shadowOf(Looper.getMainLooper()).idle();
        BusSeatMapFragment seats = (BusSeatMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);

        // The positions passed to onSeatClick follow the order of the seats array.
        seats.floor1Adapter.listener.onSeatClick(0); // A1
        seats.floor1Adapter.listener.onSeatClick(2); // B1
        // amount and seatCodeView are static on BusSeatMapFragment, so they are shared by every
        // instance. Here A1's 200000 plus B1's 250000 gives 450000.
        assertEquals(450000, BusSeatMapFragment.amount);
        assertEquals("A1, B1", BusSeatMapFragment.seatCodeView.getText().toString());
        seats.floor1Adapter.listener.onSeatClick(1); // A2 is taken
        assertEquals(activity.getString(R.string.seat_not_available),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_message)).getText().toString());
        // Clicking a picked seat again gives it back: 450000 minus A1's 200000 leaves 250000, with
        // only B1 listed.
        seats.floor1Adapter.listener.onSeatClick(0); // A1 again: given back
        assertEquals(250000, BusSeatMapFragment.amount);
        assertEquals("B1", BusSeatMapFragment.seatCodeView.getText().toString());
    }

    @Test
    public void passengerFormOpensWithContinueOff() {
        Intent route = new Intent().putExtra("dateRoute", "16/12/2026").putExtra("fromPlace", "Hà Nội").putExtra("toPlace", "Hải Phòng");
        BookingTicketSelectionActivity activity = Robolectric.buildActivity(BookingTicketSelectionActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RouteSelectionFragment routes = (RouteSelectionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        GetCommonResponse answer = new GetCommonResponse();
        answer.setDataOutput(SEATS);
        new SeatMapResponseCallback(new RouteItemActionListener(new RouteResponseCallback(routes)), new SearchRouteData()).onSuccess(answer);
        shadowOf(Looper.getMainLooper()).idle();
        BusSeatMapFragment seats = (BusSeatMapFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);

        seats.floor1Adapter.listener.onSeatClick(0); // A1
        // With one seat picked, continue opens the passenger form in the same container once the
        // looper runs.
        seats.getView().findViewById(R.id.continue_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        BusCustomerInfoFragment form = (BusCustomerInfoFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // Nothing has been typed into the form, so continue must start off unclickable.
        assertFalse(form.continueButton.isClickable());
    }

    @Test
    public void gatewaySuccessPageChecksStatusWithoutHoldingTheScreen() throws Exception {
        Intent route = new Intent().putExtra("dateRoute", "16/12/2026").putExtra("fromPlace", "Hà Nội").putExtra("toPlace", "Hải Phòng");
        BookingTicketSelectionActivity activity = Robolectric.buildActivity(BookingTicketSelectionActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch answer = new CountDownLatch(1);
        // The latch is counted down only after the pending-state assertion. The returned threads
        // are joined at the end so none outlives the test.
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);
        Bundle args = new Bundle();
        args.putString("urlRedirect", "https://gateway.example/pay");
        args.putString("merchantOrderId", "BUS1");
        // The partner response and booking are passed only as empty objects; the redirect URL and
        // order id are the values set.
        args.putSerializable("inquirePartnerResponse", new InquirePartnerResponse());
        args.putSerializable("bookingBusSuccess", new BookingBusSuccess());
        PaymentWebViewFragment page = new PaymentWebViewFragment();
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, page).commitNow();

        // Calling the WebViewClient directly with a URL ending in paymentgw/success.html stands in
        // for the gateway redirecting there after payment.
        page.webView.getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://gateway.example/paymentgw/success.html");
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        // The main looper went idle while the answer was still held, so the wait runs off the main
        // thread. Meanwhile the progress dialog is up and the result dialog has not appeared.
        assertTrue(page.progressDialog.isShowing() && !page.resultDialog.isShowing());

        // Releasing the latch lets the held answer through; joining the threads and idling again
        // delivers it before the test ends.
        answer.countDown();
        for (Thread check : checks) {
            check.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linkedCardPaymentChecksStatusWithoutHoldingTheScreen() throws Exception {
        Intent route = new Intent().putExtra("dateRoute", "16/12/2026").putExtra("fromPlace", "Hà Nội").putExtra("toPlace", "Hải Phòng");
        BookingTicketSelectionActivity activity = Robolectric.buildActivity(BookingTicketSelectionActivity.class, route).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);
        Bundle args = new Bundle();
        // "CONNECTED" under paymentSelected picks the linked-card path, with an empty
        // WalletBankCustom as the card.
        args.putString("paymentSelected", "CONNECTED");
        args.putSerializable("walletBankCustom", new WalletBankCustom());
        args.putSerializable("bookingBusSuccess", new BookingBusSuccess());
        BusPaymentDetailFragment payment = new BusPaymentDetailFragment();
        payment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, payment).commitNow();

        // Back from the card's OTP screen.
        payment.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("merchantOrderId", "BUS1"));
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        // As on the gateway page, the progress dialog is up and the error dialog hidden while the
        // answer is held.
        assertTrue(payment.progressDialog.isShowing() && !payment.errorDialog.isShowing());

        answer.countDown();
        for (Thread check : checks) {
            check.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void filmLinkedCardPaymentChecksStatusWithoutHoldingTheScreen() throws Exception {
        // The seat screen starts from an empty AddTicketFilmResponse, and the payment fragment is
        // then placed over it.
        Intent seats = new Intent().putExtra("addTicketFilmResponse", new AddTicketFilmResponse());
        FilmGetSeatMapActivity activity = Robolectric.buildActivity(FilmGetSeatMapActivity.class, seats).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> checks = BackgroundTasks.slowStatusServer(answer);
        Bundle args = new Bundle();
        // "FILM123" under paymentType and "CONNECTED" under paymentSelected set the film
        // linked-card path; the response and card objects are empty.
        args.putString("paymentType", "FILM123");
        args.putString("paymentSelected", "CONNECTED");
        args.putSerializable("createTransactionResponse", new CreateTransactionResponse());
        args.putSerializable("walletBankCustom", new WalletBankCustom());
        PaymentDetailFragment payment = new PaymentDetailFragment();
        payment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment, payment).commitNow();

        // Back from the card's OTP screen.
        payment.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("merchantOrderId", "FILM1"));
        shadowOf(Looper.getMainLooper()).idle(); // the first status check goes out
        // The same check runs on the film screen's own dialogs: loadingDialog is up and
        // messageDialog hidden.
        assertTrue(payment.loadingDialog.isShowing() && !payment.messageDialog.isShowing());

        answer.countDown();
        for (Thread check : checks) {
            check.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void leavingWhileTheFilmSeatsLoadDoesNotCrash() throws Exception {
        // With no booked tickets' answer the screen asks for the session's seats; the user leaves before they arrive.
        Intent session = new Intent().putExtra("sessionResult", new SessionResult());
        ActivityController<FilmGetSeatMapActivity> screen = Robolectric.buildActivity(FilmGetSeatMapActivity.class, session).setup();
        FilmSeatFragment seats = screen.get().seatMapFragment;
        // Pause, stop and destroy remove the screen before the seat answer arrives.
        screen.pause().stop().destroy();

        // The server's empty answer (the real request can't be signed here: its key is in the native HidingUtil).
        seats.new SeatDataTask(seats.seatDataRequest).onPostExecute("");
        // The class has no @After step, so finish is called here. The test passes if the empty
        // answer on the destroyed screen throws nothing.
        BackgroundTasks.finish();
    }

}
