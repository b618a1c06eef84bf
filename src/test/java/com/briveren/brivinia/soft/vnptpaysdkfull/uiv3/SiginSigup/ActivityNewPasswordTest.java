/*
 * Checks the two screens of a password reset. ActivityNewPassword gates continue on the typed
 * password and passes it on together with otpId. ActivityPasswordConfirm, built from that very
 * intent, then enables continue only for an identical retype. Both tests start from phoneNumber
 * and otpId extras and reach the views through the activities' fields.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Reset password: new password, then its confirmation. The reset request itself goes to a route whose base
 * the native lib hides.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityNewPasswordTest {

    @Test
    public void newPasswordIsConfirmedOnlyWhenRetypedTheSame() {
        Intent in = new Intent().putExtra("phoneNumber", "0912345678").putExtra("otpId", "991");
        ActivityNewPassword activity = Robolectric.buildActivity(ActivityNewPassword.class, in).setup().get();
        // A six-character value keeps continue disabled; the eight-character "abc12345" then
        // enables it.
        activity.passwordInput.getEditText().setText("short1");
        assertFalse(activity.continueButton.isEnabled());
        activity.passwordInput.getEditText().setText("abc12345");
        assertTrue(activity.continueButton.isEnabled());
        activity.continueButton.performClick();
        Intent toConfirm = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityPasswordConfirm.class.getName(), toConfirm.getComponent().getClassName());
        // otpId is forwarded unchanged, and the typed password travels as newPassword, the value
        // the confirm screen is checked against.
        assertEquals("991", toConfirm.getStringExtra("otpId"));
        assertEquals("abc12345", toConfirm.getStringExtra("newPassword"));

        ActivityPasswordConfirm confirm = Robolectric.buildActivity(ActivityPasswordConfirm.class, toConfirm).setup().get();
        // Differs from newPassword only in its last character, and continue stays off until the
        // exact value is typed.
        confirm.passwordInput.getEditText().setText("abc12346");
        assertFalse(confirm.continueButton.isEnabled());
        confirm.passwordInput.getEditText().setText("abc12345");
        assertTrue(confirm.continueButton.isEnabled());
    }

    @Test
    public void clearingTheNewPasswordDisablesContinue() {
        Intent in = new Intent().putExtra("phoneNumber", "0912345678").putExtra("otpId", "991");
        ActivityNewPassword activity = Robolectric.buildActivity(ActivityNewPassword.class, in).setup().get();
        activity.passwordInput.getEditText().setText("abc12345");
        // Going from a valid value to empty must turn continue off again rather than keep the
        // earlier enabled state.
        activity.passwordInput.getEditText().setText("");
        assertFalse(activity.continueButton.isEnabled());
    }
}
