/*
 * Robolectric test of the current-password step of a password change. A login is saved with
 * password abc12345. A wrong entry must show a dialog and start nothing, and the right one must
 * start UIV3SettingNewPasswordActivity.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.helpandsetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.briveren.brivinia.soft.vnptpaysdkfull.model.Wallet.WalletUser;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.session.SessionManager;

/** Change password: the current password is checked against the session's before the new one is asked. */
@RunWith(RobolectricTestRunner.class)
public class UIV3ChangePassCurrentPassTest {

    @Test
    public void onlyTheCurrentPasswordLeadsToTheNewPasswordScreen() {
        // Clearing the singleton makes getInstance build a fresh session for this test.
        SessionManager.instance = null;
        WalletUser user = new Gson().fromJson("{\"phoneNumber\":\"0912345678\",\"name\":\"NGUYEN VAN AN\"}", WalletUser.class);
        // The fourth argument is the password the screen compares against; the second is null.
        SessionManager.getInstance(RuntimeEnvironment.getApplication()).saveLoginInfo(user, null, "tok", "abc12345");

        UIV3ChangePassCurrentPass activity = Robolectric.buildActivity(UIV3ChangePassCurrentPass.class).setup().get();
        // The space is dropped on input, as the read-back abc12346 shows. That value still differs
        // from abc12345 in its last digit.
        activity.passwordInput.getEditText().setText("abc 12346");
        assertEquals("abc12346", activity.passwordInput.getText());
        activity.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The wrong password shows a dialog, and the next assert confirms that no activity was
        // started.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // The same text as the saved password, so the check passes and the next screen starts
        // without idling the looper.
        activity.passwordInput.getEditText().setText("abc12345");
        activity.continueButton.performClick();
        assertEquals(UIV3SettingNewPasswordActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
