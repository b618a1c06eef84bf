/*
 * Robolectric tests of the flight screen. Each test writes Airticket rows straight into the app's
 * database, builds the activity and drains the main looper, then checks the list adapter, a
 * recycled row's checkout click, or the fragment's add-info task. Booking times are counted back
 * from the current clock, so the 24-hour window is tested against real time. The third test holds
 * the status answer behind a latch from BackgroundTasks.slowStatusServer, checks the loading
 * dialog while the answer waits, then releases the latch and joins every lookup thread.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingflight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import app.BackgroundTasks;
import app.database.FenbeNoDbHelper;
import app.payment.flight.BookingFlightFragment;

/** The flight screen lists the booked tickets of the last 24 hours, to pay or issue them. */
@RunWith(RobolectricTestRunner.class)
public class BookingFlightMainActivityTest {

    /**
     * Single-segment outbound JSON shared by every booked row; its city codes are what the first
     * test expects the row to show as place names.
     */
    private static final String OUTBOUND = "{\"Segments\":[{\"Airline\":\"VN\",\"FlightNo\":\"VN213\","
            + "\"DepartureTime\":\"2026-12-16T08:45:00\",\"TicketClass\":\"Economy\","
            + "\"Departure\":{\"CityCode\":\"HAN\"},\"Arrive\":{\"CityCode\":\"SGN\"}}]}";

    /**
     * Inserts one Airticket row whose _time is Unix seconds minus secondsAgo: 600 makes a booking
     * ten minutes old, and 2 * 24 * 3600 = 172800 makes one two days old.
     */
    private static void book(SQLiteDatabase db, String code, long secondsAgo) {
        ContentValues row = new ContentValues();
        row.put("_bookingCode", code);
        row.put("_outBound", OUTBOUND);
        row.put("_departTime", "2026-12-16");
        // Milliseconds are divided by 1000 to give seconds, and the result is stored as text.
        row.put("_time", String.valueOf(System.currentTimeMillis() / 1000 - secondsAgo));
        db.insert("Airticket", null, row);
    }

    @Test
    public void listsOnlyTicketsBookedInTheLastDay() {
        SQLiteDatabase db = new FenbeNoDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // This row is two days old, outside the window, while the next is ten minutes old; a count
        // of 1 therefore proves the older row is filtered out, not just that rows load.
        book(db, "OLD111", 2 * 24 * 3600);
        book(db, "NEW222", 600);
        // The rows are written and the connection closed before the activity is built, so the
        // screen finds them on its first load.
        db.close();

        BookingFlightMainActivity activity = Robolectric.buildActivity(BookingFlightMainActivity.class).setup().get();
        // Drains the main looper so that the list load queued during setup has run before the
        // adapter is read.
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter inflate a fresh row.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("NEW222", ((TextView) row.findViewById(R.id.busTicketCode)).getText().toString());
        assertEquals("Hà Nội", ((TextView) row.findViewById(R.id.departurePlace)).getText().toString());
        assertEquals("Hồ Chí Minh", ((TextView) row.findViewById(R.id.arrivalPlace)).getText().toString());
    }

    @Test
    public void payingARecycledRowPaysTheTicketItShows() {
        SQLiteDatabase db = new FenbeNoDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        book(db, "AAA111", 600);
        book(db, "BBB222", 300);
        db.close();

        BookingFlightMainActivity activity = Robolectric.buildActivity(BookingFlightMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ListView list = activity.findViewById(R.id.listView);
        android.view.View row = list.getAdapter().getView(0, null, list);
        // The view made for position 0 is handed back as convertView for position 1, the way
        // ListView recycles rows; the button must then act on the ticket bound last, not on the
        // one the view was first built for.
        row = list.getAdapter().getView(1, row, list);
        String shown = ((TextView) row.findViewById(R.id.busTicketCode)).getText().toString();
        row.findViewById(R.id.checkoutButton).performClick();
        // The fragment's booking data must carry the code the recycled row displays.
        assertEquals(shown, activity.mainFragment.bookingData.code);
    }

    @Test
    public void bookingStatusLookupDoesNotHoldTheScreen() throws Exception {
        BookingFlightMainActivity activity = Robolectric.buildActivity(BookingFlightMainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The fake status server keeps its answer until this latch is counted down.
        CountDownLatch answer = new CountDownLatch(1);
        List<Thread> lookups = BackgroundTasks.slowStatusServer(answer);
        BookingFlightFragment flights = activity.mainFragment;
        // AddInfoTask is an inner class, so it is created through the fragment instance.
        BookingFlightFragment.AddInfoTask addInfo = flights.new AddInfoTask(null);
        // The task's callbacks are called on the test thread in the order the task would use them,
        // without running its background step.
        addInfo.onPreExecute();

        // The booking code is held (101): its status lookup goes out and the answer is awaited off the screen.
        addInfo.onPostExecute("{\"responseCode\":\"101\",\"holdId\":\"H1\",\"transId\":\"T1\"}");
        // The dialog is still up while the answer is held, so onPostExecute returned without
        // waiting on the lookup.
        assertTrue(flights.loadingDialog.isShowing());

        // Releases the answer, joins each lookup thread so that none outlives the test, then
        // drains the looper so that results posted back to the screen run.
        answer.countDown();
        for (Thread lookup : lookups) {
            lookup.join();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
