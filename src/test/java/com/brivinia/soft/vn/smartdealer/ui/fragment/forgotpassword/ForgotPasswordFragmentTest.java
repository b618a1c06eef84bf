/*
 * Runs the forgot-password flow from the login screen against canned answers. The OTP answer
 * carries an otp_id, which the change-password request must send back together with the typed OTP
 * and new password. After the result dialog is dismissed, the home host returns to login. The
 * second test covers two client-side checks, a phone number without its leading zero and a
 * confirmation that differs, each ending with a toast and no request.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.forgotpassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Forgot password from the login screen: OTP to the phone, then the OTP with a new password. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordFragmentTest {

    @Test
    public void otpAndNewPasswordResetThePasswordThenBackToLogin() {
        DealerApp app = new DealerApp().start();
        app.backend.answer("user/send-otp", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"otp_id\":\"OTP9\",\"opt_expired_time\":120}}")
                .answer("user/change-password", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"errorMessage\":\"Doi mat khau thanh cong\"}}");
        app.click(R.id.tvForgotPassword);
        app.type(R.id.edtPhoneNumber, "0912345678");
        app.click(R.id.btnSendOPT);
        app.backend.settle();
        // A logged request is the path with its query and a trailing space, so equality also
        // proves that no other parameters were sent.
        assertEquals("/api/web/index.php/user/send-otp?phone_number=0912345678 ", app.backend.request("send-otp"));
        // The new-password section becomes visible once the OTP answer has arrived.
        assertTrue(app.view(R.id.clNewPassword).isShown());

        app.type(R.id.edtOTP, "2468");
        app.type(R.id.edtNewPassword, "newpass1");
        app.type(R.id.edtConfirmPassword, "newpass1");
        app.click(R.id.btnConfirmNewPass);
        app.backend.settle();
        // otp_id=OTP9 is copied from the send-otp answer, so this call depends on the first one
        // having succeeded.
        assertEquals("/api/web/index.php/user/change-password?otp=2468&otp_id=OTP9&new_password=newpass1 ",
                app.backend.request("change-password"));
        // The return to login follows the dismissal of the result dialog and a settle.
        ShadowDialog.getLatestDialog().dismiss();
        app.backend.settle();
        assertEquals(R.id.loginFragment, app.homeNav().getCurrentDestination().getId());
    }

    @Test
    public void badPhoneOrUnequalPasswordsSendNothing() {
        DealerApp app = new DealerApp().start();
        app.backend.answer("user/send-otp", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"otp_id\":\"OTP9\",\"opt_expired_time\":120}}");
        app.click(R.id.tvForgotPassword);
        // Nine digits without the leading 0 are refused with the phone message, and no send-otp
        // request is logged.
        app.type(R.id.edtPhoneNumber, "912345678");
        app.click(R.id.btnSendOPT);
        app.backend.settle();
        assertEquals(app.activity.getString(R.string.msg_error_imput_is_phone_field), DealerApp.toast());
        assertNull(app.backend.request("send-otp"));

        // A valid number gets an OTP, so the form goes on to the password check.
        app.type(R.id.edtPhoneNumber, "0912345678");
        app.click(R.id.btnSendOPT);
        app.backend.settle();
        app.type(R.id.edtOTP, "2468");
        app.type(R.id.edtNewPassword, "newpass1");
        app.type(R.id.edtConfirmPassword, "newpass2");
        app.click(R.id.btnConfirmNewPass);
        app.backend.settle();
        // Passwords that differ give the validation toast, and no change-password request is
        // logged.
        assertEquals(app.activity.getString(R.string.msg_error_validate_pass_field), DealerApp.toast());
        assertNull(app.backend.request("change-password"));
    }
}
