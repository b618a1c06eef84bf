/*
 * Opens the wallet home activity twice, once signed out and once signed in, and taps the account
 * tab each time. Signed out, the tab shows a dialog whose positive button starts the phone login
 * screen for a result. Signed in through SessionManager, the pager moves to page 3 and the profile
 * fragment shows the stored balance with thousands separators. Both halves depend on
 * SessionManager.instance being cleared first, so the session from an earlier test does not carry
 * over.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.loginfragment.LoginInputPhoneWithFragment;
import com.brivinia.soft.vn.smartdealer.R;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.identification.ProfileFragment;
import app.session.SessionManager;

/** Wallet home: the account tab shows the balance; signed out, it asks for a login first. */
@RunWith(RobolectricTestRunner.class)
public class ActivityHomeTest {

    /**
     * Builds and resumes the home activity with isSignup false, then idles the main looper so the
     * fragments and pager are in place before any tab is clicked.
     */
    private static ActivityHome open() {
        ActivityHome home = Robolectric.buildActivity(ActivityHome.class, new Intent().putExtra("isSignup", false)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void accountTabShowsTheBalanceOrAsksForLogin() {
        // Clears the singleton so the first activity sees no signed-in user.
        SessionManager.instance = null;
        ActivityHome signedOut = open();
        signedOut.bottomBar.personalTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog is the login prompt; its positive button starts the login activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
        ShadowActivity.IntentForResult login = shadowOf(signedOut).getNextStartedActivityForResult();
        assertEquals(LoginInputPhoneWithFragment.class.getName(), login.intent.getComponent().getClassName());
        // The login activity is started for a result with request code 30000.
        assertEquals(30000, login.requestCode);

        WalletUser user = new Gson().fromJson("{\"phoneNumber\":\"0912345678\",\"name\":\"NGUYEN VAN AN\"}", WalletUser.class);
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        // Stores the user parsed from JSON with a token and a second credential string. The next
        // getInstance calls in the activities read this same session.
        session.saveLoginInfo(user, null, "tok", "abc12345");
        session.setAvailableBalance("1500000");
        ActivityHome home = open();
        home.bottomBar.personalTab.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The account tab is page index 3 of the pager, and fragments.get(3) is expected to be its
        // ProfileFragment.
        assertEquals(3, home.viewPager.getCurrentItem());
        ProfileFragment account = (ProfileFragment) home.fragments.get(3);
        // The stored "1500000" appears grouped with commas as "1,500,000", with no currency
        // suffix.
        assertEquals("1,500,000", ((TextView) account.getView().findViewById(R.id.tvSumAmount)).getText().toString());
    }
}
