/*
 * A Robolectric test that registers the contacts provider class from UIV3TopupActivityTest under
 * the contacts authority, builds the data package screen, and hands its fragment a contact pick
 * result; the phone field must then hold that contact's number.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.mydata;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.ContactsContract;

import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.topup.UIV3TopupActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.BackgroundTasks;

/** A contact picked on the data package page fills its number into the phone field. */
@RunWith(RobolectricTestRunner.class)
public class MydataActivityTest {

    @Test
    public void aPickedContactFillsThePhone() throws Exception {
        // The provider is registered before the activity is built, so the contact lookup resolves
        // against it.
        Robolectric.setupContentProvider(UIV3TopupActivityTest.Contacts.class, ContactsContract.AUTHORITY);
        MydataActivity activity = Robolectric.buildActivity(MydataActivity.class).setup().get();
        BackgroundTasks.finish();

        // The picked contact is Data row 7, given as a URI under ContactsContract.Data; request
        // code 1 is the code the fragment reads as a contact pick.
        activity.mydataFragment.onActivityResult(1, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Data.CONTENT_URI, "7")));

        assertEquals("0912345678", activity.mydataFragment.phoneInput.getText().toString());
    }
}
