/*
 * Registers a dealer from the login screen. The form is filled, a referral code is checked, city,
 * district and ward are picked from one-item lists, and the account is sent. The OTP screen then
 * resends and confirms a code, and closing the success dialog logs the new dealer in. Most answers
 * are queued up front, and each step settles before its request, toast or destination is checked.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.register;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.common.customviews.CustomSpinner;
import com.brivinia.soft.vn.smartdealer.common.customviews.EditTextField;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Register a dealer account from the login screen's link, with address, referral code and OTP. */
@RunWith(RobolectricTestRunner.class)
public class RegisterFragmentTest {

    /**
     * Builds a successful list answer holding one place with the given id and name, so every
     * spinner has exactly one choice.
     */
    private static String place(String id, String name) {
        return "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"items\":[{\"id\":\"" + id + "\",\"name\":\"" + name + "\"}]}}";
    }

    /**
     * Opens the spinner's popup through its value view and clicks row 0. It then settles, so any
     * request the pick starts is answered before the next spinner is used.
     */
    private static void pick(DealerApp app, int spinnerId) {
        CustomSpinner spinner = app.view(spinnerId);
        spinner.valueView.performClick();
        ((ListView) spinner.popup.getContentView().findViewById(R.id.listView)).performItemClick(null, 0, 0);
        app.backend.settle();
    }

    @Test
    public void registerSendsTheFormThenTheOtpAndLogsTheNewDealerIn() {
        DealerApp app = new DealerApp().start();
        // The city, district and ward answers give ids 1, 11 and 111, which reappear as city_id,
        // district_id and ward_id in the register request.
        app.backend.answer("user/get-city-info", place("1", "Ha Noi"))
                .answer("user/get-district-info", place("11", "Ba Dinh"))
                .answer("user/get-ward-info", place("111", "Kim Ma"))
                .answer("user/check-user-code", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"user_name\":\"Tran Van B\"}}")
                .answer("user/register-account", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"opt_expired_time\":120,"
                        + "\"item\":{\"id\":55,\"phone_number\":\"84912345678\"}}}")
                .answer("user/check-register-otp", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"ref_code\":\"CTV55\"}}")
                .answer("user/login", DealerApp.LOGIN_OK);
        app.clickLink(R.id.tvBusinessPeople);
        app.backend.settle();
        assertEquals(R.id.registerFragment, app.homeNav().getCurrentDestination().getId());

        app.type(R.id.edtName, "Le Van C");
        app.type(R.id.edtPhoneNumber, "0912345678");
        app.type(R.id.edtEmail, "c@example.com");
        app.type(R.id.edtPassword, "secret1");
        app.type(R.id.edtConfirmPassword, "secret1");
        app.type(R.id.edtReferralCode, "REF1");
        ((EditTextField) app.view(R.id.edtReferralCode)).checkCodeView.performClick();
        app.backend.settle();
        assertEquals("Tran Van B", DealerApp.toast());
        pick(app, R.id.csCity);
        pick(app, R.id.csDistrict);
        pick(app, R.id.csWard);
        app.click(R.id.btnRegister);
        app.backend.settle();
        // The typed phone 0912345678 is expected as 84912345678, spaces as %20 and the @ as %40.
        // type=2 is not typed by the test. The request is compared exactly, trailing space
        // included.
        assertEquals("/api/web/index.php/user/register-account?fullname=Le%20Van%20C&email=c%40example.com&phone_number=84912345678"
                + "&password=secret1&city_id=1&district_id=11&ward_id=111&code=REF1&type=2 ", app.backend.request("register-account"));
        assertEquals(R.id.otpFragment, app.homeNav().getCurrentDestination().getId());

        // The resend answer can be queued this late because send-otp is requested on the
        // tvResendOTP tap.
        app.backend.answer("user/send-otp", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"opt_expired_time\":120}}");
        app.clickLink(R.id.tvResendOTP);
        app.backend.settle();
        // user_id=55 is the id from the register answer's item; type is 4, and product_id and
        // order_id are empty.
        assertEquals("/api/web/index.php/user/send-otp?phone_number=84912345678&type=4&product_id=&user_id=55&order_id= ",
                app.backend.request("send-otp"));
        assertEquals(app.activity.getString(R.string.mgs_notice_otp), DealerApp.toast());
        app.type(R.id.edtOTP, "4321");
        app.click(R.id.btnConfirmOTP);
        app.backend.settle();
        assertEquals("/api/web/index.php/user/check-register-otp?otp=4321 ", app.backend.request("check-register-otp"));
        // Dismissing the success dialog is what leads on to the login with the new account.
        ShadowDialog.getLatestDialog().dismiss();
        app.backend.settle();
        // The stored username is the phone as typed, 0912345678, not the form beginning 84 that
        // was sent to the server.
        assertEquals("tok-1", app.prefs().get("prefToken", String.class));
        assertEquals("0912345678", app.prefs().get("userNameCTV", String.class));
        assertEquals(R.id.homeFragment, app.homeNav().getCurrentDestination().getId());
    }
}
