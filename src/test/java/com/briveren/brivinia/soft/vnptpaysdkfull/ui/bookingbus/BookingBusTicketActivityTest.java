package com.briveren.brivinia.soft.vnptpaysdkfull.ui.bookingbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.bus.DestinationObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 70: the bus search stays off until both places are picked, then turns on. */
@RunWith(RobolectricTestRunner.class)
public class BookingBusTicketActivityTest {

    private static Intent answer(String type, long id, String name) {
        return new Intent().putExtra("destinationObject", new DestinationObject(id, name, true)).putExtra("type", type);
    }

    @Test
    public void searchTurnsOnOncePlacesArePicked() {
        ActivityController<BookingBusTicketActivity> controller = Robolectric.buildActivity(BookingBusTicketActivity.class).setup();
        BookingBusTicketActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.searchButton.isClickable());

        activity.onActivityResult(1, Activity.RESULT_OK, answer("FROM", 24, "Hà Nội"));
        activity.onActivityResult(1, Activity.RESULT_OK, answer("TO", 29, "Hải Phòng"));
        assertEquals("Hải Phòng", activity.toPlaceView.getText().toString());
        controller.pause().resume();
        assertTrue(activity.searchButton.isClickable());
    }
}
