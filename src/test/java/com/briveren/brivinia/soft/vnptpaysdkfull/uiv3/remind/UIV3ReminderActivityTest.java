/*
 * Opens the reminder screen, taps create-bill and picks the first entry of the service dialog that
 * appears. The started intent must open UIV3EVNActivity with FROM_REMIND set. Background loads are
 * drained after the test.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.remind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.evn.UIV3EVNActivity;
import com.brivinia.soft.vn.smartdealer.R;

import app.BackgroundTasks;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Bill reminders. The list itself comes from bill/getRemindList, signed with a key from the native
 * HidingUtil; adding a new bill to be reminded of opens the chosen service's inquiry.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3ReminderActivityTest {
    @After
    public void finishLoads() throws InterruptedException {
        // Waits for the reminder screen's loads so none of them run into the next test.
        BackgroundTasks.finish();
    }

    @Test
    public void addingABillOpensTheChosenServiceFromTheReminders() {
        UIV3ReminderActivity activity = Robolectric.buildActivity(UIV3ReminderActivity.class).setup().get();
        // Lets the screen's posted setup finish before the create-bill view is clicked.
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.tvCreateBill).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 of the dialog's list leads to UIV3EVNActivity.
        shadowOf(dialog).clickOnItem(0);

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(UIV3EVNActivity.class.getName(), next.getComponent().getClassName());
        // The false default makes the assertion fail if the extra is missing.
        assertTrue(next.getBooleanExtra("FROM_REMIND", false));
    }
}
