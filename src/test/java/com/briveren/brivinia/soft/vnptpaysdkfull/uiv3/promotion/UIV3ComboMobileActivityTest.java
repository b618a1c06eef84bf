/*
 * Opens the combo activity with an MI_STEP extra and taps close. It checks that the step is
 * written to the SessionManager preferences under promotion_status_mi plus the user key, and that
 * the activity finishes. Pending background loads are drained after the test.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.brivinia.soft.vn.smartdealer.R;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.session.SessionManager;

/**
 * MI combo: closing the combo screen keeps the user's step. The step update from the server
 * is signed with a key of the native HidingUtil, so only the step the screen was opened with is seen.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3ComboMobileActivityTest {
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    @Test
    public void closeKeepsTheStepForThisUser() {
        UIV3ComboMobileActivity activity = Robolectric.buildActivity(UIV3ComboMobileActivity.class,
                new Intent().putExtra("MI_STEP", 6)).setup().get();
        // Close is pressed at once, so the stored step can only be the one from the intent.
        activity.findViewById(R.id.imgClose).performClick();

        SessionManager session = SessionManager.getInstance(activity);
        // The key carries the user suffix, so step 6 must be stored for this user rather than
        // under a shared key.
        assertEquals(6, session.preferences.getInt("promotion_status_mi" + session.getUserKey()));
        assertTrue(activity.isFinishing());
    }
}
