/*
 * Exercises the login screen of the home graph in four cases. A phone login saves the token and,
 * with the save box ticked, the account; a refused login stays put; staff log in by email; and the
 * app-version check runs at start. Answers are registered before the taps and the backend is
 * settled. The tests then check the request query, stored preferences, toast and current
 * destination.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dialog.FocusUpdateDialog;

/** Dealer login from the home tab's graph, with the app-version check. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @Test
    public void loginSavesTheTokenAndRememberedAccountThenOpensHome() {
        DealerApp app = new DealerApp().start();
        // The two fields say what they take: the phone line's hint, the password field's title.
        assertEquals("Phone number", app.<EditText>view(R.id.edtPhoneNumber).getHint().toString());
        assertEquals("Password", app.<EditTextField>view(R.id.edtPassword).titleView.getText().toString());
        // LOGIN_OK is the shared successful answer, and its token tok-1 is what ends up in
        // prefToken.
        app.backend.answer("user/login", DealerApp.LOGIN_OK);
        app.type(R.id.edtPhoneNumber, "0912345678");
        app.type(R.id.edtPassword, "secret1");
        // Ticking cbSave is what makes the phone and password be stored under userNameCTV and
        // passwordCTV.
        app.click(R.id.cbSave);
        app.click(R.id.btnLogin);
        app.backend.settle();
        // startsWith is used because this test does not fix the fcm_token value that ends the
        // query.
        assertTrue(app.backend.request("user/login").startsWith(
                "/api/web/index.php/user/login?username=0912345678&password=secret1&fcm_token="));
        assertEquals("tok-1", app.prefs().get("prefToken", String.class));
        assertEquals("0912345678", app.prefs().get("userNameCTV", String.class));
        assertEquals("secret1", app.prefs().get("passwordCTV", String.class));
        assertEquals(R.id.homeFragment, app.homeNav().getCurrentDestination().getId());
    }

    @Test
    public void refusedLoginStaysOnLoginWithTheServersMessage() {
        DealerApp app = new DealerApp().start();
        // An answer with success false and errorCode 1: its errorMessage is expected as the toast,
        // with no navigation away from login.
        app.backend.answer("user/login", "{\"success\":false,\"statusCode\":200,\"data\":{\"errorCode\":1,\"errorMessage\":\"Sai mat khau\"}}");
        app.type(R.id.edtPhoneNumber, "0912345678");
        app.type(R.id.edtPassword, "wrong");
        app.click(R.id.btnLogin);
        app.backend.settle();
        assertEquals("Sai mat khau", DealerApp.toast());
        assertEquals(R.id.loginFragment, app.homeNav().getCurrentDestination().getId());
    }

    @Test
    public void businessStaffLogInByEmail() {
        DealerApp app = new DealerApp().start();
        app.backend.answer("user/kd-login", DealerApp.LOGIN_OK);
        // Clicking layoutPhoneNumber switches the same fields to the staff login. That login is
        // sent to user/kd-login with an email parameter instead of username.
        app.click(R.id.layoutPhoneNumber);
        app.type(R.id.edtPhoneNumber, "staff@example.com");
        app.type(R.id.edtPassword, "secret1");
        app.click(R.id.btnLogin);
        app.backend.settle();
        // The email's @ is expected percent-encoded as %40.
        assertTrue(app.backend.request("user/kd-login").startsWith(
                "/api/web/index.php/user/kd-login?email=staff%40example.com&password=secret1&fcm_token="));
        assertEquals(R.id.homeFragment, app.homeNav().getCurrentDestination().getId());
    }

    @Test
    public void newerServerVersionForcesTheUpdateDialog() {
        // Cleared so that the check reads the dialog this start opens, not one left over from an
        // earlier test.
        FocusUpdateDialog.instance = null;
        DealerApp app = new DealerApp();
        // Registered before start() because the version check is requested while the app starts. A
        // current_version of 99.9.9 is meant to be newer than the app's own.
        app.backend.answer("site/app-info", "{\"success\":true,\"statusCode\":200,\"data\":{\"os_type\":\"1\",\"current_version\":\"99.9.9\"}}");
        app.start().backend.settle();
        assertTrue(app.backend.request("site/app-info").startsWith("/api/web/index.php/site/app-info?os_type=1"));
        assertTrue(FocusUpdateDialog.instance != null && FocusUpdateDialog.instance.isShowing());
    }
}
