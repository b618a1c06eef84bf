/*
 * Tests changing the password from the personal tab after a real login through DealerApp.logIn(),
 * which leaves user id 7 and token "tok-1" in the prefs. A successful change must send the old and
 * new passwords, save the new one, log out, and empty the token. A refused change, with errorCode
 * 2, must show the server's message and keep the session.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.changepassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Change password from the personal tab; the dealer is then logged out. */
@RunWith(RobolectricTestRunner.class)
public class ChangePasswordFragmentTest {

    @Test
    public void changedPasswordIsSavedAndTheSessionEnds() {
        DealerApp app = new DealerApp().start();
        app.openPersonalTab();
        app.backend.answer("user/change-password", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"errorMessage\":\"OK\"}}")
                .answer("user/logout", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0}}");
        app.click(R.id.tvChangePassword);
        assertEquals(R.id.changePasswordFragment, app.personalNav().getCurrentDestination().getId());

        app.type(R.id.edtCurrentPassword, "secret1");
        app.type(R.id.edtNewPassword, "newpass1");
        app.type(R.id.edtConfirmNewPassword, "newpass1");
        app.click(R.id.btnUpdatePassword);
        app.backend.settle();
        // The expected request, trailing space included, is compared character for character. Its
        // user_id=7 comes from LOGIN_OK.
        assertEquals("/api/web/index.php/user/change-password?old_password=secret1&new_password=newpass1&user_id=7 ",
                app.backend.request("change-password"));
        // The new password is kept in the prefs under passwordCTV.
        assertEquals("newpass1", app.prefs().get("passwordCTV", String.class));
        assertTrue(app.backend.request("user/logout") != null);
        // After logout the token is an empty string, not a missing entry.
        assertEquals("", app.prefs().get("prefToken", String.class));
    }

    @Test
    public void refusedChangeKeepsTheSession() {
        DealerApp app = new DealerApp().start();
        app.openPersonalTab();
        // success is true, yet errorCode is 2. The app must go by errorCode and show errorMessage
        // as it stands.
        app.backend.answer("user/change-password", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":2,\"errorMessage\":\"Mat khau cu sai\"}}");
        app.click(R.id.tvChangePassword);
        app.type(R.id.edtCurrentPassword, "wrong");
        app.type(R.id.edtNewPassword, "newpass1");
        app.type(R.id.edtConfirmNewPassword, "newpass1");
        app.click(R.id.btnUpdatePassword);
        app.backend.settle();
        assertEquals("Mat khau cu sai", DealerApp.toast());
        // No logout answer is registered here, and none must be requested.
        assertNull(app.backend.request("user/logout"));
        // The "tok-1" value is the token LOGIN_OK saved at login.
        assertEquals("tok-1", app.prefs().get("prefToken", String.class));
    }
}
