/*
 * Starts CashInActivity and puts an IdentificationFragment in its fragment container on the back
 * stack. It then clicks continue inside the view pager and expects IdentificationActivity to be
 * started next. The @After step waits out AsyncTask loads so their results arrive in this test.
 */
package app.identification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.ui.cashin.CashInActivity;
import com.briveren.brivinia.soft.vnptpaysdkfull.ui.identification.IdentificationActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wallet-level pages shown before cash-in lead to manual identification. */
@RunWith(RobolectricTestRunner.class)
public class IdentificationFragmentTest {
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    @Test
    public void levelPageContinuesToManualIdentification() {
        CashInActivity activity = Robolectric.buildActivity(CashInActivity.class).setup().get();
        // Idles first so the activity's own startup work has run before the fragment is replaced.
        shadowOf(Looper.getMainLooper()).idle();
        IdentificationFragment levels = new IdentificationFragment();
        // The fragment gets an empty Bundle, not null arguments.
        levels.setArguments(new Bundle());
        activity.getSupportFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.fragment, levels, null).commit();
        // The commit is asynchronous; idling runs it so getView is non-null on the next line.
        shadowOf(Looper.getMainLooper()).idle();

        // Looks up continue_button under the view pager.
        levels.getView().findViewById(R.id.view_pager).findViewById(R.id.continue_button).performClick();
        assertEquals(IdentificationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
