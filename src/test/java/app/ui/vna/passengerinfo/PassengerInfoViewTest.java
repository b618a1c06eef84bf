package app.ui.vna.passengerinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Date of birth of a Vietnam Airlines passenger, picked in the date picker. */
@RunWith(RobolectricTestRunner.class)
public class PassengerInfoViewTest {

    /** Picks the birth date the given months back for a passenger of that page and checks it is kept. */
    private static void pickBirthDate(int page, String label, int monthsBack) {
        PassengerInfoView view = new PassengerInfoView(Robolectric.buildActivity(Activity.class).setup().get());
        view.setupPassenger(page, label, null, null, null, "");
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.MONTH, -monthsBack);

        view.dobDropdown.container.performClick();
        UIV3DateDefaultPickerV3 picker = (UIV3DateDefaultPickerV3) ShadowDialog.getLatestDialog();
        assertTrue(picker.getDatePicker().getMinDate() <= birth.getTimeInMillis()); // within the picker's reach
        picker.updateDate(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(String.format("%02d-%02d-%d", birth.get(Calendar.DAY_OF_MONTH), birth.get(Calendar.MONTH) + 1,
                birth.get(Calendar.YEAR)), view.getPassenger().getDateOfBirth());
    }

    @Test
    public void infantAndChildBirthDatesArePickedAndKept() {
        pickBirthDate(3, "Trẻ em (dưới 2 tuổi) 1", 6);
        pickBirthDate(2, "Trẻ em 1", 5 * 12);
    }
}
