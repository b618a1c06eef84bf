/*
 * Opens a product's detail straight from the activity, taps invite and sends a phone number to
 * invite a customer. It then confirms that customer's OTP to buy. Each step settles before the
 * next screen is read, and the test checks each request's query as well as where navigation lands.
 */
package com.brivinia.soft.vn.smartdealer.ui.fragment.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.brivinia.soft.vn.model.entities.dto.ProductUI;
import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.fragment.DealerApp;
import com.brivinia.soft.vn.smartdealer.ui.fragment.otpinvite.OtpInviteFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From a product's detail (sell channel 1), the dealer invites a customer, who buys with the OTP. */
@RunWith(RobolectricTestRunner.class)
public class InviteFragmentTest {
    @Test
    public void invitedCustomerBuysWithTheOtp() {
        DealerApp home = new DealerApp().open();
        // Three answers cover the whole flow: the detail with sell_channel "1", the invite
        // returning an order and an OTP lifetime, and the buy returning a message.
        home.backend.answer("product/get-detail", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"item\":"
                + "{\"id\":101,\"name\":\"Fiber 1\",\"price\":\"200000\",\"sell_channel\":\"1\",\"category_id\":\"11\"}}}")
                .answer("customer/invite-buy-product", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,"
                        + "\"opt_expired_time\":120,\"order_id\":\"77\"}}")
                .answer("customer/buy-product", "{\"success\":true,\"statusCode\":200,\"data\":{\"errorCode\":0,\"errorMessage\":\"Bought\"}}");
        // Selecting the product through the activity skips the home and product lists.
        home.activity.onProductSelected(ProductUI.builder().itemId(101).nameItem("Fiber 1").build());
        home.settle();
        home.activity.findViewById(R.id.invite).performClick();
        home.settle();
        InviteFragment invite = (InviteFragment) home.screen();

        invite.binding.inputField.setText("0912345678");
        invite.binding.labelOne.performClick();
        home.settle();
        // user_id=7 is set nowhere in this test; it is expected to come from the session DealerApp
        // opens.
        assertTrue(home.backend.request("invite-buy-product").contains("product_id=101&phone_number=0912345678&user_id=7"));

        OtpInviteFragment otp = (OtpInviteFragment) home.screen();
        ((EditText) otp.getView().findViewById(R.id.edtOTP)).setText("123456");
        otp.binding.confirm.performClick();
        home.settle();
        assertTrue(home.backend.request("customer/buy-product").contains("otp=123456&product_id=101&user_id=7"));
        // The buy answer's errorMessage is what gets toasted, even though its errorCode is 0.
        assertEquals("Bought", DealerApp.toast());
        // After a successful buy, the home graph is expected to be back at its home destination.
        assertEquals(R.id.homeFragment, home.homeNav().getCurrentDestination().getId());
    }
}
