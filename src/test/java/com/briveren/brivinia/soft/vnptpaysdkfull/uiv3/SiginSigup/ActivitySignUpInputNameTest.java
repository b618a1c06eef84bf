/*
 * Robolectric tests of wallet sign-up. Each step's activity is built from the Intent the previous
 * step started, so extras such as phone number, temporary user id, full name and ID number are
 * checked as they pass from name to ID to password to confirm. The password and name fields are
 * checked to enable continue only for accepted input. The OTP screen's success and error callbacks
 * are called directly with resendRequested set, to check that it stays on the screen.
 */
package com.briveren.brivinia.soft.vnptpaysdkfull.uiv3.SiginSigup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import app.BackgroundTasks;
import app.controller.BaseController;
import app.payment.checkout.ApiResponse;
import com.brivinia.soft.vn.smartdealer.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Wallet sign-up: name, then ID number, then password, then the confirm screen, each carrying what came before. */
@RunWith(RobolectricTestRunner.class)
public class ActivitySignUpInputNameTest {
    /**
     * Runs BackgroundTasks.finish after every test, so loads the screens started do not run into
     * the next test.
     */
    @After
    public void finishLoads() throws InterruptedException {
        BackgroundTasks.finish();
    }

    @Test
    public void nameIdAndPasswordReachTheConfirmScreen() {
        Intent in = new Intent().putExtra("phoneNumber", "0912345678").putExtra("userTempId", "77");
        ActivitySignUpInputName name = Robolectric.buildActivity(ActivitySignUpInputName.class, in).setup().get();
        // "AN B" leaves continue disabled, while the longer full name "NGUYEN VAN AN" enables it.
        name.nameInput.getEditext().setText("AN B");
        assertFalse(name.continueButton.isEnabled());
        name.nameInput.getEditext().setText("NGUYEN VAN AN");
        assertTrue(name.continueButton.isEnabled());
        name.continueButton.performClick();
        Intent toId = shadowOf(name).getNextStartedActivity();
        assertEquals(ActivitySignUpInputIdentifi.class.getName(), toId.getComponent().getClassName());

        // Built from the captured intent, so the extras carry forward just as they would when the
        // screen is really started.
        ActivitySignUpInputIdentifi id = Robolectric.buildActivity(ActivitySignUpInputIdentifi.class, toId).setup().get();
        id.idInput.getEditext().setText("012345678");
        id.continueButton.performClick();
        Intent toPassword = shadowOf(id).getNextStartedActivity();
        assertEquals(ActivitySignUpCreatePassword.class.getName(), toPassword.getComponent().getClassName());
        assertEquals("NGUYEN VAN AN", toPassword.getStringExtra("fullName"));
        assertEquals("0912345678", toPassword.getStringExtra("phoneNumber"));
        assertEquals("77", toPassword.getStringExtra("userTempId"));
        assertEquals("012345678", toPassword.getStringExtra("idNumber"));

        ActivitySignUpCreatePassword password = Robolectric.buildActivity(ActivitySignUpCreatePassword.class, toPassword).setup().get();
        // A password with a space keeps continue disabled; "abc12345" enables it.
        password.passwordInput.getEditText().setText("abc 1234");
        assertFalse(password.continueButton.isEnabled());
        password.passwordInput.getEditText().setText("abc12345");
        assertTrue(password.continueButton.isEnabled());
        password.continueButton.performClick();
        Intent toConfirm = shadowOf(password).getNextStartedActivity();
        assertEquals(ActivitySignUpPasswordConfirm.class.getName(), toConfirm.getComponent().getClassName());
        assertEquals("abc12345", toConfirm.getStringExtra("password"));
        assertEquals("NGUYEN VAN AN", toConfirm.getStringExtra("fullName"));
        // The confirm screen must build and settle its looper work without error from the
        // forwarded extras.
        Robolectric.buildActivity(ActivitySignUpPasswordConfirm.class, toConfirm).setup();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void clearingThePasswordDisablesContinue() {
        Intent in = new Intent().putExtra("phoneNumber", "0912345678").putExtra("userTempId", "77").putExtra("fullName", "NGUYEN VAN AN");
        ActivitySignUpCreatePassword password = Robolectric.buildActivity(ActivitySignUpCreatePassword.class, in).setup().get();
        password.passwordInput.getEditText().setText("abc12345");
        // Clearing a valid password must disable continue again.
        password.passwordInput.getEditText().setText("");
        assertFalse(password.continueButton.isEnabled());
    }

    @Test
    public void otpResendWithoutDataOrWithoutReplyKeepsTheOtpScreen() {
        Intent in = new Intent().putExtra("phoneNumber", "0912345678").putExtra("otpId", "991").putExtra("action", "REGISTER");
        ActivityFillOtp otp = Robolectric.buildActivity(ActivityFillOtp.class, in).setup().get();

        // Marks the next reply as the answer to a resend request.
        otp.resendRequested = true;
        // A "00" success with no data must keep the current otpId "991".
        otp.onSuccess(0, null, new ApiResponse("00", null, null, null, null));
        assertEquals("991", otp.otpId);

        otp.resendRequested = true;
        // An invalid-response error on a resend shows the system error text in a visible warning.
        otp.onError(0, BaseController.ErrorType.INVALID_RESPONSE, null);
        assertEquals(otp.getString(R.string.text_alert_system_error), otp.warningText.getText().toString());
        assertEquals(View.VISIBLE, otp.warningText.getVisibility());
    }
}
