/*
 * Drives the phone step of LoginActivity under Robolectric. Each test builds the activity and
 * idles the main looper so the transaction that places PhoneInputFragment in R.id.fragment has
 * run. It then types into the phone field and clicks the fragment's continue button. The
 * assertions read the error view, the button's clickable state, and the fragment's and activity's
 * dialogs directly through their fields.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.brivinia.soft.vn.smartdealer.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.login.PhoneInputFragment;

/** Wallet login: the phone step. The phone check itself goes to a route whose base the native lib hides. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void phoneStepRejectsANumberOfNoCarrierAndOneTooLong() {
        // sessionTimeOut is set to false explicitly here, while the offline test passes no extras
        // at all; both tests expect to land on the phone step.
        Intent intent = new Intent().putExtra("sessionTimeOut", false);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PhoneInputFragment fragment = (PhoneInputFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        EditText phone = activity.findViewById(R.id.login_edt_phonenumber);
        View error = activity.findViewById(R.id.invalid_phone_error);

        // The error appears only once continue is clicked: typing this number leaves the button
        // clickable, and the click then shows the error and makes the button unclickable.
        phone.setText("0123456789");
        assertTrue(fragment.continueButton.isClickable());
        fragment.continueButton.performClick();
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(fragment.continueButton.isClickable());

        // After the first click, edits are re-checked as the text changes. A valid ten-digit
        // number hides the error with no click, and one more digit (eleven in all) brings it back
        // at once.
        phone.setText("0912345678");
        assertEquals(View.GONE, error.getVisibility());
        assertTrue(fragment.continueButton.isClickable());
        phone.setText("09123456789");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertFalse(fragment.continueButton.isClickable());
    }

    @Test
    public void phoneStepOfflineShowsTheNetworkNoticeAndNoSpinner() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PhoneInputFragment fragment = (PhoneInputFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // A null active network makes the device look offline; it is set after setup, so only the
        // click below sees it.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        ((EditText) activity.findViewById(R.id.login_edt_phonenumber)).setText("0912345678");
        fragment.continueButton.performClick();

        // Offline, the click is expected to open the fragment's alert dialog while the activity's
        // loading dialog stays closed.
        assertTrue(fragment.alertDialog.isShowing());
        assertFalse(activity.loadingDialog.isShowing());
    }
}
