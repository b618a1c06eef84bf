/*
 * Logs a started app in, opens the personal tab and confirms logout. It then checks that the
 * logout request was sent and that both the stored app token and the wallet SDK's token end up
 * empty.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.intro;

import static org.junit.Assert.assertEquals;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.config.WalletSdkConfig;
import app.dialog.LogoutDialog;

/** From the intro to a logged-in session, then logout from the personal tab, which also quits the wallet SDK. */
@RunWith(RobolectricTestRunner.class)
public class IntroFragmentTest {

    @Test
    public void logoutSendsTheTokenAndClearsTheSessions() {
        // Clearing the static instance first makes the dialog read below the one this tap opens,
        // not one left over from an earlier test.
        LogoutDialog.instance = null;
        DealerApp app = new DealerApp().start();
        app.openPersonalTab();
        app.backend.answer("user/logout", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0}}");
        // A non-empty wallet token is set so that the final check shows logout cleared it.
        WalletSdkConfig.instance.token = "wallet-token";
        app.click(R.id.tvLogout);
        LogoutDialog.instance.findViewById(R.id.btnConfirm).performClick();
        app.backend.settle();
        // The request is compared exactly, trailing space included.
        assertEquals("/api/web/index.php/user/logout ", app.backend.request("user/logout"));
        assertEquals("", app.prefs().get("prefToken", String.class));
        assertEquals("", WalletSdkConfig.instance.token);
    }
}
