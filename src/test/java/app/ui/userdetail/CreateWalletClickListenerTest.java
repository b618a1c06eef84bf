/*
 * Checks wallet creation from the user detail screen. Setup answers the profile request and the
 * wallet config request on a fake backend, builds the main activity and navigates the home tab's
 * nav host to the user detail page. It keeps that fragment for the tests. Each test stubs
 * wallet/check-user-info before clicking the subtitle view, because the click is what sends the
 * check. It then settles the backend and reads the recorded requests to see what was sent and
 * whether user/update-account followed.
 */
package app.ui.userdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brivinia.soft.vn.smartdealer.R;
import com.brivinia.soft.vn.smartdealer.ui.activity.MainActivity;
import com.brivinia.soft.vn.smartdealer.ui.fragment.userdetail.UserDetailFragment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.codec.binary.Hex;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

import app.network.api.FakeBackend;
import app.ui.host.HomeHostFragment;

/** The dealer creates a wallet from the profile; the backend checks the wallet user first, then the profile is saved. */
@RunWith(RobolectricTestRunner.class)
public class CreateWalletClickListenerTest {

    private FakeBackend backend;
    private UserDetailFragment fragment;

    @Before
    public void start() {
        backend = FakeBackend.install();
        backend.answer("user/get-detail", "{\"success\":true,\"data\":{\"errorCode\":0,\"item\":{\"full_name\":\"NGUYEN VAN A\","
                + "\"phone_number\":\"0912345678\",\"email\":\"a@example.com\",\"address\":\"1 Ly Thuong Kiet\",\"city_id\":\"1\"}}}");
        // partnerCode DEALER and apikey KEY1 become the first and last fields of the secure-code
        // payload rebuilt in the first test.
        backend.answer("wallet/get-config", "{\"success\":true,\"data\":{\"errorCode\":0,\"partnerCode\":\"DEALER\",\"apikey\":\"KEY1\"}}");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HomeHostFragment home = (HomeHostFragment) activity.pagerAdapter.getFragment(0);
        home.navHost.getNavController().navigate(R.id.userDetailFragment);
        // Lets the queued fake answers and the navigation finish before the fragment is read.
        backend.settle();
        // After navigate, the primary navigation fragment of the nav host is the user detail
        // destination.
        fragment = (UserDetailFragment) home.navHost.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void walletUserIsCheckedWithItsSecureCodeThenTheProfileIsSaved() throws Exception {
        // Confirms the wallet config answer reached the fragment before the click relies on it.
        assertEquals("KEY1", fragment.dataConfigWallet.getApikey());
        fragment.binding.inputOne.setText("a@example.com");
        fragment.binding.inputTwo.setText("NGUYEN VAN A");
        fragment.binding.inputThree.setText("0912345678");
        backend.answer("wallet/check-user-info", "{\"success\":true,\"data\":{\"errorCode\":0}}");
        fragment.binding.subtitleView.performClick();
        backend.settle();

        String line = backend.request("wallet/check-user-info");
        assertNotNull(line);
        // The recorded line holds something before its first space and the JSON body after it, so
        // substring from indexOf(' ') + 1 keeps only the body.
        JsonObject body = JsonParser.parseString(line.substring(line.indexOf(' ') + 1)).getAsJsonObject();
        assertEquals("0912345678", body.get("phoneNumber").getAsString());
        // Rebuilds the pipe-joined payload in this order: partner code, phone, full name, the
        // request's own requestId and requestDate, then the API key. An example is
        // DEALER|0912345678|NGUYEN VAN A|id|date|KEY1. The id and date are read back from the body
        // because they are made per request.
        String payload = "DEALER|0912345678|NGUYEN VAN A|" + body.get("requestId").getAsString() + "|"
                + body.get("requestDate").getAsString() + "|KEY1";
        // Hex.encodeHex gives lower-case hex, so the 32-byte SHA-256 of the UTF-8 payload becomes
        // 64 lower-case characters that must equal secureCode exactly.
        String expected = new String(Hex.encodeHex(MessageDigest.getInstance("SHA-256").digest(payload.getBytes(StandardCharsets.UTF_8))));
        assertEquals(expected, body.get("secureCode").getAsString());
        String update = backend.request("user/update-account");
        assertNotNull(update);
        assertTrue(update, update.contains("0912345678"));
    }

    @Test
    public void wrongNameStopsBeforeTheProfileIsSaved() {
        fragment.binding.inputThree.setText("0912345678");
        // A non-zero errorCode (212 here) inside a success:true answer must still stop the flow.
        backend.answer("wallet/check-user-info", "{\"success\":true,\"data\":{\"errorCode\":212}}");
        fragment.binding.subtitleView.performClick();
        backend.settle();
        assertNotNull(backend.request("wallet/check-user-info"));
        // request returns null when no call to that path was recorded, so this proves the profile
        // was never saved.
        assertEquals(null, backend.request("user/update-account"));
    }
}
