/*
 * Signs a user in through SessionManager and opens the profile edit activity. The activity
 * pre-fills its inputs from that user, and pressing confirm validates them before anything is
 * sent. The email checks run in order: a malformed address shows the invalid-email message, and an
 * empty one shows the empty-input message, both in the same emailError view. A sex value of -1
 * must leave the sex empty view visible.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.profile;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.session.SessionManager;

/**
 * Profile edit: the checks made before the update is sent. The update itself goes to a route whose base the
 * native lib hides.
 */
@RunWith(RobolectricTestRunner.class)
public class UIV3ActivityEditProfileTest {

    @Test
    public void badOrClearedEmailIsRefusedBeforeSending() {
        // Clears the singleton so the next getInstance builds a session holding this user only.
        SessionManager.instance = null;
        WalletUser user = new Gson().fromJson("{\"phoneNumber\":\"0912345678\",\"name\":\"NGUYEN VAN AN\",\"email\":\"an@mail.vn\"}", WalletUser.class);
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).saveLoginInfo(user, null, "tok", "abc12345");

        UIV3ActivityEditProfile activity = Robolectric.buildActivity(UIV3ActivityEditProfile.class).setup().get();
        // The inputs are filled from the signed-in user during setup.
        assertEquals("an@mail.vn", activity.emailInput.getText().toString());
        assertEquals("NGUYEN VAN AN", activity.nameInput.getText().toString());

        // "an@" has no domain, so it fails the email format check.
        activity.emailInput.setText("an@");
        activity.confirmButton.performClick();
        assertEquals(View.VISIBLE, activity.emailError.getVisibility());
        assertEquals(activity.getString(R.string.invalid_email), activity.emailError.getText().toString());

        // An empty field gets the empty-input message instead of the format message; the same
        // error view is reused.
        activity.emailInput.setText("");
        activity.confirmButton.performClick();
        assertEquals(activity.getString(R.string.warning_empty_input), activity.emailError.getText().toString());
    }

    @Test
    public void unknownSexIsNotShownAsMale() {
        SessionManager.instance = null;
        // A sex value outside the known values, here -1, is set through the JSON.
        WalletUser user = new Gson().fromJson("{\"phoneNumber\":\"0912345678\",\"name\":\"NGUYEN VAN AN\",\"sex\":-1}", WalletUser.class);
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).saveLoginInfo(user, null, "tok", "abc12345");

        UIV3ActivityEditProfile activity = Robolectric.buildActivity(UIV3ActivityEditProfile.class).setup().get();
        // The empty view being visible means no sex option is preselected.
        assertEquals(View.VISIBLE, activity.sexEmptyView.getVisibility());
    }
}
