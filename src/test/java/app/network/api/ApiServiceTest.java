/*
 * Sends one dealer API call through a FakeBackend that answers the path with canned JSON and
 * records the request it received.
 */
package app.network.api;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util2.AppUtils;

/** Requests the dealer backend receives. */
@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {

    @Test
    public void extendingAPackageSendsThePackageAndThePhoneUnderTheirOwnKeys() throws Exception {
        FakeBackend backend = FakeBackend.install();
        backend.answer("customer/validate-invite-extend", "{\"success\":true,\"data\":{\"errorCode\":0}}");
        AppUtils.getApiService().validateInviteExtend("Bearer t", "15", "0912345678").execute();
        String line = backend.request("customer/validate-invite-extend");
        // The request line doubles as the failure message, so a mismatch shows what was sent; both
        // values must appear in this order, joined as form fields.
        assertTrue(line, line.contains("customer_package_id=15&phone_number=0912345678"));
    }
}
